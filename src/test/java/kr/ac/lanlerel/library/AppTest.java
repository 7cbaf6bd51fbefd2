package kr.ac.lanlerel.library;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import java.util.concurrent.Callable;

import libraryserver.LibraryServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app as it starts, against the library server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected LibraryServer server;
	protected LibtechGlobal app;

	@Before
	public void startServer() throws Exception {
		server = new LibraryServer();
		app = (LibtechGlobal) RuntimeEnvironment.getApplication();
		app.GLOBAL_STRING_USER_HOST = server.host();
	}

	@After
	public void stopServer() {
		CDialog.hideLoading();
		server.stop();
	}

	protected void grantPhone() {
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	/** Runs the main looper until the condition holds, letting background threads work. */
	public static void waitUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				if (condition.call()) return;
			} catch (RuntimeException notYet) {
				// not there yet
			}
			if (System.currentTimeMillis() > end) fail("timed out");
			Thread.sleep(20);
		}
	}

	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		return controller.setup().get();
	}

	protected static Intent next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started from " + from.getLocalClassName(), intent);
		return intent;
	}

	/** Launches StartBg with the phone permission and follows it into Main, loaded. */
	protected Main startApp() throws Exception {
		grantPhone();
		StartBg start = open(StartBg.class, new Intent(Intent.ACTION_MAIN));
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		return openMain(next(start));
	}

	protected static String text(android.view.View root, int id) {
		return ((android.widget.TextView) root.findViewById(id)).getText().toString();
	}

	protected static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The title of the SpongeDialog showing now, or null. */
	protected static String dialogTitle() {
		android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return dialog == null || !dialog.isShowing() ? null : text(dialog.getWindow().getDecorView(), R.id.sb_dialog_title_text);
	}

	/** Clicks the button of the showing SpongeDialog that reads the given text. */
	protected static void clickDialog(String button) {
		android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
		for (int id : new int[]{R.id.sb_dialog_button1, R.id.sb_dialog_button2, R.id.sb_dialog_button3}) {
			if (text(root, id).equals(button)) {
				root.findViewById(id).performClick();
				return;
			}
		}
		fail("no button " + button);
	}

	/** Logs in through the app's own Login, as Main's login does. */
	protected boolean logIn(Activity activity, String id, String pw) {
		return new Login().LibtechLogin(activity, id, pw, "1");
	}

	/** Types the account into Main's settings drawer and presses login, as a user does. */
	protected static void typeAndLogIn(Main main, String id, String pw) {
		main.findViewById(R.id.settihgBtn).performClick();
		((android.widget.EditText) main.findViewById(R.id.edit_id)).setText(id);
		((android.widget.EditText) main.findViewById(R.id.edit_pw)).setText(pw);
		main.findViewById(R.id.loginBtn).performClick();
	}

	/** Makes an app with a launcher activity installed on the device. */
	protected void installLauncher(String pkg) {
		android.content.ComponentName launcher = new android.content.ComponentName(pkg, pkg + ".Start");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}

	/** The menu grid's cell whose hidden key is the given one, or null. */
	protected static android.view.View cell(Main main, String key) {
		GridView grid = (GridView) main.findViewById(R.id.iconGridView);
		for (int i = 0; i < grid.getChildCount(); i++) {
			android.widget.TextView hidden = (android.widget.TextView) grid.getChildAt(i).findViewById(R.id.grid_item_title_gone);
			if (hidden.getText().toString().equals(key)) return grid.getChildAt(i);
		}
		return null;
	}

	protected Main openMain(Intent intent) throws Exception {
		final Main main = open(Main.class, intent);
		waitUntil(() -> ((GridView) main.findViewById(R.id.iconGridView)).getAdapter() != null);
		return main;
	}
}
