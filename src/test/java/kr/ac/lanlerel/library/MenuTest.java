/*
 * Clicks the main menu grid, the four tabs and the work-helper, DB research and e-book screens,
 * and checks what each click starts. For screen intents that is the target class and the
 * searchpoint, jsonUrl and title extras; for outside pages it is the URI and its Base64-coded
 * account fields. Logged-out runs must show a login toast or dialog and start nothing. Logged-in
 * runs call logIn and then work on a Main reopened with openMain. app.GLOBAL_STRING_LIBRARYCODE is
 * switched to reach the per-library branches of each screen.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12, 13, 21, 22: menu grid, tabs, work helper, DB research and e-books. */
public class MenuTest extends AppTest {

	/**
	 * Passes the cell's index among the grid's current children as the position, so the key must
	 * belong to a cell that is laid out at that moment.
	 */
	private static void click(Main main, String key) {
		GridView grid = (GridView) main.findViewById(R.id.iconGridView);
		View cell = cell(main, key);
		grid.performItemClick(cell, grid.indexOfChild(cell), 0);
	}

	/**
	 * Logs in on the first Main and returns a second Main opened afterwards; callers click on that
	 * second screen, not the first.
	 */
	private Main loggedInMain() throws Exception {
		Main main = startApp();
		logIn(main, "20261234", "pass1234");
		return openMain(new Intent(app, Main.class));
	}

	@Test
	public void eachMenuCellOpensWhatMainsHandlerGives() throws Exception {
		Main main = loggedInMain();
		// Columns are menu key, simple class name of the started screen, and the expected
		// searchpoint, jsonUrl and title extras, where null means the extra must be absent. The
		// bookStatus row keeps the @1/@2 placeholders for the web screen to fill in, while the
		// mediaStatus and studyroom rows expect the logged-in id and password already inside the
		// URL.
		String[][] cases = {
				{"intro_true", "SpongeWebView", "7", "/Common?html=intro", "도서관 소개"},
				{"guide_true", "SpongeWebView", "22", "/Common?html=guide", null},
				{"contact_true", "SpongeWebView", "23", "/Common?html=contact", null},
				{"notice_true", "SpongeWebView", "8", "/Board?n=notice", "공지사항"},
				{"event_true", "SpongeWebView", "20", "/Board?n=event", "문화행사"},
				{"lost_true", "SpongeWebView", "19", "/Board?n=lost", "분실물"},
				{"faq_true", "SpongeWebView", "21", "/Board?n=faq", "자주묻는질문"},
				{"review_true", "SpongeWebView", "46", "/Board?n=review", "독자서평"},
				{"qna_true", "SpongeWebView", "24", "/Board?n=qna", "묻고답하기"},
				{"reconmmend_true", "SpongeWebView", "17", "/Search/Recommend", "추천도서"},
				{"bookStatus_true", "SpongeWebView", "9", "/MyLibrary/Status?userid=@1&userpass=@2", "대출현황"},
				{"myfolder_true", "SpongeWebView", "32", null, "나의폴더"},
				{"wishBook_true", "SpongeWebView", "10", "/WishBook?userid=@1&userpass=@2", "희망도서"},
				{"msg_true", "MyPushList", null, "/PushService/GetMyPushMessage", null},
				{"document_true", "SpongeWebView", "40", "/MyDocument", "문서제공"},
				{"schedule_true", "SpongeWebView", "43", "/Schedule/Eduindex", "강연 신청"},
				{"bestbook_true", "SpongeWebView", "37", "/Search/LendBest", "대출우수도서"},
				{"staff_true", "SpongeWebView", "37", "/Common?html=staff", "담당자 소개"},
				{"map_true", "SpongeWebView", "37", "/Common?html=map", "도서관 지도"},
				{"audiobook_true", "SpongeWebView", "37", "/AudioBook", "오디오북"},
				{"help_true", "WorkHelper", null, null, "도움말"},
				{"pc_true", "SpongeWebView", "37", "/Clicker/Pc", "PC 정보"},
				{"elearn_true", "SpongeWebView", "37", "/Elearning", "이러닝"},
				{"mediaStatus_true", "SpongeWebView", "37", "/Clicker/UserMediaSeatMobile/?devicename=android&culture=ko-KR&Guid=&userid=20261234&userpass=pass1234", "영상미디어"},
				{"studyroom_true", "SpongeWebView", "37", "/Clicker/userroommobile?Guid=&UserId=20261234&UserPass=pass1234", "스터디룸"},
				{"db_true", "DBresearch", null, null, "학술DB"},
		};
		for (String[] c : cases) {
			click(main, c[0]);
			Intent opened = next(main);
			// The key is the assertion message, so a failure names the row that broke.
			assertEquals(c[0], "kr.ac.lanlerel.library." + c[1], opened.getComponent().getClassName());
			assertEquals(c[0], c[2], opened.getStringExtra("searchpoint"));
			assertEquals(c[0], c[3], opened.getStringExtra("jsonUrl"));
			assertEquals(c[0], c[4], opened.getStringExtra("title"));
		}
		// Only the label is checked here; the click on this cell goes to the store or to an
		// installed app and is tested separately.
		assertEquals("좌석배정", text(cell(main, "clicker_true"), R.id.grid_item_label));

		android.widget.ListAdapter cells = ((GridView) main.findViewById(R.id.iconGridView)).getAdapter();
		// Position 1 is bound once into position 0's used view and once into a new view. Both must
		// show the same hidden title and label, so the adapter has to rewrite every field instead
		// of keeping the old text.
		View recycled = cells.getView(1, cells.getView(0, null, null), null), fresh = cells.getView(1, null, null); // a scrolled grid hands back a used cell
		assertEquals(text(fresh, R.id.grid_item_title_gone), text(recycled, R.id.grid_item_title_gone));
		assertEquals(text(fresh, R.id.grid_item_label), text(recycled, R.id.grid_item_label));
	}

	@Test
	public void loginOnlyCellsAskForLoginWhenLoggedOut() throws Exception {
		Main main = startApp();
		// Each of these keys needs a login. After each one the test clicks settihgBtn to fold away
		// the login panel the prompt opened, so the next cell can be clicked.
		for (String key : new String[]{"bookStatus_true", "myfolder_true", "wishBook_true", "document_true", "ebook_true"}) {
			// Clearing toasts keeps the previous key's toast from passing this key's check.
			ShadowToast.reset();
			click(main, key);
			assertEquals(key, "로그인을 먼저 하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
			assertEquals(key, null, shadowOf(main).getNextStartedActivity());
			assertTrue(key, main.findViewById(R.id.loginBtn).isShown());
			main.findViewById(R.id.settihgBtn).performClick();
		}
	}

	@Test
	public void dialogCellsAndAppCellsLeadToTheirPagesAppsOrStore() throws Exception {
		Main main = loggedInMain();
		// The e-book cell asks in a dialog first. Confirming opens a page whose UserId is the
		// Base64 of the account id and whose returnUrl names the vendor path.
		click(main, "ebook_true");
		assertEquals("전자책 웹페이지로 연결하시겠습니까?", dialogTitle());
		clickDialog("연결하기");
		Uri ebook = next(main).getData();
		assertEquals("20261234", new String(Base64.decode(ebook.getQueryParameter("UserId"), 0)));
		assertEquals("/Users/certification.ashx?l_type=1&l_vender=kyobo", ebook.getQueryParameter("returnUrl"));

		click(main, "riss_true");
		assertEquals("RISS 웹페이지로 이동하시겠습니까?", dialogTitle());
		clickDialog("이동하기");
		assertEquals("http://www.riss.kr/", next(main).getDataString());

		// This app is not installed in the test, so confirming leads to its store page.
		click(main, "journal_true");
		clickDialog("실행하기");
		assertEquals("market://details?id=com.moazine.b2b.library", next(main).getDataString());

		// Order matters here: the first click, made before installLauncher, must go to the store;
		// after installation the same cell must launch the package itself.
		click(main, "clicker_true");
		assertEquals("market://details?id=kr.co.libtech.sponge", next(main).getDataString());
		installLauncher("kr.co.libtech.sponge");
		click(main, "clicker_true");
		assertEquals("kr.co.libtech.sponge", next(main).getComponent().getPackageName());
	}

	@Test
	public void tabsLoadTheirPagesAndAskForLoginWhenLoggedOut() throws Exception {
		Main out = startApp();
		// Tabs 3 and 4 both need a login. The toast is reset between them so the second check sees
		// a fresh toast, and nothing may be started.
		out.findViewById(R.id.mainTab3).performClick();
		assertEquals("로그인을 먼저 하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
		out.findViewById(R.id.settihgBtn).performClick();
		ShadowToast.reset();
		out.findViewById(R.id.mainTab4).performClick();
		assertEquals("로그인을 먼저 하시기 바랍니다.", ShadowToast.getTextOfLatestToast());
		assertEquals(null, shadowOf(out).getNextStartedActivity());

		logIn(out, "20261234", "pass1234");
		Main main = openMain(new Intent(app, Main.class));
		// Tab 3 loads the library page with the account into Main's own WebView instead of
		// starting a screen.
		main.findViewById(R.id.mainTab3).performClick();
		assertEquals(server.host() + "/MyLibrary?userid=20261234&userpass=pass1234",
				shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl());
		// Tab 1 starts a new Main and finishes the current one.
		main.findViewById(R.id.mainTab1).performClick();
		assertEquals(Main.class.getName(), next(main).getComponent().getClassName());
		assertTrue(main.isFinishing());

		// With the server's default menu, tab 4 opens the native card screen with view type1 and
		// the tab's title.
		main.findViewById(R.id.mainTab4).performClick();
		Intent card = next(main);
		assertEquals(NativeIDcard.class.getName(), card.getComponent().getClassName());
		assertEquals("type1", card.getStringExtra("idcardview"));
		assertEquals("모바일 학생증", card.getStringExtra("idcardtitle"));

		// Giving the fourth TopMenu entry a URL turns tab 4 into web screen 33. The URL gets the
		// host in front and the id in place of @1. A new Main is opened so it reads the changed
		// menu.
		server.data.getJSONArray("TopMenu").getJSONObject(3).put("l_menuurl", "/MobileBarcode?userid=@1");
		Main web = openMain(new Intent(app, Main.class));
		web.findViewById(R.id.mainTab4).performClick();
		Intent page = next(web);
		assertEquals("33", page.getStringExtra("searchpoint"));
		assertEquals(server.host() + "/MobileBarcode?userid=20261234", page.getStringExtra("jsonUrl"));
	}

	@Test
	public void workHelperButtonsOpenTheirDatabasesAndLoginOnlyOnesAlert() throws Exception {
		startApp();
		WorkHelper out = open(WorkHelper.class, new Intent(app, WorkHelper.class).putExtra("title", "도움말"));
		assertEquals("도움말", text(out, R.id.title));
		// Logged out, these four buttons show the login dialog. It is dismissed with "확인" before
		// the next click, and no screen may start.
		for (int id : new int[]{R.id.Btn2, R.id.Btn3, R.id.Btn4, R.id.Btn6}) {
			out.findViewById(id).performClick();
			assertEquals("로그인 후 사용 가능 합니다.", dialogTitle());
			clickDialog("확인");
			assertEquals(null, shadowOf(out).getNextStartedActivity());
		}
		// Btn8 needs no login and opens its outside address at once.
		out.findViewById(R.id.Btn8).performClick();
		assertEquals("http://www.riss4u.net/index.jsp", next(out).getDataString());

		server.account("20261234").put("pw", "pa&ss>>12"); // its Base64, cGEmc3M+PjEy, holds a '+'
		// Logs in with the changed password so the app holds the same password as the server's
		// account.
		logIn(out, "20261234", "pa&ss>>12");
		WorkHelper in = open(WorkHelper.class, new Intent(app, WorkHelper.class).putExtra("title", "도움말"));
		String[] vendors = {"kiss", "dbpia", "earticle", "newnonmun"};
		int[] buttons = {R.id.Btn2, R.id.Btn3, R.id.Btn4, R.id.Btn6};
		// vendors[i] belongs to buttons[i]. Each button must open DirectLogon with the vendor in
		// returnUrl. Uri.getQueryParameter turns a bare '+' into a space, so the Base64 decode
		// only gives back the password if the app percent-encodes that '+'.
		for (int i = 0; i < buttons.length; i++) {
			in.findViewById(buttons[i]).performClick();
			Uri logon = next(in).getData();
			assertEquals(server.host() + "/Account/DirectLogon", logon.getScheme() + "://" + logon.getAuthority() + logon.getPath());
			assertEquals("pa&ss>>12", new String(Base64.decode(logon.getQueryParameter("UserPass"), 0)));
			assertEquals("/Users/certification.ashx?l_type=1&l_vender=" + vendors[i], logon.getQueryParameter("returnUrl"));
		}
		// The other three buttons open plain http links, with or without a login.
		for (int id : new int[]{R.id.Btn1, R.id.Btn5, R.id.Btn7}) {
			in.findViewById(id).performClick();
			assertTrue(next(in).getDataString().startsWith("http://"));
		}
	}

	@Test
	public void dbResearchAndEbookButtonsLogInThroughDirectLogon() throws Exception {
		// With this library code the DB research screen shows its own labels on Btn1 and Btn2, and
		// Btn1 needs a login.
		app.GLOBAL_STRING_LIBRARYCODE = "kpcl";
		startApp();
		DBresearch out = open(DBresearch.class, new Intent(app, DBresearch.class).putExtra("title", "학술DB"));
		assertEquals("DBPIA", text(out, R.id.Btn1));
		assertEquals("KISS", text(out, R.id.Btn2));
		out.findViewById(R.id.Btn1).performClick();
		assertEquals("로그인 후 사용 가능 합니다.", dialogTitle());

		logIn(out, "20261234", "pass1234");
		DBresearch db = open(DBresearch.class, new Intent(app, DBresearch.class).putExtra("title", "학술DB"));
		db.findViewById(R.id.Btn1).performClick();
		Uri dbpia = next(db).getData();
		// For this library the UserPass sent is the Base64 of a fixed word, not the user's
		// password.
		assertEquals("20261234", new String(Base64.decode(dbpia.getQueryParameter("UserId"), 0)));
		assertEquals("SSOCHECK", new String(Base64.decode(dbpia.getQueryParameter("UserPass"), 0)));

		// Switching the code changes the e-book screen's buttons; Btn2 goes through DirectLogon
		// with the Base64 password and the vendor's returnUrl.
		app.GLOBAL_STRING_LIBRARYCODE = "hccl";
		EbookMain ebook = open(EbookMain.class, new Intent(app, EbookMain.class).putExtra("title", "전자책"));
		assertEquals("전자책", text(ebook, R.id.title));
		assertEquals("DBpia", text(ebook, R.id.Btn2));
		ebook.findViewById(R.id.Btn2).performClick();
		Uri logon = next(ebook).getData();
		assertEquals("pass1234", new String(Base64.decode(logon.getQueryParameter("UserPass"), 0)));
		assertEquals("/Users/certification.ashx?l_type=1&l_vender=dbpia", logon.getQueryParameter("returnUrl"));
		// After LogOut, a newly opened e-book screen must fall back to the login dialog.
		new Login().LogOut(ebook);
		EbookMain loggedOut = open(EbookMain.class, new Intent(app, EbookMain.class).putExtra("title", "전자책"));
		loggedOut.findViewById(R.id.Btn2).performClick();
		assertEquals("로그인 후 사용 가능 합니다.", dialogTitle());

		server.account("20261234").put("pw", "pa&ss>>12"); // '&' in it, '+' in its Base64
		logIn(loggedOut, "20261234", "pa&ss>>12");
		// For this library all four DB research buttons send the password as plain text in
		// UserPass. Btn3 first shows a dialog that must be confirmed.
		app.GLOBAL_STRING_LIBRARYCODE = "chimsin";
		DBresearch chimsin = open(DBresearch.class, new Intent(app, DBresearch.class).putExtra("title", "학술DB"));
		for (int id : new int[]{R.id.Btn1, R.id.Btn2, R.id.Btn3, R.id.Btn4}) {
			chimsin.findViewById(id).performClick();
			if (id == R.id.Btn3) clickDialog("확인");
			assertEquals("pa&ss>>12", next(chimsin).getData().getQueryParameter("UserPass"));
		}
		app.GLOBAL_STRING_LIBRARYCODE = "jwul";
		// For this library the e-book screen starts its page on opening, with no click, and sends
		// the Base64 password.
		EbookMain jwul = open(EbookMain.class, new Intent(app, EbookMain.class).putExtra("title", "전자책"));
		assertEquals("pa&ss>>12", new String(Base64.decode(next(jwul).getData().getQueryParameter("UserPass"), 0)));
		app.GLOBAL_STRING_LIBRARYCODE = "yongin";
		EbookMain yongin = open(EbookMain.class, new Intent(app, EbookMain.class).putExtra("title", "전자책"));
		// For this library these two buttons send the id and password as plain id and pw query
		// fields.
		for (int id : new int[]{R.id.Btn4, R.id.Btn5}) { // DBpia, BookRail
			yongin.findViewById(id).performClick();
			Uri signIn = next(yongin).getData();
			assertEquals("20261234", signIn.getQueryParameter("id"));
			assertEquals("pa&ss>>12", signIn.getQueryParameter("pw"));
		}
	}
}
