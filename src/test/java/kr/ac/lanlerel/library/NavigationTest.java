/*
 * Follows the app from the launcher through the permission guide, then exercises the language
 * screen, the search box, the home lists, the settings rows and the back key on Main. Each step is
 * judged by the intent it starts, the URL the web screen loads, the toast it shows or whether the
 * activity finishes. Screens are chained by passing the intent one screen starts to open, so the
 * next screen gets exactly what its caller sent. Logged-out URLs keep empty userid and userpass
 * fields.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 10, 11, 14, 15: permission guide, language, search, home lists, settings rows and back key. */
public class NavigationTest extends AppTest {

	/**
	 * StartBg needs a second of main-looper time before it starts the guide. The OK button in the
	 * guide's dialog then asks for READ_PHONE_STATE, and the guide is returned with that request
	 * still unanswered.
	 */
	private PermissionGuidePopup guideAskingForThePhone() {
		StartBg start = open(StartBg.class, new Intent(Intent.ACTION_MAIN));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		PermissionGuidePopup guide = open(PermissionGuidePopup.class, next(start));
		ShadowDialog.getLatestDialog().findViewById(R.id.okTextview).performClick();
		Intent request = next(guide);
		assertEquals(Manifest.permission.READ_PHONE_STATE, request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)[0]);
		return guide;
	}

	@Test
	public void permissionGuideClosesWhenDeniedAndOpensMainWhenGranted() {
		PermissionGuidePopup denied = guideAskingForThePhone();
		// A denial must show the toast and finish the guide without starting anything.
		denied.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
		assertEquals("필수 권한을 허용하지 않아 앱을 실행할 수 없습니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(denied.isFinishing());
		assertEquals(null, shadowOf(denied).getNextStartedActivity());

		PermissionGuidePopup guide = guideAskingForThePhone();
		// The permission is granted before the result arrives, so it is really held when the guide
		// reacts and opens Main.
		grantPhone();
		guide.onRequestPermissionsResult(1000, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
		assertEquals(Main.class.getName(), next(guide).getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}

	/**
	 * Opens the language screen from Main, picks a row and returns the Main that the language
	 * screen starts, not the old one.
	 */
	private Main switchLanguage(Main main, int row) throws Exception {
		main.findViewById(R.id.selectLanguageLayout).performClick();
		Language language = open(Language.class, next(main));
		language.findViewById(row).performClick();
		return openMain(next(language));
	}

	@Test
	public void languageSwitchesToEnglishAndBack() throws Exception {
		Main main = startApp();
		main.findViewById(R.id.selectLanguageLayout).performClick();
		Language language = open(Language.class, next(main));
		// With no stored choice the Korean row carries the check mark.
		assertEquals(View.VISIBLE, language.findViewById(R.id.check_kr).getVisibility());

		Main english = switchLanguage(main, R.id.englishLayout);
		// English is stored as "en" under "lancode", and the relaunched Main shows English labels
		// and language name.
		assertEquals("en", new SharedPreference().getSharedPreference(english, "lancode"));
		assertEquals("Notice", text(cell(english, "notice_true"), R.id.grid_item_label));
		assertEquals("English", text(english, R.id.txtLanguageType));

		english.findViewById(R.id.selectLanguageLayout).performClick();
		assertEquals(View.VISIBLE, open(Language.class, next(english)).findViewById(R.id.check_en).getVisibility());
		Main korean = switchLanguage(english, R.id.koreanLayout);
		assertEquals("공지사항", text(cell(korean, "notice_true"), R.id.grid_item_label));
		assertEquals("한국어", text(korean, R.id.txtLanguageType));
	}

	/**
	 * Opens the web screen with the given intent and returns the last URL its WebView loaded.
	 */
	private String loadedBy(Intent intent) {
		SpongeWebView page = open(SpongeWebView.class, intent);
		return shadowOf((WebView) page.findViewById(R.id.librarywebview)).getLastLoadedUrl();
	}

	@Test
	public void searchBoxAndButtonOpenTheSearchPage() throws Exception {
		Main main = startApp();
		EditText box = (EditText) main.findViewById(R.id.findTxt);
		box.setText("파이썬");
		// The keyboard's search action works like the button. The term goes into q as typed, and
		// the user fields stay empty before login.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(server.host() + "/search/?q=파이썬&userid=&userpass=", loadedBy(next(main)));

		logIn(main, "20261234", "pass1234");
		main = openMain(new Intent(app, Main.class));
		((EditText) main.findViewById(R.id.findTxt)).setText("자바");
		main.findViewById(R.id.findBtn).performClick();
		assertEquals(server.host() + "/search/?q=자바&userid=20261234&userpass=pass1234", loadedBy(next(main)));
	}

	@Test
	public void homeListsOpenTheirDetailsAndMore() throws Exception {
		Main main = startApp();
		ListView board = (ListView) main.findViewById(R.id.boardList);
		// Row 1 is notice 502, so its detail page loads with the notice board name and empty
		// account fields.
		board.performItemClick(board.getAdapter().getView(1, null, board), 1, 1);
		assertEquals(server.host() + "/Board/Detail/502?n=notice&userid=&userpass=", loadedBy(next(main)));
		main.findViewById(R.id.boardMoreGoTxt).performClick();
		assertEquals(server.host() + "/Board?n=notice&userid=&userpass=", loadedBy(next(main)));

		final GridView covers = (GridView) main.findViewById(R.id.newBookGridview);
		// The cover adapter arrives later than the screen, so the test waits for it before
		// clicking.
		waitUntil(() -> covers.getAdapter() != null);
		covers.performItemClick(covers.getAdapter().getView(0, null, covers), 0, 0);
		// The first cover may be any of five catalogue ids, so a pattern is used. The host is
		// quoted so its dots and colon match literally.
		assertTrue(loadedBy(next(main)).matches(java.util.regex.Pattern.quote(server.host()) + "/Search/Detail/CAT00010[1-5]\\?userid=&userpass="));
		main.findViewById(R.id.newMoreGoTxt).performClick();
		assertEquals(server.host() + "/Search/New?userid=&userpass=", loadedBy(next(main)));
	}

	@Test
	public void settingsRowsSendMailOpenTheStoreDialAndBlog() throws Exception {
		Main main = startApp();
		// Settings rows: the contact row sends mail, the upgrade row opens the store page, and the
		// visible library info block dials and opens the blog.
		main.findViewById(R.id.callLayout).performClick();
		Intent mail = next(main);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		main.findViewById(R.id.upgradeLayout).performClick();
		assertEquals("https://market.android.com/details?id=kr.ac.lanlerel.library", next(main).getDataString());
		assertEquals(View.VISIBLE, main.findViewById(R.id.kmcl_info).getVisibility());
		main.findViewById(R.id.kmcl_phone).performClick();
		Intent dial = next(main);
		assertEquals("android.intent.action.DIAL", dial.getAction());
		assertEquals("tel:0212345678", dial.getDataString());
		main.findViewById(R.id.kmcl_blog).performClick();
		assertEquals("http://blog.naver.com/sampleblog", next(main).getDataString());
	}

	/**
	 * Sends a back key-down straight to Main's onKeyDown.
	 */
	private void back(Main main) {
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backClosesTheDrawerGoesBackInThePageAndLeavesOnTheSecondPress() throws Exception {
		Main main = startApp();
		// settihgBtn opens the panel with the login button; the first back only closes it and
		// leaves Main running.
		main.findViewById(R.id.settihgBtn).performClick();
		assertTrue(main.findViewById(R.id.loginBtn).isShown());
		back(main);
		assertFalse(main.findViewById(R.id.loginBtn).isShown());
		assertFalse(main.isFinishing());

		main.findViewById(R.id.mainTab2).performClick();
		WebView page = (WebView) main.findViewById(R.id.webview);
		assertEquals(server.host() + "/Search/BestBook50?userid=&userpass=", shadowOf(page).getLastLoadedUrl());
		// Two history entries are pushed so the page can go back; back must return the WebView to
		// the earlier entry instead of leaving.
		shadowOf(page).pushEntryToHistory(server.host() + "/Search/BestBook50");
		shadowOf(page).pushEntryToHistory(server.host() + "/Search/Detail/CAT000101");
		back(main);
		assertEquals(server.host() + "/Search/BestBook50", page.getUrl());

		// With no page history left, the first back only shows the exit toast and the second
		// finishes Main.
		back(main);
		assertEquals("'뒤로' 버튼 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		back(main);
		assertTrue(main.isFinishing());
	}
}
