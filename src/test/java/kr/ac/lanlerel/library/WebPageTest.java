/*
 * Exercises SpongeWebView, the screen that web-backed menus open. For each searchpoint it checks
 * the title and the loaded URL. It then calls the WebView's client, download listener and chrome
 * client directly to test link routing, downloads, JavaScript alerts, the refresh, home and back
 * buttons, and opening offline. Logged-in URLs carry the account as userid/userpass, as
 * Userid/Userpass for some types, or in Base64 through DirectLogon.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 16: the web page screen's addresses, link and download rules, alerts and buttons. */
public class WebPageTest extends AppTest {

	/**
	 * Every page gets the same id, imgId and searchKey extras, so each type picks the one it uses:
	 * 501 for the notice detail, the catalogue id for the book detail, the key for search.
	 */
	private SpongeWebView page(String searchpoint, String jsonUrl, String title) {
		return open(SpongeWebView.class, new Intent(app, SpongeWebView.class)
				.putExtra("searchpoint", searchpoint).putExtra("jsonUrl", jsonUrl).putExtra("title", title)
				.putExtra("id", "501").putExtra("imgId", "CAT000101").putExtra("searchKey", "역사"));
	}

	private static WebView web(SpongeWebView page) {
		return (WebView) page.findViewById(R.id.librarywebview);
	}

	@Test
	public void eachScreenTypeHasItsTitleAndAddressWithTheUsersAccount() throws Exception {
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		String h = server.host(), me = "userid=20261234&userpass=pass1234";
		// Columns are searchpoint, jsonUrl, title passed, title expected and URL expected; a null
		// title lets the screen use its own. A relative jsonUrl gets the host in front, Common
		// pages get no account, and @1/@2 become id and password. The absolute type-33 URL is
		// loaded as given. Type 43 wraps the schedule page in DirectLogon with the plain account
		// and mobile=true.
		String[][] cases = {
				{"1", null, null, "상세보기", h + "/Board/Detail/501?n=notice&" + me},
				{"2", null, "공지사항", "공지사항", h + "/Board?n=notice&" + me},
				{"3", null, null, "상세보기", h + "/Search/Detail/CAT000101?" + me},
				{"4", null, null, "신착도서", h + "/Search/New?" + me},
				{"6", null, null, "대출목록", h + "/MyLibrary?" + me},
				{"7", "/Common?html=intro", "도서관 소개", "도서관 소개", h + "/Common?html=intro"},
				{"8", "/Board?n=notice", "공지사항", "공지사항", h + "/Board?n=notice&" + me},
				{"9", "/MyLibrary/Status?userid=@1&userpass=@2", "대출현황", "대출현황", h + "/MyLibrary/Status?" + me},
				{"10", "/WishBook?userid=@1&userpass=@2", "희망도서", "희망도서", h + "/WishBook?" + me},
				{"17", "/Search/Recommend", "추천도서", "추천도서", h + "/Search/Recommend?" + me},
				{"18", null, null, "통합검색", h + "/search/?q=역사&" + me},
				{"19", "/Board?n=lost", "분실물", "분실물", h + "/Board?n=lost&" + me},
				{"22", "/Common?html=guide", null, "이용안내", h + "/Common?html=guide"},
				{"23", "/Common?html=contact", null, "연락처", h + "/Common?html=contact"},
				{"24", "/Board?n=qna", "묻고답하기", "묻고답하기", h + "/Board?n=qna&" + me},
				{"25", "/Board?n=free", null, "자유게시판", h + "/Board?n=free&" + me},
				{"32", null, "나의폴더", "나의폴더", h + "/MyFolder?Userid=20261234&Userpass=pass1234"},
				{"33", h + "/IDcard?id=20261234", "모바일 학생증", "모바일 학생증", h + "/IDcard?id=20261234"},
				{"37", "/Common?html=map", "도서관 지도", "도서관 지도", h + "/Common?html=map"},
				{"40", "/MyDocument", "문서제공", "문서제공", h + "/MyDocument?Userid=20261234&Userpass=pass1234"},
				{"43", null, "강연 신청", "강연 신청", h + "/Account/DirectLogon?UserId=20261234&UserPass=pass1234&returnUrl=" + h + "/Schedule/Eduindex&mobile=true"},
				{"46", "/Board?n=review", "독자서평", "독자서평", h + "/Board?n=review&" + me},
		};
		for (String[] c : cases) {
			SpongeWebView page = page(c[0], c[1], c[2]);
			assertEquals("type " + c[0], c[3], text(page, R.id.webviewTitle));
			assertEquals("type " + c[0], c[4], shadowOf(web(page)).getLastLoadedUrl());
		}
	}

	@Test
	public void linksGoToLoginTheAppOrItsStoreTheBrowserTheDialerOrStayInside() throws Exception {
		Main main = startApp();
		SpongeWebView page = page("37", "/Common?html=map", "도서관 지도");
		WebView wv = web(page);
		WebViewClient client = shadowOf(wv).getWebViewClient();

		// Logged out, a certification link only shows a toast. Logged in, the same link opens
		// DirectLogon with the Base64 id and the original link plus mobile=true as returnUrl.
		client.shouldOverrideUrlLoading(wv, "http://riss.example/certification.ashx?l_vender=riss");
		assertEquals("로그인 후 이용하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(page).getNextStartedActivity());
		logIn(main, "20261234", "pass1234");
		client.shouldOverrideUrlLoading(wv, "http://riss.example/certification.ashx?l_vender=riss");
		String logon = next(page).getDataString();
		assertTrue(logon.startsWith(server.host() + "/Account/DirectLogon?UserId="));
		assertEquals("20261234", new String(Base64.decode(android.net.Uri.parse(logon).getQueryParameter("UserId"), 0)));
		assertEquals("http://riss.example/certification.ashx?l_vender=riss&mobile=true", android.net.Uri.parse(logon).getQueryParameter("returnUrl"));

		// An intent: link whose package is missing goes to that package's store page. Once the
		// package is installed, the intent is limited to it and marked browsable.
		String intentUrl = "intent://open#Intent;scheme=ebook;package=com.example.ebook;component=com.example.ebook/.Start;end";
		client.shouldOverrideUrlLoading(wv, intentUrl);
		assertEquals("market://details?id=com.example.ebook", next(page).getDataString());
		installLauncher("com.example.ebook");
		client.shouldOverrideUrlLoading(wv, intentUrl);
		Intent ebook = next(page);
		assertEquals("com.example.ebook", ebook.getPackage());
		assertEquals(null, ebook.getComponent()); // a page names no component: only the app's browsable links answer
		assertTrue(ebook.hasCategory(Intent.CATEGORY_BROWSABLE));

		// Popup pages open outside the app and tel: links open the dialer. Other pages on the
		// server load in the same WebView and start nothing.
		client.shouldOverrideUrlLoading(wv, server.host() + "/popup/notice.html");
		assertEquals(server.host() + "/popup/notice.html", next(page).getDataString());
		client.shouldOverrideUrlLoading(wv, "tel:0212345678");
		assertEquals(Intent.ACTION_DIAL, next(page).getAction());
		client.shouldOverrideUrlLoading(wv, server.host() + "/Board?n=faq");
		assertEquals(server.host() + "/Board?n=faq", shadowOf(wv).getLastLoadedUrl());
		assertEquals(null, shadowOf(page).getNextStartedActivity());
	}

	@Test
	public void downloadsGoToDownloadManagerTheViewerOrTheBrowser() {
		SpongeWebView page = page("37", "/Common?html=map", "도서관 지도");
		android.webkit.DownloadListener downloads = shadowOf(web(page)).getDownloadListener();

		// An attachment first asks for storage permission. After the granted result, exactly one
		// DownloadManager request is made for the file URL.
		downloads.onDownloadStart(server.host() + "/files/form.hwp", "agent", "attachment; filename=form.hwp", "application/x-hwp", 10);
		assertTrue(next(page).getAction().endsWith("REQUEST_PERMISSIONS"));
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		page.onRequestPermissionsResult(1000, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(dm).getRequestCount());
		assertEquals(server.host() + "/files/form.hwp", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

		// A PDF goes to an online document viewer with the file URL in its url field, and an audio
		// file opens its URL directly.
		downloads.onDownloadStart(server.host() + "/files/get?id=7&name=guide.pdf", "agent", "", "application/pdf", 10);
		android.net.Uri viewer = next(page).getData();
		assertEquals("https://docs.google.com/gview", viewer.getScheme() + "://" + viewer.getAuthority() + viewer.getPath());
		assertEquals(server.host() + "/files/get?id=7&name=guide.pdf", viewer.getQueryParameter("url"));
		downloads.onDownloadStart(server.host() + "/files/music.mp3", "agent", "", "audio/mpeg", 10);
		assertEquals(server.host() + "/files/music.mp3", next(page).getDataString());
	}

	@Test
	public void alertsRefreshHomeAndBackWork() {
		SpongeWebView page = page("37", "/Common?html=map", "도서관 지도");
		WebView wv = web(page);
		final boolean[] confirmed = {false};
		// The receiver sets the flag only when the alert's result is completed.
		JsResult result = new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult r) {
				confirmed[0] = true;
			}
		});
		shadowOf(wv).getWebChromeClient().onJsAlert(wv, wv.getUrl(), "대출이 연장되었습니다.", result);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("대출이 연장되었습니다.", shadowOf(alert).getMessage().toString());
		alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The looper is idled so the result callback posted after the button click runs before the
		// check.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(confirmed[0]);

		// After the page has moved on, touching the refresh button must reload the screen's first
		// URL. A touch-down event is sent instead of a click because the button reacts to the
		// touch.
		wv.loadUrl(server.host() + "/elsewhere");
		MotionEvent touch = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0, 0, 0);
		page.findViewById(R.id.btnresearch).dispatchTouchEvent(touch);
		assertEquals(server.host() + "/Common?html=map", shadowOf(wv).getLastLoadedUrl());

		// With page history available, back goes to the earlier entry and keeps the screen open;
		// the home button then finishes it.
		shadowOf(wv).pushEntryToHistory(server.host() + "/Common?html=map");
		shadowOf(wv).pushEntryToHistory(server.host() + "/Common?html=floor2");
		page.onBackPressed();
		assertEquals(server.host() + "/Common?html=map", wv.getUrl());
		assertTrue(!page.isFinishing());
		page.findViewById(R.id.homeBtn).dispatchTouchEvent(touch);
		assertTrue(page.isFinishing());

		// Offline, the screen shows its connection toast, and back must still finish it.
		shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		SpongeWebView offline = page("37", "/Common?html=map", "도서관 지도");
		assertEquals("WiFi 또는 LTE 연결상태를 확인해주세요.", ShadowToast.getTextOfLatestToast());
		offline.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		offline.onBackPressed();
		assertTrue(offline.isFinishing());
	}

	@Test
	public void directLogonPagesCarryTheAccountBase64Encoded() throws Exception {
		Main main = startApp();
		server.account("20261234").put("pw", "pa&ss>>12"); // its Base64, cGEmc3M+PjEy, holds a '+'
		logIn(main, "20261234", "pa&ss>>12");
		// With this library code, types 13 and 39 load DirectLogon with the account in Base64.
		// Uri.decode runs after the Base64 decode, so the check passes whether or not the app
		// percent-encodes the password before coding it.
		app.GLOBAL_STRING_LIBRARYCODE = "daelim";
		for (String type : new String[]{"13", "39"}) {
			android.net.Uri logon = android.net.Uri.parse(shadowOf(web(page(type, "/Video?n=1", "영상"))).getLastLoadedUrl());
			assertEquals(type, server.host() + "/Account/DirectLogon", logon.getScheme() + "://" + logon.getAuthority() + logon.getPath());
			assertEquals(type, "pa&ss>>12", android.net.Uri.decode(new String(Base64.decode(logon.getQueryParameter("UserPass"), 0))));
			assertEquals(type, "20261234", new String(Base64.decode(logon.getQueryParameter("UserId"), 0)));
		}
	}
}
