// The app's start on the host here: the library server's stand-in is started and the app launched as Android
// would launch it, from StartBg with READ_PHONE_STATE granted; it prints what the main screen shows.
// Run by the README's start command; its name keeps it out of the test command.
package libraryserver;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import kr.ac.lanlerel.library.AppTest;
import kr.ac.lanlerel.library.Main;
import kr.ac.lanlerel.library.R;

import org.junit.Test;

public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Main main = startApp();
		StringBuilder out = new StringBuilder("\n=== main screen, from " + server.host() + " ===\n");
		out.append("tabs: ");
		for (int id : new int[]{R.id.txtMainTab1, R.id.txtMainTab2, R.id.txtMainTab3, R.id.txtMainTab4}) {
			out.append('[').append(text(main, id)).append("] ");
		}
		out.append("\nmenu: ");
		GridView grid = (GridView) main.findViewById(R.id.iconGridView);
		for (int i = 0; i < grid.getChildCount(); i++) {
			out.append('[').append(text(grid.getChildAt(i), R.id.grid_item_label)).append("] ");
		}
		out.append("\nnotices:\n");
		ListView board = (ListView) main.findViewById(R.id.boardList);
		for (int i = 0; i < board.getAdapter().getCount(); i++) {
			out.append("  - ").append(text(board.getAdapter().getView(i, null, board), R.id.listItem)).append('\n');
		}
		final GridView covers = (GridView) main.findViewById(R.id.newBookGridview);
		int shown = 0;
		try {
			waitUntil(() -> ((ImageView) covers.getAdapter().getView(3, null, covers).findViewById(R.id.newbookimg)).getDrawable() != null);
		} finally {
			for (int i = 0; covers.getAdapter() != null && i < covers.getAdapter().getCount(); i++) {
				View cover = covers.getAdapter().getView(i, null, covers);
				if (((ImageView) cover.findViewById(R.id.newbookimg)).getDrawable() != null) shown++;
			}
		}
		out.append("new book covers: ").append(shown).append('\n');
		out.append(text(main, R.id.txtVerNow)).append('\n');
		System.out.println(out);
	}
}
