/*
 * Builds the cells of a grid menu from two parallel arrays, one of visible titles and one of entry
 * keys. For each position, getView inflates a new cell and lowercases the entry key, or uses a
 * stored "enterRow" value once. It then runs the key through a long chain of literal comparisons
 * to set a visible label, a hidden key text and an icon. Labels come from menuTitles unless the
 * stored language code is "en", in which case most keys switch to string resources. The library
 * code changes only a few icons and labels, and getCount sets the range of positions the grid asks
 * for.
 */
package kr.ac.lanlerel.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Each cell carries its entry only in the hidden grid_item_title_gone text, because getItem and
 * getItemId below return fixed values for every position.
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * Holds the lowercased key of the cell being built. Both branches of the "enterRow" check
	 * assign it before any comparison, so a value left over from an earlier call is never matched.
	 */
	String menuKey="";
	/**
	 * Starts at 1 and becomes 2 after the first "enterRow" override. It is never reset, so an
	 * adapter instance applies the stored override to at most one cell in its lifetime; applying
	 * it again needs a new adapter.
	 */
	int flag = 1;
	/**
	 * One helper instance serves every preference read. Preferences are read again on each getView
	 * call, so a changed "enterRow" or "lancode" value affects cells built after the change.
	 */
	SharedPreference share = new SharedPreference();
	private Context context;
	/**
	 * Visible labels, indexed by grid position. Its length alone decides how many cells the grid
	 * requests.
	 */
	private final String[] menuTitles;
	/**
	 * Entry keys at the same indexes as menuTitles. Case does not matter, since each key is
	 * lowercased before matching; "false" marks an empty slot.
	 */
	private final String[] menuKeys;
	/**
	 * Compared with literal codes only inside the audiobook, ebook, krpia, ioneis and summary/help
	 * branches, so it may be null unless one of those keys appears.
	 */
	private String LibraryCode;

	/**
	 * The arrays are stored by reference, not copied, so changes the caller makes to them later
	 * show up in cells built after that point.
	 */
	public ImageAdapter(Context context, String[] menuTitles,String[] menuKeys,String LibraryCode) {
		this.context = context;
		this.menuTitles = menuTitles;
		this.menuKeys = menuKeys;
		this.LibraryCode = LibraryCode;

	}

	/**
	 * Returns a fully filled cell for one position. Position must lie between 0 and
	 * menuTitles.length - 1, since both arrays are indexed by it without bounds checks.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled convertView is not reused: each cell is inflated and filled for its own
		// position, so it never keeps the label, icon and hidden key of another entry.
		View gridView = null;

		// gridView was set to null just above, so this block runs on every call and a new cell is
		// always inflated.
		if (gridView == null) {

			// The inflater is fetched from the context on each call rather than cached, so the
			// adapter keeps no reference to it between calls.
			LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// get layout from iconview.xml
			gridView = inflater.inflate(R.layout.iconview, null);

			// a stored "enterRow" value overrides the first created cell once
			if(!(share.getSharedPreference(context,"enterRow").equals("empty")) && flag==1){
				// Lowercasing lets a stored value in any case match the lowercase literals below,
				// so "Guide_true" becomes "guide_true".
				menuKey=share.getSharedPreference(context,"enterRow").toLowerCase();
				// Overwriting position also redirects the label lookups below to menuTitles[4],
				// so the array must hold at least five entries whenever "enterRow" is set, or the
				// label lookup throws ArrayIndexOutOfBoundsException.
				position=4;
				// Raising flag to 2 stops the override from applying again, so later cells use
				// their own menuKeys entry even while "enterRow" is still set.
				flag++;
			}
			else{
				// menuKeys is indexed by the same position as menuTitles, so it must be
				// at least as long as menuTitles, whose length getCount reports.
				menuKey = menuKeys[position].toLowerCase();
			}
			
			// Only the exact value "en" switches labels to string resources; any other value,
			// including a missing one, falls back to the text in menuTitles.
			String lancode = share.getSharedPreference(context,"lancode");

			// The checks are separate ifs, not else-ifs, but each literal appears in only one
			// condition, so at most one block fills a cell. A key that matches none leaves the
			// inflated layout's default label and image untouched.
			if (menuKey.equals("intro_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);

				// The intro entry has no English resource, so its label comes from menuTitles in
				// every language.
				textView.setText(menuTitles[position]);
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				// The hidden text records the entry's key on the cell itself, so code holding only
				// the cell's view can still tell which entry it shows.
				textView_gone.setText("intro_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.library);
			}
			if (menuKey.equals("guide_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.guide);
				} else {
					textView.setText(menuTitles[position]);
				}

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("guide_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.guide);
			}
			if (menuKey.equals("contact_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.callInfo);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("contact_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.contact);
			}
			// Both notice keys write the same hidden key, so a "bugs_notice_true" cell reads back
			// as "notice_true" and cannot be told apart from a plain notice cell.
			if (menuKey.equals("notice_true") || menuKey.equals("bugs_notice_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.notice);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("notice_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.notice);
			}
			if (menuKey.equals("review_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);

				// Like intro, the review label ignores the language code.
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("review_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.review);
			}
			if (menuKey.equals("event_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.event);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("event_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.event_board);
			}
			// The free and board keys share a label resource and an icon, but the branch below
			// keeps their hidden keys distinct.
			if (menuKey.equals("free_true") || menuKey.equals("board_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.free);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				if (menuKey.equals("free_true")) {
					textView_gone.setText("free_true");
				} else {
					textView_gone.setText("board_true");
				}

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// This icon is also used for event and schedule cells, so the image alone does not
				// identify the entry.
				imageView.setImageResource(R.drawable.event_board);
			}
			if (menuKey.equals("lost_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.lost);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("lost_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.lost_board);
			}
			if (menuKey.equals("faq_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.faq);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("faq_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.faq);
			}
			if (menuKey.equals("qna_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.qna);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("qna_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.qna);
			}
		
			if (menuKey.equals("reconmmend_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.reconmmend);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("reconmmend_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.recommend);
			}
			if (menuKey.equals("bookstatus_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.status);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				// The hidden key is written with a capital S, unlike the lowercased match key, so
				// code reading the hidden text sees "bookStatus_true". wishBook, eRun, cyberEdu,
				// mediaStatus and appBook follow the same pattern.
				textView_gone.setText("bookStatus_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.book_status);
			}
			if (menuKey.equals("myfolder_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);

				// The myfolder label ignores the language code and always comes from menuTitles.
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("myfolder_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.myfolder);
			}

			if (menuKey.equals("wishbook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.wishBook);
				} else {
					textView.setText(menuTitles[position]);
				}
				
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("wishBook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.wishbook);
			}

			if (menuKey.equals("moviedvd_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.movieDvd);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("moviedvd_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.movie_dvd);
			}

			// Both message keys share a label and an icon and both store "msg_true", so the bugs
			// variant is folded into the plain message key.
			if (menuKey.equals("msg_true") || menuKey.equals("bugs_msg_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.message);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("msg_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.msg2);
			}
			if (menuKey.equals("journal_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.eJeornal);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("journal_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.journal);
			}

			if (menuKey.equals("db_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.db);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("db_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.dbpia);
			}

			if (menuKey.equals("krpia_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.krpia);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("krpia_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// An icon is set only when the library code is "cycl"; for any other code the
				// image keeps whatever the layout defines.
				if (LibraryCode.equals("cycl")) {
					imageView.setImageResource(R.drawable.cycl_krpia);
				}

			}

			if (menuKey.equals("kiss_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.kiss);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("kiss_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.kiss);
			}
			if (menuKey.equals("erun_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.eRun);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("eRun_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.erun);
			}

			if (menuKey.equals("audiobook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.audioBook);
				} else {
					// With any language code other than "en", a "bugs" library shows a fixed
					// Korean label instead of menuTitles[position]; other libraries use the array
					// entry.
					if(LibraryCode.equals("bugs")){
						textView.setText("오디오북");
					}else{
						textView.setText(menuTitles[position]);
					}
					
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("audiobook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.audio_book);
			}

			if (menuKey.equals("ebook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					// Under English, an "hccl" library gets its own e-book string resource, and
					// every other library gets the shared one.
					if (LibraryCode.equals("hccl")) {
						textView.setText(R.string.hcclEBook);
					}
					else{
						textView.setText(R.string.eBook);
					}
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("ebook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.ebook);
			}

			if (menuKey.equals("jisik_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.jisik);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("jisik_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.jisik);
			}

			if (menuKey.equals("information_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.infomation);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("information_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.information);
			}

			if (menuKey.equals("question_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					// Under English this label is a literal string, not a resource, so it is not
					// translated through the resource system.
					textView.setText("Education Questionnaire");
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("question_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.poll);
			}
			if (menuKey.equals("ioneis_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.ioneis);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("ioneis_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// As with krpia, only the "cycl" library code sets an icon here; other codes keep
				// the layout's image.
				if (LibraryCode.equals("cycl")) {
					imageView.setImageResource(R.drawable.cycl_ioneis);
				}

			}

			if (menuKey.equals("riss_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				// The riss label always comes from menuTitles, whatever the language code.
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("riss_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.riss);
			}

			// The video and media keys share a label resource and an icon; only the hidden key
			// below tells them apart.
			if (menuKey.equals("video_true") || menuKey.equals("media_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.video);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);

				if(menuKey.equals("video_true")){
					textView_gone.setText("video_true");
				}else{
					textView_gone.setText("media_true");
				}

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.video);

			}

			if (menuKey.equals("studyroom_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.studyroom);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("studyroom_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				

				imageView.setImageResource(R.drawable.studyroom);

			}

			// The cyberedu and pc keys share a label and an icon. The hidden key is
			// "cyberEdu_true" with a capital E, or "pc_true" for the pc key.
			if (menuKey.equals("cyberedu_true") || menuKey.equals("pc_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.cyberedu);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);

				if(menuKey.equals("cyberedu_true")){
					textView_gone.setText("cyberEdu_true");
				}else{
					textView_gone.setText("pc_true");
				}

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.cyber_edu);

			}
			// The mediastatus, onlineedu and cyberedu cells share one icon, and the first two
			// always take their labels from menuTitles.
			if(menuKey.equals("mediastatus_true")){
				TextView textView = (TextView) gridView
						.findViewById(R.id.grid_item_label);
					textView.setText(menuTitles[position]);
					TextView textView_gone = (TextView) gridView
						.findViewById(R.id.grid_item_title_gone);
					textView_gone.setText("mediaStatus_true");

					ImageView imageView = (ImageView) gridView
						.findViewById(R.id.grid_item_image);
					imageView.setImageResource(R.drawable.cyber_edu);
			}
			if(menuKey.equals("onlineedu_true")){
				TextView textView = (TextView) gridView
						.findViewById(R.id.grid_item_label);
					textView.setText(menuTitles[position]);
					TextView textView_gone = (TextView) gridView
						.findViewById(R.id.grid_item_title_gone);
					textView_gone.setText("onlineedu_true");

					ImageView imageView = (ImageView) gridView
						.findViewById(R.id.grid_item_image);
					imageView.setImageResource(R.drawable.cyber_edu);
			}
			if (menuKey.equals("appbook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.appbook);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("appBook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.appbook);
			}

			if (menuKey.equals("paper_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.paper);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("paper_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.paper);
			}

			if (menuKey.equals("nanet_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.nationallibrary);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("nanet_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.nanet);
			}

			if (menuKey.equals("scholar_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					textView.setText(R.string.loanservice);
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("scholar_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.scholar);
			}

			if (menuKey.equals("yesinsung_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (lancode.equals("en")) {
					// Under English a literal "Education" label is used, not a string resource.
					textView.setText("Education");
				} else {
					textView.setText(menuTitles[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("yesinsung_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.yesinung_img);
			}
			// The staff cell reuses the yesinsung icon and always takes its label from menuTitles.
			if (menuKey.equals("staff_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("staff_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.yesinung_img);
			}
			
			if (menuKey.equals("map_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("map_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.map);
			}

			if (menuKey.equals("document_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("document_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// The document cell reuses the paper icon, so only the hidden key tells it apart
				// from a paper cell.
				imageView.setImageResource(R.drawable.paper);
			}

			if (menuKey.equals("schedule_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("schedule_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.event_board);
			}

			if (menuKey.equals("bestbook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("bestbook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// The bestbook cell shares the recommend icon used by the reconmmend entry.
				imageView.setImageResource(R.drawable.recommend);
			}

			if (menuKey.equals("clicker_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("clicker_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// The clicker cell shares the studyroom icon.
				imageView.setImageResource(R.drawable.studyroom);
			}

			// The summary and help keys share one branch; the branch below keeps their hidden keys
			// separate.
			if (menuKey.equals("summary_true") || menuKey.equals("help_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				
					textView.setText(menuTitles[position]);
				

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				if(menuKey.equals("summary_true")){
					textView_gone.setText("summary_true");
				}else{
					textView_gone.setText("help_true");
				}

				
				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// For a "tjul" library both keys show the studyroom icon; any other library code
				// shows the summary icon.
				if (LibraryCode.equals("tjul")) {
					imageView.setImageResource(R.drawable.studyroom);
				}else{
					imageView.setImageResource(R.drawable.summary);
				}	
			}
			
			if (menuKey.equals("elearn_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("elearn_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// This icon is set for every library code, unlike the krpia branch, which sets it
				// only for "cycl".
				imageView.setImageResource(R.drawable.cycl_krpia);
				
			}
			
			if (menuKey.equals("lab_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(menuTitles[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("lab_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.ahalab);
				
			}
			// A "false" key hides the label and the icon but still returns a cell, so the slot
			// keeps its place in the grid. No hidden key is written, so the hidden text keeps the
			// layout's default.
			if (menuKey.equals("false")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				textView.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
			}
		}

		// A newly inflated view is returned on every call, so the grid never gets back a recycled
		// view from this adapter.
		return gridView;
	}

	/**
	 * With nine titles, for example, the grid requests positions 0 through 8. Each of those
	 * positions must exist in menuKeys too, except for the one cell changed by the "enterRow"
	 * override.
	 */
	@Override
	public int getCount() {
		// The cell count follows menuTitles alone; menuKeys is never checked against it.
		return menuTitles.length;
	}

	/**
	 * Returning null means AdapterView.getItemAtPosition also gives null, so a click handler must
	 * read the clicked cell's hidden text to find the entry.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Every position reports id 0, so item ids passed to click listeners cannot tell cells apart.
	 */
	@Override
	public long getItemId(int position) {
		return 0;
	}

}
