package kr.ac.lanlerel.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class ImageAdapter extends BaseAdapter {

	String mobile_value_boolean="";
	int flag = 1;
	SharedPreference share = new SharedPreference();
	private Context context;
	private final String[] mobileValues;
	private final String[] mobileValues_tf;
	private String LibraryCode;

	public ImageAdapter(Context context, String[] mobileValues,String[] mobileValues_tf,String LibraryCode) {
		this.context = context;
		this.mobileValues = mobileValues;
		this.mobileValues_tf = mobileValues_tf;
		this.LibraryCode = LibraryCode;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A recycled convertView is not reused: each cell is inflated and filled for its own
		// position, so it never keeps the label, icon and hidden key of another entry.
		View gridView = null;

		if (gridView == null) {

			LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			gridView = new View(context);

			// get layout from iconview.xml
			gridView = inflater.inflate(R.layout.iconview, null);

			// a stored "enterRow" value overrides the first created cell once
			if(!(share.getSharedPreference(context,"enterRow").equals("empty")) && flag==1){
				// The stored value is lower-cased like the array values, so every key compared
				// below must be written in lower case to ever match.
				mobile_value_boolean=share.getSharedPreference(context,"enterRow").toLowerCase();
				// Overwriting position also redirects the label lookups below to mobileValues[4],
				// so the array must hold at least five entries whenever "enterRow" is set, or the
				// label lookup throws ArrayIndexOutOfBoundsException.
				position=4;
				// flag is an instance field that only grows, so the override fires for at most one
				// inflation in this adapter's lifetime, not once per screen refresh.
				flag++;
			}
			else{
				// mobileValues_tf is indexed by the same position as mobileValues, so it must be
				// at least as long as mobileValues, whose length getCount reports.
				mobile_value_boolean = mobileValues_tf[position].toLowerCase();
			}
			
			// Only the exact value "en" switches labels to string resources; any other value,
			// including a missing one, falls back to the text in mobileValues.
			String table = share.getSharedPreference(context,"lancode");

			// The checks below are independent ifs, not else-ifs; each key matches at most one
			// block, and a key matching none leaves the inflated layout's defaults in place.
			if (mobile_value_boolean.equals("intro_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);

				textView.setText(mobileValues[position]);
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				// The hidden grid_item_title_gone view carries a key that identifies which entry a
				// cell shows. For some entries its casing differs from the matched key, e.g.
				// "bookStatus_true", "wishBook_true", "eRun_true", "cyberEdu_true",
				// "mediaStatus_true", "appBook_true". Code reading it must compare with that exact
				// spelling.
				textView_gone.setText("intro_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.library);
			}
			if (mobile_value_boolean.equals("guide_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.guide);
				} else {
					textView.setText(mobileValues[position]);
				}

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("guide_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.guide);
			}
			if (mobile_value_boolean.equals("contact_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.callInfo);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("contact_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.contact);
			}
			// Both keys share one cell and both write the same hidden key "notice_true", so a
			// reader of the hidden view cannot tell them apart.
			if (mobile_value_boolean.equals("notice_true") || mobile_value_boolean.equals("bugs_notice_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.notice);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("notice_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.notice);
			}
			if (mobile_value_boolean.equals("review_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);

				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("review_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.review);
			}
			if (mobile_value_boolean.equals("event_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.event);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("event_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.event_board);
			}
			// Unlike the notice and msg pairs, this pair keeps its distinct hidden key, while
			// sharing the label and icon.
			if (mobile_value_boolean.equals("free_true") || mobile_value_boolean.equals("board_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.free);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				if (mobile_value_boolean.equals("free_true")) {
					textView_gone.setText("free_true");
				} else {
					textView_gone.setText("board_true");
				}

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.event_board);
			}
			if (mobile_value_boolean.equals("lost_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.lost);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("lost_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.lost_board);
			}
			if (mobile_value_boolean.equals("faq_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.faq);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("faq_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.faq);
			}
			if (mobile_value_boolean.equals("qna_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.qna);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("qna_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.qna);
			}
		
			// The key is spelled "reconmmend_true" here and must be stored that way to match; the
			// drawable is named recommend.
			if (mobile_value_boolean.equals("reconmmend_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.reconmmend);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("reconmmend_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.recommend);
			}
			if (mobile_value_boolean.equals("bookstatus_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.status);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("bookStatus_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.book_status);
			}
			if (mobile_value_boolean.equals("myfolder_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);

				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("myfolder_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.myfolder);
			}

			if (mobile_value_boolean.equals("wishbook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.wishBook);
				} else {
					textView.setText(mobileValues[position]);
				}
				
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("wishBook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.wishbook);
			}

			if (mobile_value_boolean.equals("moviedvd_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.movieDvd);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("moviedvd_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.movie_dvd);
			}

			// Both keys write the hidden key "msg_true", so the two cannot be told apart after the
			// cell is built.
			if (mobile_value_boolean.equals("msg_true") || mobile_value_boolean.equals("bugs_msg_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.message);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("msg_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.msg2);
			}
			if (mobile_value_boolean.equals("journal_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.eJeornal);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("journal_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.journal);
			}

			if (mobile_value_boolean.equals("db_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.db);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("db_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.dbpia);
			}

			if (mobile_value_boolean.equals("krpia_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.krpia);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("krpia_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// The icon is set only for library code "cycl"; for others the layout's default
				// image stays.
				if (LibraryCode.equals("cycl")) {
					imageView.setImageResource(R.drawable.cycl_krpia);
				}

			}

			if (mobile_value_boolean.equals("kiss_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.kiss);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("kiss_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.kiss);
			}
			if (mobile_value_boolean.equals("erun_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.eRun);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("eRun_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.erun);
			}

			if (mobile_value_boolean.equals("audiobook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.audioBook);
				} else {
					// For library code "bugs" a fixed label replaces the array text, but only when
					// the language is not "en".
					if(LibraryCode.equals("bugs")){
						textView.setText("오디오북");
					}else{
						textView.setText(mobileValues[position]);
					}
					
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("audiobook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.audio_book);
			}

			if (mobile_value_boolean.equals("ebook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					// Library code "hccl" gets its own English e-book label; every other library
					// uses the shared one.
					if (LibraryCode.equals("hccl")) {
						textView.setText(R.string.hcclEBook);
					}
					else{
						textView.setText(R.string.eBook);
					}
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("ebook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.ebook);
			}

			if (mobile_value_boolean.equals("jisik_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.jisik);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("jisik_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.jisik);
			}

			if (mobile_value_boolean.equals("information_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.infomation);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("information_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.information);
			}

			if (mobile_value_boolean.equals("question_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					// This English label is a literal rather than a string resource, so it is not
					// picked up by resource localisation.
					textView.setText("Education Questionnaire");
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("question_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.poll);
			}
			if (mobile_value_boolean.equals("ioneis_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.ioneis);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("ioneis_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// As with krpia, only "cycl" sets an icon here; other libraries keep the layout
				// default.
				if (LibraryCode.equals("cycl")) {
					imageView.setImageResource(R.drawable.cycl_ioneis);
				}

			}

			if (mobile_value_boolean.equals("riss_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("riss_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.riss);
			}

			// Both keys show the same label and icon but keep distinct hidden keys.
			if (mobile_value_boolean.equals("video_true") || mobile_value_boolean.equals("media_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.video);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);

				if(mobile_value_boolean.equals("video_true")){
					textView_gone.setText("video_true");
				}else{
					textView_gone.setText("media_true");
				}

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				imageView.setImageResource(R.drawable.video);

			}

			if (mobile_value_boolean.equals("studyroom_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.studyroom);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("studyroom_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				

				imageView.setImageResource(R.drawable.studyroom);

			}

			// "cyberedu_true" is written to the hidden view as "cyberEdu_true", while "pc_true"
			// keeps its own spelling.
			if (mobile_value_boolean.equals("cyberedu_true") || mobile_value_boolean.equals("pc_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.cyberedu);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);

				if(mobile_value_boolean.equals("cyberedu_true")){
					textView_gone.setText("cyberEdu_true");
				}else{
					textView_gone.setText("pc_true");
				}

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.cyber_edu);

			}
			if(mobile_value_boolean.equals("mediastatus_true")){
				TextView textView = (TextView) gridView
						.findViewById(R.id.grid_item_label);
					textView.setText(mobileValues[position]);
					TextView textView_gone = (TextView) gridView
						.findViewById(R.id.grid_item_title_gone);
					textView_gone.setText("mediaStatus_true");

					ImageView imageView = (ImageView) gridView
						.findViewById(R.id.grid_item_image);
					imageView.setImageResource(R.drawable.cyber_edu);
			}
			if(mobile_value_boolean.equals("onlineedu_true")){
				TextView textView = (TextView) gridView
						.findViewById(R.id.grid_item_label);
					textView.setText(mobileValues[position]);
					TextView textView_gone = (TextView) gridView
						.findViewById(R.id.grid_item_title_gone);
					textView_gone.setText("onlineedu_true");

					ImageView imageView = (ImageView) gridView
						.findViewById(R.id.grid_item_image);
					imageView.setImageResource(R.drawable.cyber_edu);
			}
			if (mobile_value_boolean.equals("appbook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.appbook);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("appBook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.appbook);
			}

			if (mobile_value_boolean.equals("paper_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.paper);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("paper_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.paper);
			}

			if (mobile_value_boolean.equals("nanet_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.nationallibrary);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("nanet_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.nanet);
			}

			if (mobile_value_boolean.equals("scholar_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					textView.setText(R.string.loanservice);
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("scholar_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.scholar);
			}

			if (mobile_value_boolean.equals("yesinsung_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				if (table.equals("en")) {
					// Another literal English label instead of a string resource.
					textView.setText("Education");
				} else {
					textView.setText(mobileValues[position]);
				}
				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("yesinsung_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.yesinung_img);
			}
			if (mobile_value_boolean.equals("staff_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("staff_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.yesinung_img);
			}
			
			if (mobile_value_boolean.equals("map_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("map_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.map);
			}

			if (mobile_value_boolean.equals("document_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("document_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.paper);
			}

			if (mobile_value_boolean.equals("schedule_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("schedule_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.event_board);
			}

			if (mobile_value_boolean.equals("bestbook_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("bestbook_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.recommend);
			}

			if (mobile_value_boolean.equals("clicker_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("clicker_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.studyroom);
			}

			if (mobile_value_boolean.equals("summary_true") || mobile_value_boolean.equals("help_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				
					textView.setText(mobileValues[position]);
				

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				if(mobile_value_boolean.equals("summary_true")){
					textView_gone.setText("summary_true");
				}else{
					textView_gone.setText("help_true");
				}

				
				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				// Library code "tjul" shows the studyroom icon for both keys; all others show the
				// summary icon.
				if (LibraryCode.equals("tjul")) {
					imageView.setImageResource(R.drawable.studyroom);
				}else{
					imageView.setImageResource(R.drawable.summary);
				}	
			}
			
			if (mobile_value_boolean.equals("elearn_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("elearn_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.cycl_krpia);
				
			}
			
			if (mobile_value_boolean.equals("lab_true")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				textView.setText(mobileValues[position]);

				TextView textView_gone = (TextView) gridView
					.findViewById(R.id.grid_item_title_gone);
				textView_gone.setText("lab_true");

				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);
				imageView.setImageResource(R.drawable.ahalab);
				
			}
			// A "false" entry keeps its grid slot but hides the label and icon, so the position
			// still counts toward getCount and the grid layout.
			if (mobile_value_boolean.equals("false")) {
				TextView textView = (TextView) gridView
					.findViewById(R.id.grid_item_label);
				ImageView imageView = (ImageView) gridView
					.findViewById(R.id.grid_item_image);

				textView.setVisibility(View.GONE);
				imageView.setVisibility(View.GONE);
			}
		}

		return gridView;
	}

	@Override
	public int getCount() {
		// The cell count follows mobileValues alone; mobileValues_tf is never checked against it.
		return mobileValues.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object is exposed; callers must read the cell's views, such as the hidden key,
		// to know what was picked.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every position reports id 0, so ids cannot tell items apart.
		return 0;
	}

}
