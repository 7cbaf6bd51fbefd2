/*
 * Checks that the main screen brought up by startApp shows the test server's four tab labels, its
 * menu cells, four notices, new-book covers and the version text. It also checks that the
 * random-tip checkbox shows and hides the tip and stores the choice. With no active network, Main
 * must show a connection toast and make no start call to the server. Each test builds its own
 * Main, so the tests share only the app and server fixtures of AppTest.
 */
package kr.ac.lanlerel.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Job 3: the main screen filled from the library server. */
public class MainScreenTest extends AppTest {

	@Test
	public void mainShowsTheServersTabsMenusNoticesCoversAndVersion() throws Exception {
		final Main main = startApp();
		assertEquals("홈", text(main, R.id.txtMainTab1));
		assertEquals("베스트북", text(main, R.id.txtMainTab2));
		assertEquals("내서재", text(main, R.id.txtMainTab3));
		assertEquals("모바일 학생증", text(main, R.id.txtMainTab4));
		// Menu cells are found by the key of the server's menu entry, and the label under each
		// cell is the server's Korean name for it.
		assertEquals("공지사항", text(cell(main, "notice_true"), R.id.grid_item_label));
		assertEquals("학술DB", text(cell(main, "db_true"), R.id.grid_item_label));

		ListView board = (ListView) main.findViewById(R.id.boardList);
		// The server supplies four notices; row 3 must carry the id 504 in its listId view.
		assertEquals(4, board.getAdapter().getCount());
		assertEquals("겨울방학 개관시간 안내", text(board.getAdapter().getView(0, null, board), R.id.listItem));
		assertEquals("504", text(board.getAdapter().getView(3, null, board), R.id.listId));

		final GridView covers = (GridView) main.findViewById(R.id.newBookGridview);
		// Covers load after the screen is up, so the test waits until the fourth cell's image has
		// a drawable before reading its master id.
		waitUntil(() -> ((ImageView) covers.getAdapter().getView(3, null, covers).findViewById(R.id.newbookimg)).getDrawable() != null);
		assertEquals("CAT000104", text(covers.getAdapter().getView(3, null, covers), R.id.mastId));
		assertEquals(View.VISIBLE, main.findViewById(R.id.newBookLayout).getVisibility());

		// Only the ending is compared, so whatever the screen puts in front of the server's value
		// is not pinned down.
		assertTrue(text(main, R.id.txtVerNow).endsWith(" 2026.12.18"));
	}

	@Test
	public void randomTipShowsWhenSwitchedOn() throws Exception {
		Main main = startApp();
		TextView tip = (TextView) main.findViewById(R.id.txtRandom);
		// With no stored "random" choice the tip starts hidden.
		assertEquals(View.GONE, tip.getVisibility());
		((CheckBox) main.findViewById(R.id.randomCheck)).setChecked(true);
		assertEquals(View.VISIBLE, tip.getVisibility());
		assertTrue(tip.getText().length() > 0);
		// Checking the box must store "yes" under the "random" key, besides showing a non-empty
		// tip.
		assertEquals("yes", new SharedPreference().getSharedPreference(main, "random"));
		((CheckBox) main.findViewById(R.id.randomCheck)).setChecked(false);
		assertEquals(View.GONE, tip.getVisibility());
	}

	@Test
	public void withoutNetworkMainSaysSoAndAsksNothing() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see neither WiFi nor mobile data.
		shadowOf(cm).setActiveNetworkInfo(null);
		// Main is built directly with Robolectric rather than through startApp, so only Main's own
		// start-up runs.
		Main main = Robolectric.buildActivity(Main.class, new Intent()).setup().get();
		assertEquals("WiFi 또는 LTE 연결 상태를 확인해주세요", ShadowToast.getTextOfLatestToast());
		assertNotNull(main.findViewById(R.id.iconGridView));
		// The menu grid still exists offline, but the server counted no app start, so Main asked
		// it for nothing.
		assertEquals(0, server.appStarts);
	}
}
