/*
 * Robolectric tests of login from Main's settings drawer and from a link, logout, the push switch,
 * push notifications and the message list, run against the LibraryServer that AppTest starts for
 * each test. Each test checks the user the app saved (read with LCCommon.GetUserRead), toasts,
 * dialog titles and the server's account record. Push registration is proven by the account's
 * pushid matching the Firebase token. Background work is awaited with waitUntil.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 4 to 9: login, link login, logout, push switch, push message, my messages. */
public class AccountTest extends AppTest {
	private final LCCommon LC = new LCCommon();

	/**
	 * Returns null when the account has no pushid, so an empty string means the app sent an empty
	 * id.
	 */
	private String pushIdOf(String id) throws Exception {
		return server.account(id).optString("pushid", null);
	}

	/**
	 * The token the app is expected to register as the account's pushid.
	 */
	private String token() {
		return com.google.firebase.iid.FirebaseInstanceId.getInstance().getInstanceId().getResult().getToken();
	}

	@Test
	public void loginSavesTheUserRegistersPushAndReopensMainLoggedIn() throws Exception {
		Main main = startApp();
		typeAndLogIn(main, "20261234", "pass1234");
		// The push prompt appears only after a successful login, and by then the user id is
		// already saved.
		waitUntil(() -> "PUSH 서비스를 등록하시겠습니까?".equals(dialogTitle()));
		assertEquals("20261234", LC.GetUserRead(main, "userid"));
		clickDialog("확인");
		waitUntil(() -> token().equals(pushIdOf("20261234")));
		assertEquals("[김하늘]님 로그인에 성공했습니다", ShadowToast.getTextOfLatestToast());

		// next(main) is the screen Main started after login. The new Main shows the user's name
		// and the logout and push controls, hides the login form, and has push checked.
		Main again = openMain(next(main));
		assertEquals("김하늘 님", text(again, R.id.loginText));
		assertEquals(View.VISIBLE, again.findViewById(R.id.logoutBtn).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.pushLayout).getVisibility());
		assertEquals(View.GONE, again.findViewById(R.id.loginLayout).getVisibility());
		assertTrue(((CheckBox) again.findViewById(R.id.PushCheck)).isChecked());
	}

	@Test
	public void declinedPushSendsAnEmptyPushId() throws Exception {
		// An earlier token is stored first, so the wait below proves the app overwrote it with an
		// empty id.
		server.account("20261234").put("pushid", "old-token");
		Main main = startApp();
		typeAndLogIn(main, "20261234", "pass1234");
		waitUntil(() -> "PUSH 서비스를 등록하시겠습니까?".equals(dialogTitle()));
		clickDialog("취소");
		waitUntil(() -> "".equals(pushIdOf("20261234")));
		assertEquals("false", new SharedPreference().getSharedPreference(main, "push"));
	}

	@Test
	public void emptyFieldsWrongPasswordAndNoServerAreRefused() throws Exception {
		Main main = startApp();
		// Empty fields are refused locally with an immediate toast, the id before the password, so
		// no wait is needed.
		typeAndLogIn(main, "", "");
		assertEquals("아이디를 입력해주세요.", ShadowToast.getTextOfLatestToast());
		typeAndLogIn(main, "20261234", "");
		assertEquals("비밀번호를 입력해주세요.", ShadowToast.getTextOfLatestToast());

		typeAndLogIn(main, "20261234", "wrong");
		waitUntil(() -> "입력하신 아이디와 비밀번호가 불일치합니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", LC.GetUserRead(main, "userid"));

		ShadowToast.reset();
		app.LoginPassword = true; // Main's own AES login, whose key this server lacks, is answered as well
		typeAndLogIn(main, "20261234", "pass1234");
		waitUntil(() -> "입력하신 아이디와 비밀번호가 불일치합니다.".equals(ShadowToast.getTextOfLatestToast()));
		app.LoginPassword = false;

		ShadowToast.reset();
		// With the server stopped the connection fails, and the app reports it with the same
		// mismatch toast and saves nothing.
		server.stop();
		typeAndLogIn(main, "20261234", "pass1234");
		waitUntil(() -> "입력하신 아이디와 비밀번호가 불일치합니다.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", LC.GetUserRead(main, "userid"));
	}

	@Test
	public void daclShowsTheServersMessage() throws Exception {
		// For the library code dacl, the refusal appears as a dialog carrying the server's message
		// instead of as a toast.
		app.GLOBAL_STRING_LIBRARYCODE = "dacl";
		Main main = startApp();
		typeAndLogIn(main, "20261234", "wrong");
		waitUntil(() -> "아이디 또는 비밀번호가 일치하지 않습니다.".equals(dialogTitle()));
	}

	@Test
	public void encodedLoginSendsAndKeepsTheAccountAesEncoded() throws Exception {
		// Turning on userLoginParamEncrypt makes the app send and save the account AES-encoded.
		server.data.getJSONObject("settings").put("userLoginParamEncrypt", "예");
		Main main = startApp();
		typeAndLogIn(main, "20261234", "pass1234");
		waitUntil(() -> "PUSH 서비스를 등록하시겠습니까?".equals(dialogTitle()));
		String saved = LC.GetUserRead(main, "userid");
		assertNotEquals("20261234", saved);
		// The saved id is Base64 AES text that decodes back to the plain id with this key.
		assertEquals("20261234", AES256Cipher.AES_Decode(saved, "AES256_KEY_PLACEHOLDER_012345678"));
		clickDialog("확인");
		waitUntil(() -> token().equals(pushIdOf("20261234")));
	}

	@Test
	public void linkWithAnotherAccountReplacesTheSavedUser() throws Exception {
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		// A browsable https link that carries id and pw as query parameters, which the manifest
		// must route to Main.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mobile-portal.example/app?id=20265678&pw=book5678"))
				.addCategory(Intent.CATEGORY_BROWSABLE);
		android.content.pm.ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
		assertEquals(Main.class.getName(), handler.activityInfo.name);
		// Opening Main with the link logs in as the link's account and replaces the earlier user,
		// then Main finishes and starts a new Main.
		Main linked = Robolectric.buildActivity(Main.class, link).setup().get();
		assertEquals("20265678", LC.GetUserRead(linked, "userid"));
		assertEquals("이바다", LC.GetUserRead(linked, "username"));
		assertTrue(linked.isFinishing());
		assertEquals(Main.class.getName(), next(linked).getComponent().getClassName());
	}

	@Test
	public void logoutClearsTheUserAndReopensMainLoggedOut() throws Exception {
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		// A newly opened Main reads the login saved by logIn and shows the logout button.
		Main loggedIn = openMain(new Intent(app, Main.class));
		loggedIn.findViewById(R.id.logoutBtn).performClick();
		assertEquals("[김하늘]님 로그아웃되었습니다", ShadowToast.getTextOfLatestToast());
		assertEquals("", LC.GetUserRead(loggedIn, "userid"));
		Main out = openMain(next(loggedIn));
		assertEquals(View.VISIBLE, out.findViewById(R.id.loginLayout).getVisibility());
		assertFalse(out.findViewById(R.id.PushCheck).isEnabled());
	}

	@Test
	public void pushSwitchClearsAndRegistersThePushId() throws Exception {
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		Main loggedIn = openMain(new Intent(app, Main.class));
		CheckBox push = (CheckBox) loggedIn.findViewById(R.id.PushCheck);
		// Unchecking clears the server's pushid once the dialog is confirmed. Checking again
		// registers the token and stores "true" under push.
		push.setChecked(false);
		waitUntil(() -> "PUSH 서비스가 해제되었습니다.".equals(dialogTitle()));
		clickDialog("확인");
		waitUntil(() -> "".equals(pushIdOf("20261234")));
		push.setChecked(true);
		waitUntil(() -> "PUSH 서비스가 설정되었습니다.".equals(dialogTitle()));
		clickDialog("확인");
		waitUntil(() -> token().equals(pushIdOf("20261234")));
		assertEquals("true", new SharedPreference().getSharedPreference(loggedIn, "push"));
	}

	@Test
	public void pushMessageBecomesANotificationOpeningMyMessages() {
		Intent message = new Intent(app, MyFirebaseMessagingService.class).putExtra("title", "반납 안내").putExtra("body", "내일이 반납일입니다.");
		// startCommand delivers the intent with its title and body extras. The first notification
		// must show them and open MyPushList.
		Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification n = shadowOf(nm).getAllNotifications().get(0);
		assertEquals("반납 안내", n.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("내일이 반납일입니다.", n.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(MyPushList.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void myMessagesListTheAccountsMessagesOnlyWhenLoggedIn() throws Exception {
		Main out = startApp();
		GridView grid = (GridView) out.findViewById(R.id.iconGridView);
		// The message menu entry is found by its hidden key. When logged out, tapping it only
		// shows a toast and leaves the login button visible.
		View cell = cell(out, "msg_true");
		grid.performItemClick(cell, grid.indexOfChild(cell), 0);
		assertEquals("로그인을 먼저 하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
		assertTrue(out.findViewById(R.id.loginBtn).isShown());

		logIn(out, "20261234", "pass1234");
		Main main = openMain(new Intent(app, Main.class));
		grid = (GridView) main.findViewById(R.id.iconGridView);
		cell = cell(main, "msg_true");
		grid.performItemClick(cell, grid.indexOfChild(cell), 0);
		final MyPushList list = open(MyPushList.class, next(main));
		final android.widget.ListView rows = (android.widget.ListView) list.findViewById(android.R.id.list);
		// The list fills after a background request, so it is awaited. The account has two
		// messages, and the first is checked field by field.
		waitUntil(() -> rows.getAdapter() != null);
		assertEquals(2, rows.getAdapter().getCount());
		View first = rows.getAdapter().getView(0, null, rows);
		assertEquals("2026-12-18 10:30", text(first, R.id.text_pushDate));
		assertEquals("반납 안내", text(first, R.id.text_pushtitle));
		assertEquals("대출하신 도서의 반납일이 내일입니다.", text(first, R.id.text_pushmessage));
	}
}
