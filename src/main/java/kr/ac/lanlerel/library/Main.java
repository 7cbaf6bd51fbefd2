/*
 * Runs the app's home screen for one configured library. On create it restores language, stored
 * login and settings; when a network is present it fetches a JSON index from the library host on a
 * worker thread, then posts to `handler`, which builds the tabs, menu icon grid, notice list and
 * new-book grid from the parsed URLs and titles. Per-library codes from the application object
 * pick colours, hints, failure messages and extra panels. Login runs off the UI thread and reports
 * through `loginHandler`, while a right-side drawer holds login, language, push and version
 * settings. Most taps start other screens with a "searchpoint" type and a URL; some tabs load
 * pages into an embedded WebView whose history the back key walks before a press-twice exit.
 */
package kr.ac.lanlerel.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.navdrawer.SimpleSideDrawer;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the drawer, login and "more" links, and as the search box's
 * editor-action listener. The tab click handlers are replaced with inline listeners once the
 * library data has loaded.
 */
public class Main extends Activity implements View.OnClickListener,TextView.OnEditorActionListener {
	/**
	 * Right-side drawer inflated from the settings layout. Several paths open it when a feature
	 * needs a login, and `settingFlag` records whether it is open so the back key can close it
	 * first.
	 */
	private SimpleSideDrawer mSlidingMenu;
	private TextView randomTxt, useLancode, versionNow;
	private CheckBox randomPushBtn, pushcheckbox;
	private LinearLayout loginLayout,tab1,tab2,tab3,tab4,addViewLayout;
	private RelativeLayout languageCheck,verCheck;
	private EditText id, pw,findItem;
	private TextView user;

	/**
	 * Static and sized 30, so titles and keys persist across Main instances. Each parse resets
	 * every slot to the marker "false" before filling one slot per center-menu entry in server
	 * order.
	 */
	static final String[] MENU_TITLES = new String[30];
	/**
	 * Menu keys (`l_note` values) kept in their original case, parallel to `MENU_TITLES`. The icon
	 * grid adapter receives them, and the grid click handler matches a tapped item's hidden key
	 * text against exact strings.
	 */
	static final String[] MENU_KEYS = new String[30];
	/**
	 * Every Main instance appends itself here in `onCreate`, and the same list is handed to
	 * `LC.actLists`.
	 */
	public static ArrayList<Activity> actList = new ArrayList<Activity>();

	private Button loginBtn,logoutBtn;
	private GridView iconGridview,newbookGrid;
	private View tabView1,tabView2,tabView3,tabView4;
	private ListViewAdapter boardAdapter;

	/**
	 * Up to four notice entries (`l_id`, `l_title`) from the index's `BoardDatas`. It is cleared
	 * before each fill, and `handler` hides the notice section when it stays empty.
	 */
	private ArrayList<HashMap<String, Object>> boardArray = new ArrayList<HashMap<String, Object>>();
	/**
	 * Cover bitmaps appended by `LogBitmap.onPostExecute` as each download finishes. A failed
	 * download adds null, and `NewBookImageAdapter` reads indexes 0–3.
	 */
	private ArrayList<Bitmap> NEW_BOOK_LIST_IMAGE = new ArrayList<Bitmap>();
	/**
	 * Clears `exitFlag` on message 0, which `onKeyDown` posts 2000 ms after the first back press,
	 * so a second press only exits within that window.
	 */
	private Handler exitHandler;
	/**
	 * Set only by `doWebViewLoadRead`. It stays null until a tab loads a page inline, and
	 * `onKeyDown` checks for null before walking its history.
	 */
	private WebView otherView_wv;

	/**
	 * `homeTitle` and the other tab URLs and titles below come from the index's `TopMenu`; the
	 * remaining menu URLs and titles come from `CenterMenu`. Any menu the server omits leaves its
	 * field null, or "" for the two ebook fields.
	 */
	private String ebookURL="" , ebookTitle = "", homeTitle; // 각메뉴별 Title
	private String introURL, guideURL, contactURL, noticeURL, lostURL, reviewURL,FAQURL,scheduleURL; // 각메뉴별 URL
	private String introTitle, noticeTitle,lostTitle,eventTitle, reviewTitle,faqTitle, scheduleTitle ;// 각메뉴별 Title
	private String bookingURL, wishListURL,eLearningURL,msgURL,bookStatusTitle,wishBookTitle,eLearningTitle; // 각메뉴별 URL
	private String audioBookURL,recommendURL,myCollectionURL; // 각메뉴별 URL
	private String audioBookTitle,recommendTitle,qnaTitle,myfolderTitle,myCollectionTitle,studyRoomURL,qnaURL; // 각메뉴별 Title
	private String helpURL,pcURL,rissURL,mediaStatusURL; // 각메뉴별 URL
	private String helpTitle,pcTitle,rissTitle,mediaStatusTitle,dbTitle; // 각메뉴별 URL
	private String lendBestURL,staffURL,mapURL,bestBookURL,bestBookTitle,AhaLabURL;
	/**
	 * `idCardType` holds the entry's `l_note` and is passed to the native ID card screen.
	 * `idCardURL` decides whether that screen or a web page is used.
	 */
	private String lendBestTitle,staffTitle,mapTitle,AhaLabTitle,idCardURL,idCardType,idCardTitle;
	private String studyRoomTitle,eventURL,documentTitle,documentURL;
	private LinearLayout errorCall;

	/**
	 * Each center-menu entry appends a map here.
	 */
	private ArrayList<HashMap<String, Object>> CenterMenuArray = new ArrayList<HashMap<String, Object>>();
	/**
	 * These three arrays are parallel and hold at most four new books. Slot n holds the 1-based
	 * position text, the cover URL and the `l_mast_id`; unused slots stay "".
	 */
	private String[] NEW_BOOK_LIST_No = {"", "","","" };// 신착도서 이미지 리스트
	private String[] NEW_BOOK_LIST_URL = {"", "","","" };// 신착도서 URL리스트
	private String[] NEW_BOOK_LIST_MAST={"","","","" };
	/**
	 * Number of new books parsed (0–4). `handler` shows the new-book section only when it is above
	 * zero.
	 */
	private int newBookCount = 0; 	// 신착도서 불러왔을때 데이터 개수 카운트
	private TextView[] tvArray;
	/**
	 * Which bottom tab is active (1–4). It starts at 1 in every instance, so tapping tab 1 does
	 * nothing until another tab has been chosen.
	 */
	private int TabFlag=1;

	/**
	 * `exitFlag` is true between the first and second back press of a press-twice exit.
	 * `gridViewResized` makes the icon grid grow only once after layout.
	 */
	private boolean exitFlag = false, gridViewResized;
	SharedPreference share = new SharedPreference();
	LCCommon LC = new LCCommon();
	Login login = new Login();

	String userID = "", userPW = "", userName = "";
	String strLoadUrl = "";
	String Library_domain = "";
	String LibraryCode = "", strUserID="", strUserPassword="", clickerMsg="";
	/**
	 * Login type argument passed unchanged to every `login.LibtechLogin` call in this class.
	 */
	String strRadioButtonGubun = "1";
	String lancode;
	/**
	 * Written by the login worker thread and read by `loginHandler` after the worker's message
	 * arrives, so the handler sees the result of that attempt.
	 */
	Boolean LoginOK = false;
	/**
	 * Counts filled center-menu slots during parsing, so it ends equal to the number of
	 * center-menu entries. It is the item count used when resizing the icon grid.
	 */
	int columnNum = 0;
	/**
	 * Columns assumed for the icon grid when computing its row count.
	 */
	int columnCount = 4;
	/**
	 * True while the settings drawer is closed. Every path that toggles the drawer open sets it
	 * false, and the back key toggles it shut and sets it true.
	 */
	boolean settingFlag = true;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets a thread policy that permits every operation on this thread, so StrictMode does not
		// stop network or disk work run here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Any stored value other than "en" selects Korean, both for the locale and for the
		// language label further down.
		lancode= share.getSharedPreference(Main.this,"lancode");
		if(lancode.equals("en")){
			LC.setLocale(Main.this, "en");
		}else{
			LC.setLocale(Main.this, "ko");
		}
		// Locale and menu setup run before `setContentView`-dependent lookups, so the strings used
		// below follow the chosen language.
		LC.MenuSetting(Main.this);
		actList.add(this);
		LC.actLists = actList;

		// Only message 0 is handled. It re-arms the back-key exit prompt after the 2000 ms delay
		// posted in `onKeyDown`.
		exitHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 0)
					exitFlag = false;
			}
		};

		// Host and library code come from the application object. The host prefixes every relative
		// URL built in this class, and the code drives all per-library branches.
		Library_domain = ((LibtechGlobal) getApplicationContext()).GLOBAL_STRING_USER_HOST;
		LibraryCode = ((LibtechGlobal) getApplicationContext()).GLOBAL_STRING_LIBRARYCODE;

		userID = LC.GetUserRead(Main.this, "userid");
		userPW = LC.GetUserRead(Main.this, "userpassword");
		userName = LC.GetUserRead(Main.this, "username");

		// Without a network, neither the deep-link login nor `LibraryDataSetting` runs. `handler`
		// is then never posted, so tabs 2–4, the menu grid and the lists stay unwired.
		if (!LC.GetNetworkInfo(Main.this)) {
			Toast.makeText(Main.this, "WiFi 또는 LTE 연결 상태를 확인해주세요", Toast.LENGTH_LONG).show();
		} else {
			AndroidVersionCheck();

			/* 외부 링크로 id/pw가 넘어온 경우 다시 로그인 */
			Intent intent = getIntent();
			// A VIEW intent carrying both "id" and "pw" query parameters replaces the stored login
			// when either value differs. Example: stored id "a" with link id "b" logs out, logs in
			// as "b" and restarts Main.
			String root = intent.getAction();
			if (Intent.ACTION_VIEW.equals(root)) {

				Uri uri = intent.getData();
				if (uri != null) {
					String id = uri.getQueryParameter("id");
					String pw = uri.getQueryParameter("pw");

					if( (id !=null) && (pw !=null) ) {
						if( !userID.equals(id) || !userPW.equals(pw) ) {
							// After logging out, the stored fields are re-read so the rest of
							// `onCreate` reflects the logged-out state if the new login fails.
							login.LogOut(Main.this);
							userID = LC.GetUserRead(Main.this, "userid");
							userPW = LC.GetUserRead(Main.this, "userpassword");
							userName = LC.GetUserRead(Main.this, "username");

							// On success this instance finishes and a fresh Main starts, which
							// rebuilds the screen with the new stored login. On failure only a
							// toast is shown and setup continues.
							if (login.LibtechLogin(Main.this,id.trim(), pw.trim(), strRadioButtonGubun)) {
								Intent gomain = new Intent(Main.this, Main.class);
								finish();
								startActivity(gomain);
							} else {
								Toast.makeText(Main.this, "로그인 후 이용하시기 바랍니다.", Toast.LENGTH_SHORT).show();
							}

						}
					}
				}
			}

			// Runs after the deep-link check, so the index fetch and UI build start only once any
			// login swap is settled.
			LibraryDataSetting();
		}

		// The drawer wraps the activity content; the views below are then found through the
		// activity.
		mSlidingMenu = new SimpleSideDrawer(this);
		mSlidingMenu.setRightBehindContentView(R.layout.setting_menu);
		tab1 = (LinearLayout) findViewById(R.id.mainTab1);
		tab2 = (LinearLayout) findViewById(R.id.mainTab2);
		tab3 = (LinearLayout) findViewById(R.id.mainTab3);
		tab4 = (LinearLayout) findViewById(R.id.mainTab4);
		// Tab 4 starts hidden; `handler` shows it only when the index supplies an ID card URL.
		tab4.setVisibility(View.GONE);

		// These listeners route to `onClick`, which has no case for the tab ids. Taps do nothing
		// until `handler` installs the real tab listeners.
		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		tab3.setOnClickListener(this);
		tab4.setOnClickListener(this);

		tabView1 = findViewById(R.id.mainTabView1);
		tabView2 = findViewById(R.id.mainTabView2);
		tabView3 = findViewById(R.id.mainTabView3);
		tabView4 = findViewById(R.id.mainTabView4);

		languageCheck = (RelativeLayout) findViewById(R.id.selectLanguageLayout);
		verCheck = (RelativeLayout) findViewById(R.id.upgradeLayout);
		errorCall = (LinearLayout) findViewById(R.id.callLayout);
		languageCheck.setOnClickListener(this);
		verCheck.setOnClickListener(this);
		errorCall.setOnClickListener(this);

		// The `setting` field is declared further down, just before `onClick`.
		setting = (Button) findViewById(R.id.settihgBtn);
		loginBtn = (Button) findViewById(R.id.loginBtn);
		logoutBtn = (Button) findViewById(R.id.logoutBtn);

		setting.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		logoutBtn.setOnClickListener(this);

		RelativeLayout settingTop = (RelativeLayout) findViewById(R.id.settting_top);

		// Header colour of the settings panel chosen by library code. Codes not listed get the
		// default blue in the last branch, and the first group also swaps the login button
		// drawable.
		if(LibraryCode.equals("yongin") || LibraryCode.equals("yscl") || LibraryCode.equals("cnue")
				|| LibraryCode.equals("silla") || LibraryCode.equals("djcl")){
			settingTop.setBackgroundColor(Color.rgb(53, 89, 135));
			loginBtn.setBackgroundResource(R.drawable.round_background_loginbtn_navy1);
		}else if(LibraryCode.equals("baul")){
			settingTop.setBackgroundColor(Color.rgb(0, 71, 157));
		}else if(LibraryCode.equals("kpcl")){
			settingTop.setBackgroundColor(Color.rgb(141, 28, 35));
		}else if(LibraryCode.equals("stul")){
			settingTop.setBackgroundColor(Color.rgb(46, 108, 154));
		}else if(LibraryCode.equals("dacl")){
			settingTop.setBackgroundColor(Color.rgb(205, 62, 116));
		}else if(LibraryCode.equals("kkot") ||  LibraryCode.equals("chimsin") || LibraryCode.equals("siul")){
			settingTop.setBackgroundColor(Color.rgb(60, 80, 137));
		}else if(LibraryCode.equals("dwcl")){
			settingTop.setBackgroundColor(Color.rgb(10, 39, 105));
		}else if(LibraryCode.equals("joongbu")){
			settingTop.setBackgroundColor(Color.rgb(146, 49, 40));
		}else{
			settingTop.setBackgroundColor(Color.rgb(61, 133, 214));
		}

		loginLayout = (LinearLayout) findViewById(R.id.loginLayout);
		id = (EditText) findViewById(R.id.edit_id);
		pw = (EditText) findViewById(R.id.edit_pw);
		// This library logs in with a student number and a phone number in place of a password, so
		// the hints change and an extra guide line appears.
		if (LibraryCode.equals("yscl")) {
			id.setHint("학번");
			pw.setHint("핸드폰번호");
			TextView guidHpInfo = (TextView)findViewById(R.id.guidHpInfo);
			guidHpInfo.setVisibility(View.VISIBLE);
		}
		user = (TextView) findViewById(R.id.loginText);
		// This local shadows the field but looks up the same view id, so these backgrounds replace
		// any set earlier for the same button.
		Button loginBtn = (Button)findViewById(R.id.loginBtn);
		if (LibraryCode.equals("bcul")) {
			loginBtn.setBackgroundResource(R.drawable.round_background_loginbtn_navy);
		}else if (LibraryCode.equals("baul")) {
			loginBtn.setBackgroundResource(R.drawable.round_background_loginbtn_deepblue);
		}

		findItem = (EditText)findViewById(R.id.findTxt);
		// Enter or search on the keypad is handled by `onEditorAction`.
		findItem.setOnEditorActionListener(this); // 키패드 엔터키 불렀을때 이벤트처리

		randomTxt = (TextView) findViewById(R.id.txtRandom);
		Resources res = getResources();
		// `nextInt` needs a positive bound, so the resource array must hold at least one message.
		String[] randomIdea = res.getStringArray(R.array.array_notice);
		Random rlist = new Random();
		String msg = randomIdea[rlist.nextInt(randomIdea.length)];
		randomTxt.setText(msg);

		useLancode = (TextView) findViewById(R.id.txtLanguageType);
		if(lancode.equals("en")){
			useLancode.setText(R.string.english);
		}else{
			useLancode.setText(R.string.korean);
		}

		String phoneVersion = "";

		versionNow = (TextView) findViewById(R.id.txtVerNow);
		phoneVersion = LC.GetMyPhoneVersion(this);

		// An 8-character version is shown as 4.2.2 digits with dots, e.g. "12345678" becomes
		// "1234.56.78". Any other length is shown unchanged.
		if (phoneVersion.length() == 8) {
			phoneVersion = phoneVersion.substring(0, 4) + "." + phoneVersion.substring(4, 6) + "." + phoneVersion.substring(6, 8);
		}

		versionNow.append(" " + phoneVersion);

		randomPushBtn = (CheckBox) findViewById(R.id.randomCheck);
		// Persists the random-message choice as "yes" or "no" and shows or hides the message to
		// match.
		randomPushBtn.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				switch (buttonView.getId()) {
					case R.id.randomCheck:
						if (buttonView.isChecked()) {
							randomTxt.setVisibility(View.VISIBLE);
							share.putSharedPreference(Main.this, "random", "yes");
						} else {
							randomTxt.setVisibility(View.GONE);
							share.putSharedPreference(Main.this, "random", "no");
						}

						break;
				}
			}
		});

		// The listener is already attached, so checking the box here fires it and writes "yes"
		// back, which is the same value just read.
		if (share.getSharedPreference(Main.this, "random").equals("yes")) {
			randomPushBtn.setChecked(true);
			randomTxt.setVisibility(View.VISIBLE);
		} else {
			randomPushBtn.setChecked(false);
			randomTxt.setVisibility(View.GONE);
		}
		// Push settings apply only to a logged-in user. Without a stored user id the box is
		// disabled, and any stored value other than "false" shows it as checked.
		pushcheckbox = (CheckBox) findViewById(R.id.PushCheck);
		if (!LC.GetUserRead(Main.this, "userid").equals("")) {
			if (share.getSharedPreference(Main.this, "push").equals("false")) {
				pushcheckbox.setChecked(false);
			} else {
				pushcheckbox.setChecked(true);
			}
		} else {
			pushcheckbox.setEnabled(false);
		}
		// Attached after the initial `setChecked`, so restoring the saved state does not call
		// `PushCheck`. Only user toggles send "add" or "cancle".
		pushcheckbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked) {
				switch (buttonView.getId()) {
					case R.id.PushCheck:
						if (buttonView.isChecked()) {
							login.PushCheck(Main.this, "add");
						} else {
							login.PushCheck(Main.this, "cancle");
						}

						break;
				}
			}
		});

		// Any stored user id counts as an automatic login and is copied into the global user id.
		Boolean autoLogin = false;

		if(!LC.GetUserRead(Main.this, "userid").equals("")) {
			autoLogin = true;
		}

		if(autoLogin) {
			((LibtechGlobal) getApplicationContext()).GLOBAL_USERID = LC.GetUserRead(Main.this, "userid");
		}

		// Target container for inline web pages loaded by `doWebViewLoadRead`.
		addViewLayout = (LinearLayout)findViewById(R.id.otherLayout);
		LinearLayout pushLayout = (LinearLayout)findViewById(R.id.pushLayout);
		// The logged-in look (name, logout button, push settings) needs both a stored id and a
		// stored password; otherwise the push row is hidden.
		if (!userID.equals("") && !userPW.equals("")) {
			loginLayout.setVisibility(View.GONE);
			user.setText(userName + " 님");
			logoutBtn.setVisibility(View.VISIBLE);
			pushLayout.setVisibility(View.VISIBLE);
		} else {
			pushLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears a leftover search term on return from the search screen. The hint is reset only when
	 * text was present.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		/** 검색어 처리 **/
		if(findItem != null) {
			String key = findItem.getText().toString().trim();
			if(!LC.isNullOrEmpty(key)) {
				findItem.setText("");
				findItem.setHint("검색어를 입력하세요");
			}
		}
	}

	/**
	 * Shows the loading dialog, then fetches and parses the index on a worker thread. Message 0 to
	 * `handler` hides the dialog and builds the UI on the main thread, and the handler runs even
	 * when parsing failed.
	 */
	private void LibraryDataSetting() {
		CDialog.showLoading(Main.this);

		new Thread(new Runnable() {
			public void run() {
				// 도서관별 정보 불러오기
				GetLibraryInformation();
				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Compares versions as integers after removing dots. Example: "1.2.3" gives 123 and "1.2.4"
	 * gives 124, so 123 < 124 shows the update popup. Any character other than digits and dots
	 * makes `parseInt` throw.
	 */
	private void AndroidVersionCheck() {
		String nowVersion = LC.GetMyPhoneVersion(this);  // 현재 모바일 버전
		String androidVersion = LC.GetAndroidVersion(this);
		int iLibraryVersion = Integer.parseInt(nowVersion.replace(".", ""));
		int iAndroidVersion = Integer.parseInt(androidVersion.replace(".", ""));

		if (iLibraryVersion < iAndroidVersion) {
			ShowUpdatePopup();
		}
	}

	/**
	 * 해당 도서관 정보 불러와서 넘겨주기
	 */
	private void GetLibraryInformation() {
		// Every library serves its index from the same path under its own host.
		String url = Library_domain + "/M/indexMobile";
		ReturnLibraryInformation(url);
	}

	/**
	 * JSON으로 불러온 정보들을 화면 이미지에 셋팅하기
	 *
	 * @param jsonURL
	 */
	@SuppressWarnings("unused")
	private void ReturnLibraryInformation(String jsonURL) {
		// Runs on the worker thread from `LibraryDataSetting`. Any exception, such as a missing
		// key for `getJSONObject` or `getJSONArray`, lands in the single catch, and every section
		// after the failing one is left unparsed.
		try{
			JSONmethod json = new JSONmethod();
			// A null result skips all parsing, so `handler` then finds every menu URL unset and
			// hides tabs 2–4.
			JSONObject list = json.downloadUrl(jsonURL, Main.this);

			if(list != null){
					/*플레이스토어 버전 얻기*/
				if(!list.isNull("l_android_app_version")) {
					((LibtechGlobal) getApplication()).PlayStoreVersion = list.getString("l_android_app_version");
				}
					/* 기존 GET 방식 사용여부 */
				if(!list.isNull("userLoginParamEncrypt")) {
					// Only the exact value "예" turns the flag on; any other value, or a missing
					// key, leaves it false. Later URL builders pass raw credentials when it is
					// true and URI-encoded ones when it is false.
					String strLoginParamEncrypt  = list.get("userLoginParamEncrypt").toString();
					if(!LC.isNullOrEmpty(strLoginParamEncrypt) && strLoginParamEncrypt.equals("예")) {
						((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt = true;
					} else {
						((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt = false;
					}
				} else {
					((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt = false;
				}

				// Shown by `handler` only for the "dscl" library.
				if(!list.isNull("l_clicker_message")) {
					clickerMsg = list.get("l_clicker_message").toString(); // 클리커 관련 메시지
				}

				// Top menu entries are classified by substrings of their lower-cased URL, and the
				// first matching branch wins. Example: a URL containing "m/indexmobile" sets only
				// the home title; when two entries match the same branch, the later one
				// overwrites.
				JSONObject mobileMenu = list.getJSONObject("_ModelMobileMenu");
				JSONArray topMenu = mobileMenu.getJSONArray("TopMenu");
				if (topMenu != null) {
					for (int i = 0; i < topMenu.length(); i++) {
						JSONObject en = topMenu.getJSONObject(i);
						if(en.getString("l_menuurl").toLowerCase().contains("m/indexmobile")) {
							homeTitle = en.getString("l_menutitle");
						} else if(en.getString("l_menuurl").toLowerCase().contains("search/bestbook50") ||
								en.getString("l_menuurl").toLowerCase().contains("recommendation") ) {
							bestBookURL = en.getString("l_menuurl");
							bestBookTitle = en.getString("l_menutitle");
						} else if(en.getString("l_menuurl").toLowerCase().contains("myfolder") ||
								en.getString("l_menuurl").toLowerCase().contains("mylibrary") ) {
							myCollectionURL = en.getString("l_menuurl");
							myCollectionTitle = en.getString("l_menutitle");
						} else if(en.getString("l_menuurl").toLowerCase().contains("native") ||
								en.getString("l_menuurl").toLowerCase().contains("mobilebarcode")) {
							// `idCardURL` keeps "native" or "mobilebarcode" in its text, and the
							// tab 4 handler later checks for "native" to choose the native card
							// screen.
							idCardURL = en.getString("l_menuurl");
							idCardType = en.getString("l_note");
							idCardTitle = en.getString("l_menutitle");
						}
					}
				}

				JSONArray centerMenu;
				if(mobileMenu.getJSONArray("CenterMenu") != null){
					centerMenu = mobileMenu.getJSONArray("CenterMenu");
					if(centerMenu != null) {
						// Every one of the 30 slots is reset first, so stale entries from an
						// earlier parse disappear. A center menu longer than 30 entries overflows
						// the arrays and ends parsing in the catch.
						int menuCnt = 0;
						for(int i =0; i < MENU_TITLES.length;i++){
							MENU_TITLES[i] = "false";
							MENU_KEYS[i] = "false";
						}
						HashMap<String,Object> LIST_ITEM = new HashMap<String,Object>();
						for (int i=0; i < centerMenu.length() ; i ++) {

							JSONObject en = centerMenu.getJSONObject(i);
							MENU_TITLES[menuCnt] = en.getString("l_menutitle");
							MENU_KEYS[menuCnt] = en.getString("l_note"); // 메뉴 구분값
							menuCnt++;

							// After the first entry fills slot 0, this test passes and `columnNum`
							// becomes 1, and so on once per entry. It ends equal to the entry
							// count, e.g. 10 entries give 10.
							if(MENU_TITLES[columnNum] != "false") {
								columnNum++;
							}
							LIST_ITEM.put("l_menutitle", en.getString("l_menutitle"));
							LIST_ITEM.put("l_menuurl", en.getString("l_menuurl")); // 메뉴별 url 주소
							// Branch matching is case-insensitive because the key is lower-cased
							// here, while `MENU_KEYS` keeps the original case for the grid click
							// handler.
							String menuGubun = en.getString("l_note").toLowerCase();
							CenterMenuArray.add(LIST_ITEM);

							if (menuGubun.equals("intro_true")) {
								introURL = en.getString("l_menuurl");
								introTitle = en.getString("l_menutitle");
							} else if (menuGubun.equals("document_true")) {
								documentURL = en.getString("l_menuurl");
								documentTitle = en.getString("l_menutitle");
							} else if (menuGubun.equals("guide_true")) {
								guideURL = en.getString("l_menuurl");
							} else if (menuGubun.equals("contact_true")) {
								contactURL = en.getString("l_menuurl");
							} else if (menuGubun.equals("notice_true") || menuGubun.equals("bugs_notice_true")) {
								noticeURL = en.getString("l_menuurl");
								noticeTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("event_true")||menuGubun.equals("free_true")){
								eventURL = en.getString("l_menuurl");
								eventTitle = en.getString("l_menutitle");
							} else if (menuGubun.equals("lost_true")) {
								lostURL = en.getString("l_menuurl");
								lostTitle = en.getString("l_menutitle");
							} else if (menuGubun.equals("review_true")) {
								reviewURL = en.getString("l_menuurl");
								reviewTitle = en.getString("l_menutitle");
							} else if (menuGubun.equals("schedule_true")) {
								scheduleURL = en.getString("l_menuurl");
								scheduleTitle = en.getString("l_menutitle");
							} else if (menuGubun.equals("faq_true") ) {
								FAQURL = en.getString("l_menuurl");
								faqTitle = en.getString("l_menutitle");
							}else if(menuGubun.equals("qna_true")) {
								qnaTitle = en.getString("l_menutitle");
								qnaURL = en.getString("l_menuurl");
							} else if(menuGubun.equals("bookstatus_true")) {
								bookingURL = en.getString("l_menuurl");
								bookStatusTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("wishbook_true")) {
								wishListURL = en.getString("l_menuurl");
								wishBookTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("elearn_true")) {
								eLearningURL = en.getString("l_menuurl");
								eLearningTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("msg_true")) {
								msgURL = en.getString("l_menuurl");
							} else if(menuGubun.equals("reconmmend_true")) {
								recommendTitle = en.getString("l_menutitle");
								recommendURL = en.getString("l_menuurl");
							} else if(menuGubun.equals("audiobook_true")) {
								audioBookTitle = en.getString("l_menutitle");
								audioBookURL = en.getString("l_menuurl");
							} else if(menuGubun.equals("myfolder_true")) { // 마이폴더
								myfolderTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("studyroom_true")){ // 그룹스터디실
								studyRoomURL = en.getString("l_menuurl");
								studyRoomTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("db_true")){ // 학술DB
								dbTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("help_true")){ // 도움말(대학도서관 메뉴)
								helpURL = en.getString("l_menuurl");
								helpTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("pc_true")){ // pc 정보제공시스템(대학도서관 메뉴)
								pcURL = en.getString("l_menuurl");
								pcTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("riss_true")){ // riss(대학도서관 메뉴)
								rissURL = en.getString("l_menuurl");
								rissTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("bestbook_true")){ // 대출우수회원 도서(대학도서관 메뉴)
								lendBestURL = en.getString("l_menuurl");
								lendBestTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("mediastatus_true")){ // 영상미디어 현황(대학도서관 메뉴)
								mediaStatusURL = en.getString("l_menuurl");
								mediaStatusTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("staff_true")){ // 부서별 담당자 소개(대학도서관 메뉴)
								staffURL = en.getString("l_menuurl");
								staffTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("map_true")){ // 도서관 Map 정보(대학도서관 메뉴)
								mapURL = en.getString("l_menuurl");
								mapTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("lab_true")){ // 대학도서관 AhaLab
								AhaLabURL = en.getString("l_menuurl");
								AhaLabTitle = en.getString("l_menutitle");
							} else if(menuGubun.equals("ebook_true")){ // 전자책
								ebookURL = en.getString("l_menuurl");
								ebookTitle = en.getString("l_menutitle");
							}
						}
					}
				}

				JSONArray BestBookList;
				// `boardArray` is cleared before refilling, and entries beyond the fourth are
				// ignored.
				if (list.getJSONArray("BoardDatas")  != null) {
					BestBookList = list.getJSONArray("BoardDatas");
					boardArray.clear();
					if(BestBookList != null){
						// At most four notices are kept. Example: 7 entries give 4 and 2 entries
						// give 2.
						int boardListCount = BestBookList.length() < 4 ? BestBookList.length() : 4; //4개 제한
						for (int i =0 ; i < boardListCount ; i++) {
							HashMap<String,Object> LIST_ITEM = new HashMap<String,Object>();
							JSONObject en = BestBookList.getJSONObject(i);
							LIST_ITEM.put("l_id", en.getString("l_id"));
							LIST_ITEM.put("l_title", en.getString("l_title"));
							boardArray.add(LIST_ITEM);
						}
					}
				}

				LinearLayout newLayout = (LinearLayout)findViewById(R.id.newBookLayout);
				newbookGrid = (GridView)findViewById(R.id.newBookGridview);

				JSONArray BooknewArray;
				if (list.getJSONArray("NewBooks") != null){
					BooknewArray = list.getJSONArray("NewBooks");
					newBookCount = 0;
					if(BooknewArray != null) {
						// At most four new books fit the four-slot arrays. `newBookCount` advances
						// in step with `i`, so book n goes to slot n-1 with position text "n".
						int newbookListCount = BooknewArray.length() < 4 ? BooknewArray.length() : 4; //4개 제한
						for (int i =0 ; i < newbookListCount ; i++) {
							JSONObject en = BooknewArray.getJSONObject(i);
							NEW_BOOK_LIST_No[newBookCount] = String.valueOf(i+1); //신착도서
							NEW_BOOK_LIST_URL[newBookCount] = en.getString("l_image_url");
							NEW_BOOK_LIST_MAST[newBookCount] = en.getString("l_mast_id");
								/* '/sponge/images' 경로인 경우 도메인을 붙인다 */
							String strImageURL = NEW_BOOK_LIST_URL[newBookCount];
							// Covers under "/sponge/images" are relative and get the library host
							// prepended. Example: "/sponge/images/a.jpg" becomes host +
							// "/sponge/images/a.jpg"; other URLs are used as given.
							if(strImageURL.toLowerCase().contains("/sponge/images")) {
								strImageURL = Library_domain + NEW_BOOK_LIST_URL[newBookCount];
							}
							// One download task starts per cover, and each completion appends to
							// `NEW_BOOK_LIST_IMAGE` and resets the grid adapter.
							new LogBitmap().execute(strImageURL);
							newBookCount++;
						}
					}else {
						newLayout.setVisibility(View.GONE);
					}
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sizes the list to show every row without scrolling. Each row is measured unconstrained and
	 * the dividers between rows are added. Example: 3 rows of 40 px with a 1 px divider give 120 +
	 * 2 = 122 px. It is called only with a non-empty adapter.
	 */
	public void listViewHeightSet(Adapter adapter, ListView adList){

		int totalHeight = 0;
		for(int i = 0; i < adapter.getCount(); i++){
			View listItem = adapter.getView(i, null, adList);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = adList.getLayoutParams();
		params.height = totalHeight + (adList.getDividerHeight() * (adapter.getCount() - 1));
		adList.setLayoutParams(params);
	}
	/**
	 * Grows the grid to fit all rows, assuming its current height is one row. Example: 10 items
	 * over 4 columns gives ceil(2.5) = 3, so the height triples. When there are more than four
	 * items, the given title is saved under "enterRow".
	 */
	@SuppressLint("NewApi")
	private void resizeGridView(GridView gridView, int itemCount, int columnCount, String title) {
		if(itemCount > 4) {
			share.putSharedPreference(Main.this, "enterRow", title);
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		// Setting new layout params triggers another layout pass, which is why the caller guards
		// with `gridViewResized` so the height is not multiplied again.
		params.height = gridView.getHeight() * (int) Math.ceil( (double)itemCount / columnCount );
		gridView.setLayoutParams(params);
	}
	Button setting;
	/**
	 * Shared click target for the login form, drawer buttons, "more" links, feedback mail, search
	 * and the extra panel for one library. Ids not listed here, including the tab layouts, are
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// An id is always required. A password is required for every library except "djcl",
			// and "yscl" words the prompt as a phone number.
			case R.id.loginBtn:
				if (id.getText().toString().trim().equals("")) {
					Toast.makeText(Main.this, "아이디를 입력해주세요.", Toast.LENGTH_SHORT).show();
				} else {
					if(!LibraryCode.equals("djcl")) {
						if (pw.getText().toString().trim().equals("")) {
							if (LibraryCode.equals("yscl")) {
								Toast.makeText(Main.this, "핸드폰 번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(Main.this, "비밀번호를 입력해주세요.", Toast.LENGTH_SHORT).show();
							}
							return;
						}
					}

					// With the global `LoginPassword` flag on, id and password are AES-encoded
					// before login; otherwise `ShowLoginProcess` sends them as typed. Both paths
					// finish by posting to `loginHandler`.
					if(((LibtechGlobal) getApplicationContext()).LoginPassword) {
						CDialog.showLoading(Main.this);
						new Thread(new Runnable() { public void run() { // 로그인은 UI 쓰레드 밖에서, 결과는 loginHandler가 보여준다
						try {
							strUserID = AES256Cipher.AES_Encode(id.getText().toString().trim(),"YOUR_AES256_KEY_PLACEHOLDER_HERE");
							strUserPassword = AES256Cipher.AES_Encode(pw.getText().toString().trim(), "YOUR_AES256_KEY_PLACEHOLDER_HERE");
							LoginOK = login.LibtechLogin(Main.this,strUserID, strUserPassword, strRadioButtonGubun); // 로그인수행
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Posted even when encoding or login throws, so the loading dialog is
						// always hidden. `LoginOK` then keeps its previous value.
						loginHandler.sendEmptyMessage(0);
						}}).start();
					} else {
						ShowLoginProcess();
					}
				}
				break;
			// Opening the drawer clears `settingFlag` so the next back press closes the drawer.
			case R.id.settihgBtn:
				mSlidingMenu.toggleRightDrawer();
				settingFlag = false;
				break;
			case R.id.yonginlogin:
				mSlidingMenu.toggleRightDrawer();
				settingFlag = false;
				break;
			// After logout a new Main is started, so the screen rebuilds from the now-cleared
			// stored login.
			case R.id.logoutBtn:
				login.LogOut(Main.this);
				Toast.makeText(Main.this, "[" + userName + "]님 로그아웃되었습니다", Toast.LENGTH_SHORT)	.show();
				Intent ii = new Intent(Main.this, Main.class);
				startActivity(ii);
				break;
			case R.id.selectLanguageLayout:
				Intent intent = new Intent(Main.this, Language.class);
				startActivity(intent);
				break;
			// Opens the store web page for this app's own package name.
			case R.id.upgradeLayout:
				Intent it2 = new Intent (Intent.ACTION_VIEW);
				it2.setData(Uri.parse("https://market.android.com/details?id=" + getPackageName()));
				startActivity(it2);
				break;
			case R.id.lendMoreGoTxt: // 메인추천도서 더보기
				Intent i = new Intent(Main.this, SpongeWebView.class);
				i.putExtra("searchpoint", LC.TypeLendBookMore);
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
				break;
			case R.id.newMoreGoTxt: // 메인 신착도서 더보기
				Intent i2 = new Intent(Main.this, SpongeWebView.class);
				i2.putExtra("searchpoint", LC.TypeNewBookMore);
				startActivity(i2);
				break;
			case R.id.boardMoreGoTxt: // 메인 공지사항 더보기
				Intent i3 = new Intent(Main.this, SpongeWebView.class);
				i3.putExtra("searchpoint", LC.TypeBoardMore);
				i3.putExtra("title", "공지사항");
				startActivity(i3);
				break;
			// Builds a feedback mail intent with the library name in subject and body. If a
			// resolved activity's package ends in ".gm" or its name contains "gmail", the last
			// such match is made the explicit target; otherwise the system picks a handler.
			case R.id.callLayout: // 건의사항
				Intent it3 = new Intent(Intent.ACTION_SEND);
				it3.setType("plain/text");
				List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(it3, 0);
				ResolveInfo ri = null;
				for (ResolveInfo info : resInfo) {
					if (info.activityInfo.packageName.endsWith(".gm")	|| info.activityInfo.name.toLowerCase().contains("gmail")) {
						ri = info; // 어떤 리졸브 인포 객체인지 변수처리한다.
					}
				}

				if (ri != null) { // 레졸브 인포 명칭을 클래스 명으로 하여
					it3.setClassName(ri.activityInfo.packageName,ri.activityInfo.name); // 인텐트에 명시적으로 담는다.

				}

				String libraryName = ((LibtechGlobal) getApplication()).GLOBAL_STRING_LIBRARYNAME;
				String[] strTo = { "support@mail.example" };
				it3.putExtra(Intent.EXTRA_EMAIL, strTo);
				it3.putExtra(Intent.EXTRA_SUBJECT, libraryName + " App에 대한 개선사항입니다.");
				it3.putExtra(Intent.EXTRA_TEXT, libraryName + " App에 대한 개선사항을 입력해주세요.");
				startActivity(it3);

				break;
			// Same search launch as `onEditorAction`. The trimmed text, which may be empty, is
			// passed as "searchKey".
			case R.id.findBtn:
				String search = findItem.getText().toString().trim();
				Intent findIntent = new Intent(Main.this, SpongeWebView.class);
				findIntent.putExtra("searchpoint", LC.TypeSearch);
				findIntent.putExtra("searchKey", search);
				startActivity(findIntent);
				break;
			// Contact dial and blog link belong to the extra panel that `handler` shows only for
			// "kmcl".
			case R.id.kmcl_phone: /*상황실*/
				Intent chtt = new Intent(Intent.ACTION_DIAL);
				chtt.setData(Uri.parse("tel:0212345678"));
				startActivity(chtt);
				break;
			case R.id.kmcl_blog: /*도서관 블로그*/
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.naver.com/sampleblog")));
				break;
		}
	}

	/**
	 * Plain-text login on a worker thread, with the result reported through `loginHandler` like
	 * the encoded path.
	 */
	private void ShowLoginProcess() {
		CDialog.showLoading(Main.this);

		new Thread(new Runnable() {
			public void run() {
				LoginOK = login.LibtechLogin(Main.this, id.getText().toString().trim(),
						pw.getText().toString().trim(), strRadioButtonGubun);
				loginHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * Runs on the main thread after either login path. It hides the loading dialog, then either
	 * continues to consent and push registration or shows a failure message chosen by library
	 * code.
	 */
	Handler loginHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			CDialog.hideLoading();
			if (LoginOK) {
					/* 해당 도서관인 경우 개인정보 수집/이용 동의 체크 */
				if (LibraryCode.equals("baul") || LibraryCode.equals("bugs") || LibraryCode.equals("bul") || LibraryCode.equals("tjul")) {
					if (!LC.GetUserRead(Main.this, "userInfoAgree").equals("1")) {  // 미동의
						Intent intent = new Intent(Main.this, PrivateInfoAgree.class);
						startActivity(intent);
					} else {   // 동의
						login.PushCheck(Main.this, "new");
					}
				} else {
					login.PushCheck(Main.this, "new");
				}
			} else {
				if(LibraryCode.equals("yscl")) {
					Toast.makeText(Main.this, "입력하신 아이디와 핸드폰 번호로는 로그인하실 수 없습니다.", Toast.LENGTH_SHORT).show();
				} else if(LibraryCode.equals("dacl")) {
					SpongeDialog.Builder builder = new SpongeDialog.Builder(Main.this);
					builder.setTitle(((LibtechGlobal) getApplication()).GLOBAL_LOGIN_FAIL_MSG)
							.setPositiveButton("확인",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
															int id) {
											dialog.cancel();
										}
									});
					builder.create().show();
				} else {
					Toast.makeText(Main.this, "입력하신 아이디와 비밀번호가 불일치합니다.", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Only the search action starts the search screen. Returning false lets the keyboard's
		// default handling go on as well.
		if(actionId == EditorInfo.IME_ACTION_SEARCH){
			/*검색페이지로 이동*/
			String search = findItem.getText().toString().trim();
			Intent findIntent = new Intent(Main.this, SpongeWebView.class);
			findIntent.putExtra("searchpoint", LC.TypeSearch);
			findIntent.putExtra("searchKey", search);
			startActivity(findIntent);
		}
		return false;
	}

	/**
	 * Replaces whatever was in `addViewLayout` with a fresh WebView layout and loads the URL
	 * there. It always returns true.
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private Boolean doWebViewLoadRead(String netURL) {

		View viewMain = getLayoutInflater().inflate(R.layout.add_other_view,null, false);
		addViewLayout.removeAllViews();
		addViewLayout.addView(viewMain);

			/*웹뷰*/
		otherView_wv = (WebView) findViewById(R.id.webview);
		// The WebView and progress bar are found through the activity because the inflated layout
		// was just attached to its view tree.
		final ProgressBar otherView_pro = (ProgressBar) findViewById(R.id.progressbar);
		otherView_wv.getSettings().setJavaScriptEnabled(true);
		otherView_wv.getSettings().setUseWideViewPort(false);
		otherView_wv.getSettings().setLoadsImagesAutomatically(true);
		otherView_wv.getSettings().setSupportZoom(false);
		// Pages load without the cache, and " spongeapp" is appended to the default user agent so
		// the server can tell requests from this app apart.
		otherView_wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		String userAgent = otherView_wv.getSettings().getUserAgentString();
		otherView_wv.getSettings().setUserAgentString(userAgent + " spongeapp");
		otherView_wv.loadUrl(netURL);
		System.gc();
		otherView_wv.setWebChromeClient(new WebChromeClient() {
			public void onProgressChanged(WebView view, int progress) {
				otherView_pro.setProgress(progress);
			}
		});

		// http and https links open in this same WebView. Every other scheme also returns true, so
		// such links are consumed without being opened anywhere.
		otherView_wv.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http:") || url.startsWith("https:")) {
					view.loadUrl(url);
					return true;
				}
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				otherView_pro.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				otherView_pro.setVisibility(View.GONE);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				Toast.makeText(Main.this, "인터넷 접속 에러" + description, Toast.LENGTH_SHORT).show();

			}
		});
			// Any load error only produces a toast with the description, and the page area stays
			// in place.
			return true;
	}

	// 뒤로가기, 앞으로 가기 버튼 구현
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open drawer first. Otherwise an inline WebView with history steps back,
		// except on barcode, BestBook50 and MyFolder pages, which behave like the home screen: the
		// first press warns and arms `exitFlag`, and a second press within 2000 ms sends the task
		// to the back and calls `LC.Exit`.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if(!settingFlag){ // 설정메뉴 접었다 펼쳤다
				settingFlag = true;
				mSlidingMenu.toggleRightDrawer();
				return false;
			}
			// URL checks are case-sensitive, e.g. "MobileBarcode" matches but "mobilebarcode" does
			// not.
			if (otherView_wv != null && otherView_wv.canGoBack()) {
				if (otherView_wv.getUrl().contains("MobileBarcode")){
					if (!exitFlag) {
						Toast.makeText(Main.this, "'뒤로' 버튼 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
						exitFlag = true;
						exitHandler.sendEmptyMessageDelayed(0, 2000);
						return false;
					}
					moveTaskToBack(true);
					LC.Exit();
				} else {
					if(otherView_wv.getUrl().contains("BestBook50") ||
							otherView_wv.getUrl().contains("MyFolder")) {
						if (!exitFlag) {
							Toast.makeText(Main.this, "'뒤로' 버튼 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
							exitFlag = true;
							exitHandler.sendEmptyMessageDelayed(0, 2000);
							return false;
						}
						moveTaskToBack(true);
						LC.Exit();
					} else {
						otherView_wv.goBack();
						return false;
					}
				}

			} else {
				if (!exitFlag) {
					Toast.makeText(Main.this, "'뒤로' 버튼 한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();
					exitFlag = true;
					exitHandler.sendEmptyMessageDelayed(0, 2000);
					return false;
				}
				moveTaskToBack(true);
				LC.Exit();
			}
		}

		// The forward key moves the inline WebView forward when it can; all keys then reach the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_FORWARD && otherView_wv != null && otherView_wv.canGoForward()) {
			otherView_wv.goForward();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the main UI on the main thread once the worker has parsed the index. Every view
	 * lookup and listener below depends on the fields that `ReturnLibraryInformation` filled, and
	 * any exception hides the loading dialog and is logged.
	 */
	Handler handler = new Handler() {
		// 화면 UI 처리를 담당하는 핸들러
		public void handleMessage(Message msg) {
			try {
				CDialog.hideLoading();

				TextView clickerGuide = (TextView)findViewById(R.id.clickerGuideTxt);
				// The clicker notice appears only for "dscl" and only when the index supplied a
				// message.
				if(LibraryCode.equals("dscl")) { // Clicker 관련 고지사항
					if(LC.isNullOrEmpty(clickerMsg)) {
						clickerGuide.setVisibility(View.GONE);
					} else {
						clickerGuide.setVisibility(View.VISIBLE);
						clickerGuide.setText(clickerMsg);
					}
				} else {
					clickerGuide.setVisibility(View.GONE);
				}

				// Tab labels come from the TopMenu titles, in order home, best book, collection
				// and ID card. A tab whose title was not parsed gets a null label.
				int[] txtMainTab = {R.id.txtMainTab1, R.id.txtMainTab2,R.id.txtMainTab3, R.id.txtMainTab4};
				String[] txtMainTab_str = {homeTitle,bestBookTitle, myCollectionTitle, idCardTitle};

				tvArray =  new TextView[txtMainTab.length];
				for (int i = 0; i < tvArray.length; i++) {
					tvArray[i] = (TextView) findViewById(txtMainTab[i]);
				}

				for (int i = 0; i < 4; i++) {
					tvArray[i] = (TextView) findViewById(txtMainTab[i]);
					tvArray[i].setText(txtMainTab_str[i]);
				}
				// Tab 1 reloads the whole activity rather than switching views, and only when
				// another tab is active.
				tab1.setVisibility(View.VISIBLE);
				tab1.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
						if(TabFlag != 1){
							/* 세로화면 적용 */
							setRequestedOrientation(ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
							tabView1.setVisibility(View.VISIBLE); //마이페이지
							tabView2.setVisibility(View.INVISIBLE); //베스트북
							tabView3.setVisibility(View.INVISIBLE);//마이콜렉션
							tabView4.setVisibility(View.INVISIBLE); //학생증
							((LibtechGlobal) getApplication()).AppFirstStart = false; // 앱 처음시작
							Intent i = new Intent(Main.this , Main.class);
							startActivity(i);
							Main.this.finish();
							TabFlag = 1;
						}
					}
				});

					/* 베스트북 URL Null or Empty Check */
				if(bestBookURL == null || bestBookURL.equals("")) {
					// Tab 2 is hidden unless a best-book URL was parsed.
					tab2.setVisibility(View.GONE);
				} else {
					tab2.setVisibility(View.VISIBLE);
					tab2.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							if (TabFlag != 2) {
								setRequestedOrientation(ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
								// Tab 2 is chosen by its label. If the label contains "Book", "도서"
								// or "베스트" it loads the best-book page with credentials appended;
								// any other label makes it act as the collection tab, which needs
								// a login.
								if(tvArray[1].getText().toString().contains("Book")
										|| tvArray[1].getText().toString().contains("도서")
										|| tvArray[1].getText().toString().contains("베스트")) {
									tabView1.setVisibility(View.INVISIBLE);
									tabView2.setVisibility(View.VISIBLE);
									tabView3.setVisibility(View.INVISIBLE);
									tabView4.setVisibility(View.INVISIBLE);
									// The encrypt flag means credentials go into the query
									// unchanged; when it is false they are URI-encoded.
									if(((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt) {
										strLoadUrl = Library_domain + bestBookURL + "?userid=" + userID + "&userpass=" + userPW	;
									} else {
										strLoadUrl = Library_domain + bestBookURL + "?userid=" + Uri.encode(userID) + "&userpass=" + Uri.encode(userPW);
									}
									doWebViewLoadRead(strLoadUrl);
								} else {
									if (!userID.equals("") && !userPW.equals("")) {
										tabView1.setVisibility(View.INVISIBLE);
										tabView2.setVisibility(View.INVISIBLE);
										tabView3.setVisibility(View.VISIBLE);
										tabView4.setVisibility(View.INVISIBLE);
										if(((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt) {
											// The "@1" and "@2" placeholders are replaced in the
											// field itself, so after the first use later clicks
											// reuse the already-filled URL.
											myCollectionURL = myCollectionURL.replace("@1",	LC.GetUserRead(Main.this, "userid"));
											myCollectionURL = myCollectionURL.replace("@2",	LC.GetUserRead(Main.this, "userpassword"));
										} else {
											myCollectionURL = myCollectionURL.replace("@1",	Uri.encode(LC.GetUserRead(Main.this, "userid")));
											myCollectionURL = myCollectionURL.replace("@2",	Uri.encode(LC.GetUserRead(Main.this, "userpassword")));
										}
										strLoadUrl = Library_domain + myCollectionURL;
										doWebViewLoadRead(strLoadUrl);
									} else {
										Toast.makeText(Main.this, "로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
										mSlidingMenu.toggleRightDrawer();
										settingFlag = false;
									}
								}
								TabFlag = 2;
							}
						}
					});
				}

				// Tab 3 is hidden unless a collection URL was parsed. It needs only a user id, not
				// a password.
				if (LC.isNullOrEmpty(myCollectionURL)) {
					tab3.setVisibility(View.GONE);
				} else {
					tab3.setVisibility(View.VISIBLE);
					tab3.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							if (!userID.equals("")) {
								// The URL is rebuilt on every tap, but once the placeholders are
								// gone the replace calls change nothing.
								if(((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt) {
									myCollectionURL = myCollectionURL.replace("@1",	userID);
									myCollectionURL = myCollectionURL.replace("@2",	userPW);
								} else {
									myCollectionURL = myCollectionURL.replace("@1",Uri.encode(LC.GetUserRead(Main.this, "userid")));
									myCollectionURL = myCollectionURL.replace("@2",Uri.encode(LC.GetUserRead(Main.this, "userpassword")));
								}
								strLoadUrl = Library_domain + myCollectionURL;
								// Reloading is skipped when tab 3 is already active, so repeated
								// taps keep the current page.
								if(TabFlag != 3) {
									setRequestedOrientation(ActivityInfo. SCREEN_ORIENTATION_PORTRAIT);
									tabView1.setVisibility(View.INVISIBLE); //마이페이지
									tabView2.setVisibility(View.INVISIBLE); //베스트북
									tabView3.setVisibility(View.VISIBLE);//마이콜렉션
									tabView4.setVisibility(View.INVISIBLE); //학생증
									doWebViewLoadRead(strLoadUrl);
									TabFlag = 3;
								}
							} else {
								Toast.makeText(Main.this, "로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						}
					});
				}

				// Tab 4 is hidden unless an ID card URL was parsed. Every tap is handled, whatever
				// `TabFlag` holds.
				if (idCardURL == null || idCardURL.equals("")) {
					tab4.setVisibility(View.GONE);
				} else {
					tab4.setVisibility(View.VISIBLE);
					tab4.setOnClickListener(new Button.OnClickListener() {
						public void onClick(View v) {
							if (!userID.equals("") && !userPW.equals("")) {
								// For "joongbu", user ids starting with "I" or "L" and user levels
								// "96" or "91" get the native ID card screen. Everyone else is
								// sent through `LC.CheckPackage` to a separate ID card package.
								if (LibraryCode.equals("joongbu")) {
									if (LC.GetUserRead(Main.this,"userid").substring(0, 1).equals("I") || LC.GetUserRead(Main.this,"userid").substring(0, 1).equals("L")) {
										Intent intentIDcard = new Intent(Main.this,NativeIDcard.class);
										intentIDcard.putExtra("idcardview", idCardType);
										intentIDcard.putExtra("idcardtitle", idCardTitle);
										startActivity(intentIDcard);
									} else {

										if (LC.GetUserRead(Main.this,"strLoginUserLevel").equals("96")|| LC.GetUserRead(Main.this,"strLoginUserLevel").equals("91")) {
											Intent intentIDcard = new Intent(Main.this,NativeIDcard.class);
											intentIDcard.putExtra("idcardview", idCardType);
											intentIDcard.putExtra("idcardtitle", idCardTitle);
											startActivity(intentIDcard);
										} else {
											Intent it8 = LC.CheckPackage(Main.this,	"kr.ac.jbu.mobileid", "모바일 학생증");
											startActivity(it8);
										}
									}

								} else {
									// Elsewhere, a URL containing "native" opens the native card
									// screen with the entry's note as the view type; any other URL
									// opens as a web page.
									if (idCardURL.contains("native")) {
										Intent intentIDcard = new Intent(Main.this, NativeIDcard.class);
										intentIDcard.putExtra("idcardview", idCardType);
										intentIDcard.putExtra("idcardtitle", idCardTitle);
										startActivity(intentIDcard);
									} else {
										if (((LibtechGlobal) getApplication()).g_user_login_parameter_encrypt) {
											idCardURL = idCardURL.replace("@1",	LC.GetUserRead(Main.this, "userid"));
										} else {
											idCardURL = idCardURL.replace("@1",	Uri.encode(LC.GetUserRead(Main.this, "userid")));
										}

										// Only "dwcl" fills the extra "@2" (user level) and "@3"
										// (user name) placeholders. Like "@1", the replacement is
										// kept in the field.
										if (LibraryCode.equals("dwcl")) {
											idCardURL = idCardURL.replace("@2",	LC.GetUserRead(Main.this,"strLoginUserLevel"));
											idCardURL = idCardURL.replace("@3",	LC.GetUserRead(Main.this, "username"));
										}

										strLoadUrl = Library_domain + idCardURL;
										Intent mapIntent = new Intent(Main.this, SpongeWebView.class);
										mapIntent.putExtra("searchpoint", LC.TypeIDcard);
										mapIntent.putExtra("title", idCardTitle);
										mapIntent.putExtra("jsonUrl", strLoadUrl);
										startActivity(mapIntent);
									}
								}
								TabFlag = 4;
							} else {
								Toast.makeText(Main.this, "로그인을 먼저 하시기 바랍니다.", Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						}
					});
				}

				// The search button and keypad action are wired again against a fresh lookup of
				// the search box.
				Button btnFind = (Button) findViewById(R.id.findBtn);
				findItem = (EditText) findViewById(R.id.findTxt);
				btnFind.setOnClickListener(Main.this);
				findItem.setOnEditorActionListener(Main.this); // 키패드 엔터키 불렀을때 이벤트처리

				LinearLayout newbooklayout = (LinearLayout)findViewById(R.id.newBookLayout);
				// The new-book section shows only when at least one book was parsed, even if its
				// covers have not arrived yet.
				if(newBookCount > 0){
					newbooklayout.setVisibility(View.VISIBLE);
				}
				else newbooklayout.setVisibility(View.GONE);

				newbookGrid = (GridView)findViewById(R.id.newBookGridview);
				newbookGrid .setVerticalScrollBarEnabled(false);
				newbookGrid .setOnItemClickListener(new AdapterView.OnItemClickListener() {
							/*
							 * GridView Item Click event
							 */
					@Override
					public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
						// Each new-book cell carries its `l_mast_id` in a hidden text view, which
						// is passed as "imgId" to the detail screen.
						TextView mast = (TextView)view.findViewById(R.id.mastId);
						Intent intent = new Intent(Main.this,	SpongeWebView.class);
						intent.putExtra("searchpoint",LC.TypeNewBookDetail);
						intent.putExtra("imgId", mast.getText().toString());
						startActivity(intent);
					}
				});

				TextView newMore = (TextView)findViewById(R.id.newMoreGoTxt);
				newMore.setOnClickListener(Main.this);

				ListView boardList =(ListView)findViewById(R.id.boardList);
				// Notice rows are shown at full height so the outer page scrolls instead of the
				// list; with no notices the whole section is hidden.
				if(boardArray.size() >0){
					boardAdapter = new ListViewAdapter(Main.this,boardArray);
					boardAdapter.notifyDataSetChanged(); 						// 리스트 내용 setting
					boardList.setAdapter(boardAdapter);
					listViewHeightSet(boardAdapter, boardList);									// setting 내용에 따른 ListView 높이 지정

					boardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							// Each row's hidden `listId` text carries the board's `l_id`, which
							// the detail screen receives as "id".
							TextView tv_id = (TextView) view.findViewById(R.id.listId);
							String name = tv_id.getText().toString(); // 게시판 ID

							Intent i = new Intent(Main.this, SpongeWebView.class);
							i.putExtra("searchpoint", LC.TypeBoardDetail); // 게시판 상세정보
							i.putExtra("id", name); // 게시판 ID 읽어온다.
							startActivity(i);
						}
					});
				} else {
					LinearLayout bookLayout = (LinearLayout)findViewById(R.id.boardLayout);
					bookLayout.setVisibility(View.GONE);
				}

				TextView boardMore = (TextView)findViewById(R.id.boardMoreGoTxt);
				boardMore.setOnClickListener(Main.this);

				// Only "kmcl" shows the panel with the dial and blog shortcuts, both routed to
				// `onClick`.
				if(LibraryCode.equals("kmcl")) {
					RelativeLayout layout = (RelativeLayout)findViewById(R.id.kmcl_info);
					layout.setVisibility(View.VISIBLE);
					TextView phone = (TextView)findViewById(R.id.kmcl_phone);
					phone.setOnClickListener(Main.this);
					ImageView blog = (ImageView)findViewById(R.id.kmcl_blog);
					blog.setOnClickListener(Main.this);
				}

				/* 메뉴 아이콘 GridView 설정 */
				iconGridview = (GridView)findViewById(R.id.iconGridView);
				// The menu arrays are static. A slot set by this or an earlier parse passes this
				// check, while a failed first parse leaves slot 0 null and no adapter is set.
				if(MENU_TITLES[0] != null){
					// "enterRow" is reset here, and `resizeGridView` overwrites it only when there
					// are more than four menu items.
					share.putSharedPreference(Main.this, "enterRow", "empty");
					iconGridview.setAdapter(new ImageAdapter(Main.this, MENU_TITLES, MENU_KEYS, LibraryCode));
					gridViewResized = false;
				}
				/* GridView Touch lock */
				iconGridview.setOnTouchListener(new View.OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						// Consuming move events stops the icon grid from scrolling inside the
						// page, while taps still reach the item click listener.
						return (event.getAction() == MotionEvent.ACTION_MOVE);
					}
				});

				/* GridView Size auto */
				iconGridview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
					public void onGlobalLayout() {
						// The first layout pass supplies a one-row height to scale from. The flag
						// keeps the resize from running again on later layout passes.
						if (!Main.this.gridViewResized) {
							Main.this.gridViewResized = true;
							// Passes the fifth menu key as the value to store when the grid has
							// more than four items.
							Main.this.resizeGridView(Main.this.iconGridview, columnNum, columnCount, MENU_KEYS[4]);
						}
					}
				});

				iconGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							/*
							 * GridView Item Click event
							 */
					public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
						// Each icon's hidden text holds its menu key in original case. The chain
						// below compares it exactly, and an unmatched key does nothing.
						TextView tv = (TextView) view.findViewById(R.id.grid_item_title_gone);
						Intent intent = new Intent(Main.this, SpongeWebView.class);

						if (tv.getText().equals("intro_true")) { // 도서관소개
							intent.putExtra("searchpoint",LC.TypeIntroLibrary);
							intent.putExtra("jsonUrl", introURL);
							intent.putExtra("title", introTitle);
							startActivity(intent);
						} else if (tv.getText().equals("guide_true")) { // 이용안내
							intent.putExtra("searchpoint", LC.TypeGuide);
							intent.putExtra("jsonUrl", guideURL);
							startActivity(intent);
						} else if (tv.getText().equals("contact_true")) { // 관계기관
							intent.putExtra("searchpoint", LC.TypeContact);
							intent.putExtra("jsonUrl", contactURL);
							startActivity(intent);
						} else if (tv.getText().equals("notice_true")) { // 공지사항
							intent.putExtra("searchpoint", LC.TypeNotice);
							intent.putExtra("jsonUrl", noticeURL);
							intent.putExtra("title", noticeTitle);
							startActivity(intent);
						} else if(tv.getText().equals("event_true")||tv.getText().equals("free_true")){ // 공모전 // 전시회 동일한 액션적용
							// Event and "free" items open different screen types but share
							// `eventURL`.
							if(tv.getText().equals("event_true")){
								intent.putExtra("searchpoint", LC.TypeEvent);
								intent.putExtra("title", eventTitle);
							}else if(tv.getText().equals("free_true")){
								intent.putExtra("searchpoint", LC.TypeFree);
							}
							intent.putExtra("jsonUrl", eventURL);
							startActivity(intent);
						} else if (tv.getText().equals("lost_true")) { // 분실물안내
							intent.putExtra("searchpoint", LC.TypeLost);
							intent.putExtra("jsonUrl", lostURL);
							intent.putExtra("title", lostTitle);
							startActivity(intent);
						} else if (tv.getText().equals("faq_true")) { // FAQ
							intent.putExtra("searchpoint", LC.TypeFAQ);
							intent.putExtra("jsonUrl", FAQURL);
							intent.putExtra("title", faqTitle);
							startActivity(intent);
						} else if (tv.getText().equals("review_true")) { // 독자서평
							intent.putExtra("jsonUrl", reviewURL);
							intent.putExtra("title", reviewTitle);
							intent.putExtra("searchpoint", LC.Review);
							startActivity(intent);
						} else if (tv.getText().equals("qna_true")) {  // 질문과 답변
							intent.putExtra("searchpoint", LC.TypeQnA);
							intent.putExtra("jsonUrl", qnaURL);
							intent.putExtra("title",qnaTitle);
							startActivity(intent);
						} else if (tv.getText().equals("reconmmend_true")) { // 신착도서추천
							intent.putExtra("searchpoint", LC.TypeRecommend);
							intent.putExtra("jsonUrl", recommendURL);
							intent.putExtra("title", recommendTitle);
							startActivity(intent);
						} else if (tv.getText().equals("bookStatus_true")) { //예약도서 현황
							// Reserved-book status, folder, wish list, push messages, document
							// service and ebook all need both a stored id and a password.
							// Otherwise they toast and open the drawer for login.
							if (!userID.equals("") && !userPW.equals("")) {
								intent.putExtra("searchpoint", LC.TypeBookStatus);
								intent.putExtra("jsonUrl", bookingURL);
								intent.putExtra("title", bookStatusTitle);
								startActivity(intent);
							} else {
								Toast.makeText(Main.this, "로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						} else if (tv.getText().equals("myfolder_true")) { //mv folder
							if (!userID.equals("") && !userPW.equals("")) {
								intent.putExtra("searchpoint", LC.TypeMyFolder);
								intent.putExtra("title", myfolderTitle);
								startActivity(intent);
							} else {
								Toast.makeText(Main.this, "로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						} else if(tv.getText().equals("wishBook_true")){ // wishbook
							if(!userID.equals("") && !userPW.equals("")) {
								intent.putExtra("searchpoint", LC.TypeWishBook);
								intent.putExtra("jsonUrl", wishListURL);
								intent.putExtra("title", wishBookTitle);
								startActivity(intent);
							} else {
								Toast.makeText(Main.this,"로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						} else if (tv.getText().equals("msg_true")) { // 푸시메시지
							if(!userID.equals("") && !userPW.equals("")) {
								Intent pushListIntent = new Intent(Main.this,	MyPushList.class);
								pushListIntent.putExtra("jsonUrl", msgURL);
								startActivity(pushListIntent);
							} else {
								Toast.makeText(Main.this,"로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						} else if (tv.getText().equals("document_true")) { // 문서제공서비스
							if(!userID.equals("") && !userPW.equals("")) {
								intent.putExtra("searchpoint", LC.MyDocument);
								intent.putExtra("title", documentTitle);
								intent.putExtra("jsonUrl", documentURL);
								intent.putExtra("userid", userID);
								intent.putExtra("userpw", userPW);
								startActivity(intent);
							} else {
								Toast.makeText(Main.this,"로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						} else if (tv.getText().equals("ebook_true")) { // 전자도서관 Kyobo
							if(!userID.equals("") && !userPW.equals("")) {
								SpongeDialog.Builder ab = new SpongeDialog.Builder(
										Main.this);
								ab.setTitle(ebookTitle + " 웹페이지로 연결하시겠습니까?")
										.setPositiveButton("연결하기",
												new DialogInterface.OnClickListener() {
													public void onClick(DialogInterface dialog,	int which) {
														// The ebook link logs in through the library host.
														// Id and password are Base64-encoded, then
														// URI-encoded, and the return path is URI-encoded as
														// one parameter. `Base64.DEFAULT` appends a newline,
														// which `Uri.encode` escapes as well.
														String userid = LC.GetUserRead(Main.this, "userid");
														String userpw = LC.GetUserRead(Main.this, "userpassword");
														byte[] byteId = userid.getBytes();
														byte[] bytePW = userpw.getBytes();
														String base64id = Uri.encode(Base64.encodeToString(byteId, Base64.DEFAULT));
														String base64pw = Uri.encode(Base64.encodeToString(bytePW, Base64.DEFAULT));
														strLoadUrl = Library_domain + "/Account/DirectLogon?UserId="
																+ base64id + "&UserPass=" + base64pw + "&returnUrl=" + Uri.encode("/Users/certification.ashx?l_type=1&l_vender=kyobo");
														Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLoadUrl));
														startActivity(mIntent);
													}
												})
										.setNegativeButton("취소",
												new DialogInterface.OnClickListener() {
													public void onClick(
															DialogInterface dialog,
															int which) {
														dialog.cancel();
													}
												});
								ab.create().show();
							} else {
								Toast.makeText(Main.this,"로그인을 먼저 하시기 바랍니다.",Toast.LENGTH_SHORT).show();
								mSlidingMenu.toggleRightDrawer();
								settingFlag = false;
							}
						}  else if (tv.getText().equals("journal_true")) { // 잡지구독
							// Opens a separate magazine package through `LC.CheckPackage` after
							// the user confirms.
							SpongeDialog.Builder ab = new SpongeDialog.Builder(Main.this);
							ab.setTitle("Moazine 전자잡지 메뉴를 이용하려면 도서관 매거진 앱을 실행해야합니다.\n실행하시겠습니까?")
									.setPositiveButton("실행하기",
											new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface dialog,	int which) {
													Intent it = LC.CheckPackage(Main.this, "com.moazine.b2b.library", "도서관매거진");
													startActivity(it);
												}
											})
									.setNegativeButton("취소",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,	int which) {
											dialog.cancel();
										}
									});
							ab.create().show();
						} else if (tv.getText().equals("schedule_true")) {   /* 예약 시간표 */
							Intent it = new Intent(Main.this, SpongeWebView.class);
							it.putExtra("jsonUrl", scheduleURL);
							it.putExtra("title", scheduleTitle);
							it.putExtra("searchpoint", LC.ScheduleEdu);
							startActivity(it);
						} else if(tv.getText().equals("bestbook_true")) { // 대출우수 회원 도서
							intent.putExtra("searchpoint", LC.SimpleUrl);
							intent.putExtra("title", lendBestTitle);
							intent.putExtra("jsonUrl", lendBestURL);
							intent.putExtra("userid", userID);
							intent.putExtra("userpw", userPW);
							startActivity(intent);
						} else if(tv.getText().equals("staff_true")) { // 부서별 담당자 소개
							intent.putExtra("searchpoint", LC.SimpleUrl);
							intent.putExtra("title", staffTitle);
							intent.putExtra("jsonUrl", staffURL);
							startActivity(intent);
						} else if(tv.getText().equals("map_true")) {  // 도서관 Map 정보
							intent.putExtra("searchpoint", LC.SimpleUrl);
							intent.putExtra("title", mapTitle);
							intent.putExtra("jsonUrl", mapURL);
							startActivity(intent);
						} else if(tv.getText().equals("audiobook_true")) { // 오디오북
							Intent i = new Intent(Main.this, SpongeWebView.class);
							i.putExtra("jsonUrl", audioBookURL);
							i.putExtra("title", audioBookTitle);
							i.putExtra("searchpoint", LC.SimpleUrl);
							startActivity(i);
						} else if(tv.getText().equals("help_true")) {  // 도움말
							Intent it = new Intent(Main.this, WorkHelper.class);
							it.putExtra("title", helpTitle);
							startActivity(it);
						} else if(tv.getText().equals("db_true")) {  // 학술DB
							Intent it = new Intent(Main.this, DBresearch.class);
							it.putExtra("title", dbTitle);
							startActivity(it);
						} else if(tv.getText().equals("pc_true")) { // pc 정보제공 시스템
							Intent i = new Intent(Main.this, SpongeWebView.class);
							i.putExtra("jsonUrl", pcURL);
							i.putExtra("title", pcTitle);
							i.putExtra("searchpoint", LC.SimpleUrl);
							startActivity(i);
						} else if(tv.getText().equals("elearn_true")) { // Elearnning(대학교전용)
							Intent it = new Intent(Main.this, SpongeWebView.class);
							it.putExtra("jsonUrl", eLearningURL);
							it.putExtra("title", eLearningTitle);
							it.putExtra("searchpoint", LC.SimpleUrl);
							startActivity(it);
						} else if(tv.getText().equals("riss_true")) { // RISS (대학도서관)
							SpongeDialog.Builder ab = new SpongeDialog.Builder(Main.this);
							ab.setTitle(rissTitle + " 웹페이지로 이동하시겠습니까?")
									.setPositiveButton("이동하기", new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,	int which) {
											Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rissURL));
											startActivity(mIntent);
										}
									})
									.setNegativeButton("취소",new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,	int which) {
											dialog.cancel();
										}
									});

							ab.create().show();
						}
						else if(tv.getText().equals("clicker_true")) {
							// The clicker item also goes through `LC.CheckPackage` with a fixed
							// package name.
							Intent itClicker = LC.CheckPackage(Main.this, "kr.co.libtech.sponge", "Clicker");
							startActivity(itClicker);
						} else if(tv.getText().equals("mediaStatus_true")) { // 영상미디어 이용현황(대학교)
							// The media-status URL is rebuilt from a fixed path on every tap,
							// ignoring the parsed value. The Guid is the encrypted phone number,
							// and credentials are added when logged in; only "kmcl" then opens the
							// screen.
							mediaStatusURL = "/Clicker/UserMediaSeatMobile/?devicename=android&culture=ko-KR&Guid=";
							mediaStatusURL = mediaStatusURL + LC.GetSpongeEncryptString(LC.GetUsimRead(Main.this, "phoneNumber"));

							if(!userID.equals("") && !userPW.equals("")) { // 로그인된 경우
								mediaStatusURL = mediaStatusURL + "&userid=" + LCCommon.TxtEncoder(userID) + "&userpass=" + LCCommon.TxtEncoder(userPW);
							}

							if(LibraryCode.equals("kmcl")) {
								Intent objMediaIntent = new Intent(Main.this, SpongeWebView.class);
								objMediaIntent.putExtra("jsonUrl", mediaStatusURL);
								objMediaIntent.putExtra("title", mediaStatusTitle);
								objMediaIntent.putExtra("searchpoint", LC.SimpleUrl);
								startActivity(objMediaIntent);
							}
						} else if(tv.getText().equals("studyroom_true") || tv.getText().equals("lab_true")) { // 그룹스터디실
							// Study room and lab items share one fixed path, built like the
							// media-status URL, and differ only in the title passed.
							studyRoomURL = "/Clicker/userroommobile?Guid=";
							studyRoomURL = studyRoomURL + LC.GetSpongeEncryptString(LC.GetUsimRead(Main.this, "phoneNumber"));

							if(!userID.equals("") && !userPW.equals("")) { // 로그인된 경우
								studyRoomURL = studyRoomURL + "&UserId=" + LCCommon.TxtEncoder(userID) + "&UserPass=" + LCCommon.TxtEncoder(userPW);
							}

							Intent objStudyRoomIntent = new Intent(Main.this, SpongeWebView.class);
							objStudyRoomIntent.putExtra("jsonUrl", studyRoomURL);
							if(tv.getText().equals("studyroom_true"))
								objStudyRoomIntent.putExtra("title", studyRoomTitle);
							else
								objStudyRoomIntent.putExtra("title", AhaLabTitle);

							objStudyRoomIntent.putExtra("searchpoint", LC.SimpleUrl);
							/** Start Activity **/
							startActivity(objStudyRoomIntent);
						}
					}
				});

			} catch (Exception e) {
				// Hides the loading dialog here too, so a failed UI build does not leave it
				// showing.
				CDialog.hideLoading();
				e.printStackTrace();
				Log.e("error", e.getMessage());
			}
		}
	};

	//공지사항
	public class ListViewAdapter extends BaseAdapter{
		/**
		 * Holds the caller's list itself, so it shows `boardArray` as it stands when rows are
		 * drawn.
		 */
		private List<HashMap<String,Object>> mData = new ArrayList<HashMap<String,Object>>();

		public ListViewAdapter(Context c, List<HashMap<String,Object>> data){
			mData = data;
		}

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the row map. Callers in this class read the hidden
			// `listId` view instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Inflates a new row on every call instead of reusing `convertView`. This is also what
		 * lets `listViewHeightSet` measure each row independently.
		 */
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;

			LayoutInflater inflater = getLayoutInflater();
			view = inflater.inflate(R.layout.listview_item, parent, false);

			TextView tv_listId = (TextView)view.findViewById(R.id.listId);
			TextView tv_title = (TextView)view.findViewById(R.id.listname);
			TextView tv_date = (TextView)view.findViewById(R.id.listItem);
			tv_listId.setText((String)mData.get(position).get("l_id"));
			tv_title.setText((String)mData.get(position).get("l_mast_id"));
			tv_date.setText((String)mData.get(position).get("l_title"));

			return view;
		}

	}

	//신착도서보여주기
	public class NewBookImageAdapter extends BaseAdapter
	{
		private final String[] newBookNo;
		private final String[] newBookMast;
		private Context context;

		/**
		 * Both arrays are the four-slot new-book arrays, so `getCount` is always 4. Slots left ""
		 * produce blank cells.
		 */
		public NewBookImageAdapter(Context c,String[] NEW_BOOK_LIST_No,String[] NEW_BOOK_LIST_MAST) {
			context = c;
			newBookNo = NEW_BOOK_LIST_No;
			newBookMast = NEW_BOOK_LIST_MAST;
		}
		@Override
		public int getCount() {
			return newBookNo.length;
		}

		@Override
		public Object getItem(int position) {
			return newBookNo[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View allView;
			// Recycled views are returned unchanged. A cell is bound only when first inflated, so
			// the adapter is replaced whenever a cover arrives.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				allView = inflater.inflate(R.layout.newbookitem, null);
				// Position text "1" to "4" selects cover index 0 to 3. Example: slot text "3"
				// shows `NEW_BOOK_LIST_IMAGE.get(2)`. An index not yet downloaded throws, the
				// catch leaves the cell without an image, and a null cover also leaves it blank.
				String n_No = newBookNo[position];
				try {
					if (n_No != null && n_No.equals("1")) {
						if (NEW_BOOK_LIST_IMAGE.get(0) != null) {
							((ImageView) allView.findViewById(R.id.newbookimg))
									.setImageBitmap(NEW_BOOK_LIST_IMAGE.get(0));
							((TextView) allView.findViewById(R.id.mastId)).setText(newBookMast[position]);
						}
					}
					if (n_No != null && n_No.equals("2")) {
						if (NEW_BOOK_LIST_IMAGE.get(1) != null) {
							((ImageView) allView.findViewById(R.id.newbookimg))
									.setImageBitmap(NEW_BOOK_LIST_IMAGE.get(1));
							((TextView) allView.findViewById(R.id.mastId)).setText(newBookMast[position]);
						}
					}

					if (n_No != null && n_No.equals("3")) {
						if (NEW_BOOK_LIST_IMAGE.get(2) != null) {
							((ImageView) allView.findViewById(R.id.newbookimg)).setImageBitmap(NEW_BOOK_LIST_IMAGE.get(2));
							((TextView) allView.findViewById(R.id.mastId)).setText(newBookMast[position]);
						}
					}
					if (n_No != null && n_No.equals("4")) {
						if (NEW_BOOK_LIST_IMAGE.get(3) != null) {
							((ImageView) allView.findViewById(R.id.newbookimg)).setImageBitmap(NEW_BOOK_LIST_IMAGE.get(3));
							((TextView) allView.findViewById(R.id.mastId)).setText(newBookMast[position]);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				allView = convertView;
			}
			return allView;
		}
	}

	/**
	 * Downloads one cover, scales it to 160×220 and appends it to `NEW_BOOK_LIST_IMAGE` on the
	 * main thread. Each run creates and then shuts down its own HTTP client.
	 */
	public class LogBitmap extends AsyncTask<String, Integer, Bitmap> {

		Bitmap bm = null;

		protected Bitmap doInBackground(String... args) {
			HttpClient httpClient = new DefaultHttpClient();
			HttpParams params = httpClient.getParams();
			// Connect and read timeouts are both 5000 ms for the HttpClient request.
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 5000);
			try {
				URL aURL = new URL(args[0]);
				HttpGet httpRequest = new HttpGet(aURL.toURI());
				HttpResponse response = httpClient.execute(httpRequest);
				final HttpEntity entity = response.getEntity();
				BufferedHttpEntity bufHttpEntity = new BufferedHttpEntity(entity);
				InputStream instream = bufHttpEntity.getContent();
				bm = BitmapFactory.decodeStream(instream);
				instream.close();
				// The stream opened here decides the bitmap that is kept, replacing the one
				// decoded from the HttpClient response.
				InputStream urlStream = aURL.openStream();
				bm = BitmapFactory.decodeStream(urlStream);
				urlStream.close();
				// If decoding returned null, scaling throws, the catch logs it and null is
				// returned. A failure after a successful decode returns the unscaled bitmap from
				// that decode.
				bm = Bitmap.createScaledBitmap(bm, 160, 220, true);
			} catch (Exception e) {
				try {
					Log.e("log_bitmap", "Error parsing data " + e.toString());
				} catch (Exception e1) {
					Log.d("Background Task", e1.toString());
				}
			}
			// The connection manager is shut down whether or not the download succeeded.
			httpClient.getConnectionManager().shutdown();
			return bm;
		}

		protected void onPostExecute(Bitmap result) {
			try {
				NEW_BOOK_LIST_IMAGE.add(result); // 실패한 표지도 자리를 지켜 n번째 책과 n번째 표지가 짝을 이룬다

				// The list always holds at least the item just added, so the grid adapter is
				// recreated after every completed download and redraws with the covers received so
				// far.
				if( NEW_BOOK_LIST_IMAGE.size() > 0) {
					NewBookImageAdapter Adapter = new NewBookImageAdapter(Main.this, NEW_BOOK_LIST_No, NEW_BOOK_LIST_MAST);
					newbookGrid.setAdapter(Adapter);
				}
			} catch (Exception e) {
				Log.e("log_bitmap", "" + e.toString());
			}
		}
	}

	/**
	 * Empties the app's cache directory before the activity is destroyed.
	 */
	protected void onDestroy() {
		clearApplicationCache(null);
		super.onDestroy();
	}

	/**
	 * Deletes files recursively from the cache directory but leaves the directories themselves.
	 * `listFiles` returns null for a non-directory or on an I/O error, and the resulting exception
	 * is swallowed, so cleanup simply stops.
	 */
	private void clearApplicationCache(java.io.File dir) {
		if (dir == null)
			dir = this.getCacheDir();
		if (dir == null)
			return;

		java.io.File[] children = dir.listFiles();

		try {
			for (int i = 0; i < children.length; i++)
				if (children[i].isDirectory())
					clearApplicationCache(children[i]);
				else
					children[i].delete();
		} catch (Exception e) {

		}
	}

	/**
	 * Shown when `AndroidVersionCheck` finds the installed version lower. Confirming opens the
	 * store entry for this package, and cancelling just closes the dialog.
	 */
	private void ShowUpdatePopup() {
		SpongeDialog.Builder ab = new SpongeDialog.Builder(Main.this);
		ab.setTitle("최신버전이 있습니다.\n업데이트하시겠습니까?")
				.setPositiveButton("업데이트", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse("market://details?id=" + getPackageName()));
						startActivity(intent);
					}
				}).setNegativeButton("취소",	new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		ab.create().show();
	}
}
