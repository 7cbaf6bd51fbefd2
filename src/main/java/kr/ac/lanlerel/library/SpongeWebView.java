/*
 * Shows one library web page in a WebView. It picks the page from the intent extra "searchpoint"
 * and builds the URL from the LibtechGlobal host, intent extras and the stored user id and
 * password. onCreate sets the title and strLoadUrl, then, if the network check passes,
 * doWebViewLoadRead configures the WebView and loads the page; the refresh button reloads that
 * same strLoadUrl. The clients installed there handle link taps, JavaScript alerts, progress and
 * downloads: .hwp files go to DownloadManager after the storage permission round trip, which
 * carries the download details in the down* fields to showFile, while other file types and several
 * link kinds open in outside apps. Back moves through the WebView history first, and onDestroy
 * destroys the WebView and deletes files under the cache directory.
 */
package kr.ac.lanlerel.library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Implements OnTouchListener itself so a single onTouch serves both the refresh and home buttons.
 */
public class SpongeWebView extends Activity implements View.OnTouchListener{

	Button btnresearch,homeBtn;
	TextView webviewTitle;
	LCCommon LC=new LCCommon();
	SharedPreference share=new SharedPreference();

	/**
	 * downLink, downContent, downAgent and downMimetype hold the latest .hwp download request
	 * between the download listener and showFile, because the permission callback receives no URL.
	 */
	String lancode, downLink = "",downContent= "",downAgent= "",downMimetype= "";

	private ProgressBar progressBar;
	private final Handler handler = new Handler();

	/**
	 * The credential fields hold the stored id and password, Uri-encoded unless
	 * g_user_login_parameter_encrypt is set. strLoadUrl keeps the first page URL, so refresh
	 * reloads it rather than the page currently shown.
	 */
	private String localStringSearchPoint,  localStringTitle, localStringListId, localStringUserId,
            localStringUserPw, localStringImgId, localStringSearchKey, webviewURL,
            strLoadUrl, Library_domain, LibraryCode;
	/**
	 * Null until doWebViewLoadRead runs, which is skipped when the network check fails, and set
	 * back to null in onDestroy; the back handlers test for that.
	 */
	private WebView wv;

	/* ====================================================================
	 * name : public void onCreate(Bundle savedInstanceState)
	 * work : OnCreate function
	 * ==================================================================== */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every field is reset to empty, so a branch below that sets no URL leaves strLoadUrl as
		// an empty string rather than null.
		localStringSearchPoint = "";localStringTitle = "";
		localStringListId = "";localStringUserId = "";localStringUserPw = "";
		localStringImgId = "";webviewURL = "";localStringSearchKey = "";
		strLoadUrl = "";Library_domain = "";LibraryCode = "";
		
		Library_domain = ((LibtechGlobal)this.getApplicationContext()).GLOBAL_STRING_USER_HOST;
		LibraryCode = ((LibtechGlobal)this.getApplication()).GLOBAL_STRING_LIBRARYCODE;

        // 메뉴 설정
        LC.MenuSetting(this);
        // Adds this instance to the shared Main.actList and hands the same list object to
        // LC.actLists.
        Main.actList.add(this);LC.actLists = Main.actList;

        // 버튼이랑 타이틀 아이디값 받기.
		btnresearch = (Button)findViewById(R.id.btnresearch);
		homeBtn = (Button)findViewById(R.id.homeBtn);
		webviewTitle=(TextView)findViewById(R.id.webviewTitle);
		progressBar=(ProgressBar)findViewById(R.id.pro);

		// 항목에서 넘어온 값을 받는 단계
		Intent i =this.getIntent();
		// The searchpoint extra drives the long branch chain below; it must be present, since a
		// null value makes the first equals call throw.
		localStringSearchPoint = i.getStringExtra("searchpoint");
		webviewURL = i.getStringExtra("jsonUrl");
		localStringListId = i.getStringExtra("id");
		localStringTitle = i.getStringExtra("title");

        // g_user_login_parameter_encrypt = true > encrypt 되어 있는 값으로 로그인해야 함.
        if(((LibtechGlobal)this.getApplication()).g_user_login_parameter_encrypt){
            localStringUserId = LC.GetUserRead(this, "userid");
            localStringUserPw = LC.GetUserRead(this, "userpassword");
        }
        else{
            localStringUserId = Uri.encode(LC.GetUserRead(this, "userid"));
            localStringUserPw = Uri.encode(LC.GetUserRead(this, "userpassword"));
        }

        localStringImgId = i.getStringExtra("imgId");
        localStringSearchKey = i.getStringExtra("searchKey");

		lancode=share.getSharedPreference(this, "lancode");
		if(lancode.equals("en")) LC.setLocale(this, "en");
		else LC.setLocale(this, "ko");

		// 상세
		if(localStringSearchPoint.equals(LC.TypeBoardDetail)) {
			webviewTitle.setText(R.string.detail);strLoadUrl = Library_domain + "/Board/Detail/" + localStringListId + "?n=notice&userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 더보기
		else if(localStringSearchPoint.equals(LC.TypeBoardMore)) {
			webviewTitle.setText(localStringTitle);
			// Library code bugs uses its own notice path from LibtechGlobal. In both cases the
			// credentials are appended with &, so the configured path must already contain a ?.
			if(LibraryCode.equals("bugs"))strLoadUrl = Library_domain + ((LibtechGlobal) this.getApplicationContext()).GLOBAL_STRING_NOTICE_BUGS + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;
			else strLoadUrl=Library_domain+((LibtechGlobal)this.getApplicationContext()).GLOBAL_STRING_NOTICE+"&userid="+localStringUserId+"&userpass="+localStringUserPw;
			}
		//대출목록 상세
		else if(localStringSearchPoint.equals(LC.TypeLendBookDetail)) {
			webviewTitle.setText(R.string.detail);strLoadUrl = Library_domain + "/Search/Detail/" + localStringListId + "?userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 대출목록 더보기
		else if(localStringSearchPoint.equals(LC.TypeLendBookMore)) {
			webviewTitle.setText(R.string.lendList);strLoadUrl = Library_domain + "/MyLibrary?userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 신착도서 상세
		else if(localStringSearchPoint.equals(LC.TypeNewBookDetail)) {
			webviewTitle.setText(R.string.detail);	strLoadUrl = Library_domain + "/Search/Detail/" + localStringImgId + "?userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 신착도서 더보기
		else if(localStringSearchPoint.equals(LC.TypeNewBookMore)) {
			webviewTitle.setText(R.string.nBook);strLoadUrl = Library_domain + "/Search/New?userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 종로도서관 신착도서 더보기
		else if(localStringSearchPoint.equals(LC.BculNewBookMore)) {
			// The jsonUrl path carries @1 and @2 placeholders, which become the strings from
			// LC.GetMonthAgoDate and LC.GetToday; a path ending from=@1&to=@2 gets both date
			// strings substituted.
			webviewTitle.setText(localStringTitle); strLoadUrl = Library_domain + webviewURL;
			//날짜 설정
			strLoadUrl = strLoadUrl.replace("@1", LC.GetMonthAgoDate());strLoadUrl = strLoadUrl.replace("@2", LC.GetToday());}
		// 도서관 소개
		else if(localStringSearchPoint.equals(LC.TypeIntroLibrary)) {
			webviewTitle.setText(localStringTitle); strLoadUrl = Library_domain + webviewURL;}
		// 도서관 이용안내
		else if(localStringSearchPoint.equals(LC.TypeGuide)){
			webviewTitle.setText(R.string.guide); strLoadUrl = Library_domain + webviewURL;}
		// 연락처
		else if(localStringSearchPoint.equals(LC.TypeContact)) {
			webviewTitle.setText(R.string.callInfo);	strLoadUrl = Library_domain + webviewURL;}
		// 공지사항
		else if(localStringSearchPoint.equals(LC.TypeNotice)) {
			webviewTitle.setText(localStringTitle); strLoadUrl = Library_domain + webviewURL + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 이벤트
		else if(localStringSearchPoint.equals(LC.TypeEvent)) {
			webviewTitle.setText(localStringTitle);	strLoadUrl = Library_domain + webviewURL + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 연구실 사용신청
		else if(localStringSearchPoint.equals(LC.TypeFree)){
			webviewTitle.setText(R.string.free);	strLoadUrl = Library_domain + webviewURL + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		// 분실물센터
		else if(localStringSearchPoint.equals(LC.TypeLost)) {
			if (LibraryCode.equals("dscl")) webviewTitle.setText("분실물센터");
			else webviewTitle.setText(localStringTitle);
			strLoadUrl = Library_domain + webviewURL + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;
		}
		// 영화 리뷰
		else if(localStringSearchPoint.equals(LC.Review)) {
			webviewTitle.setText(localStringTitle);	strLoadUrl = Library_domain + webviewURL + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		//희망도서
		else if(localStringSearchPoint.equals(LC.TypeMissingBoard)) {
			webviewTitle.setText(localStringTitle); strLoadUrl = Library_domain + webviewURL + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;}
		//교육 행사
		else if(localStringSearchPoint.equals(LC.ScheduleEdu)) {
			webviewTitle.setText(localStringTitle);
            String scheduleurl = Library_domain + "/Schedule/Eduindex";
			// Without both credentials the schedule page loads directly. With them, the
			// DirectLogon URL signs in first and carries the schedule URL, unencoded, in
			// returnUrl.
			if (LC.isNullOrEmpty(localStringUserId) || LC.isNullOrEmpty(localStringUserPw))
				 strLoadUrl = scheduleurl;
			else
                strLoadUrl = ((LibtechGlobal) this.getApplicationContext()).GLOBAL_STRING_USER_HOST + "/Account/DirectLogon?UserId=" + localStringUserId + "&UserPass=" + localStringUserPw + "&returnUrl=" + scheduleurl + "&mobile=true";
		}
		//자료실
		else if(localStringSearchPoint.equals(LC.TypeDataBoard)) {
			webviewTitle.setText("자료실");
			strLoadUrl = Library_domain + webviewURL + "&userid=" + localStringUserId + "&userpass=" + localStringUserPw;
		}
		//신착 추천
		else if(localStringSearchPoint.equals(LC.TypeRecommend)) {
			webviewTitle.setText(localStringTitle);	strLoadUrl = Library_domain + webviewURL;
			// Here the credentials start the query with ?, so the jsonUrl path must have none;
			// library code yongin gets the bare path.
			if (!LibraryCode.equals("yongin")) strLoadUrl += "?userid=" + localStringUserId + "&userpass=" + localStringUserPw;
		}
		//대출상태
		else if(localStringSearchPoint.equals(LC.TypeBookStatus)) {
			if (LibraryCode.equals("baul"))
				webviewTitle.setText("대출/연장/예약");
			else if (LibraryCode.equals("bugs"))
				webviewTitle.setText("대출현황/연장/예약");
			else
				webviewTitle.setText(localStringTitle);

			// The @1 and @2 placeholders in webviewURL are overwritten with the id and password
			// fields, so /Loan?u=@1&p=@2 with id abc becomes /Loan?u=abc&p= followed by the
			// password field.
			webviewURL = webviewURL.replace("@1",localStringUserId);webviewURL = webviewURL.replace("@2",localStringUserPw);
			strLoadUrl = Library_domain + webviewURL;		
		}
		//자료구입신청
		else if(localStringSearchPoint.equals(LC.TypeWishBook)) {
			if (LibraryCode.equals("baul") || LibraryCode.equals("chimsin"))
				webviewTitle.setText("자료구입신청");
			else if (LibraryCode.equals("bugs"))
				webviewTitle.setText("희망도서신청/조회");
			else
				webviewTitle.setText(localStringTitle);
			// The same @1/@2 substitution as the loan-status branch, applied to webviewURL before
			// the host is prepended.
			webviewURL = webviewURL.replace("@1",localStringUserId);
			webviewURL = webviewURL.replace("@2",localStringUserPw);
			strLoadUrl = Library_domain + webviewURL;		
		}
		// 쪽지 보낸 메시지
		else if(localStringSearchPoint.equals(LC.TypeMsg)){
			webviewTitle.setText(R.string.message);	strLoadUrl = Library_domain+"/PushService/GetMyPushMessage?Userid="+localStringUserId;}
		// 전자저널
		else if(localStringSearchPoint.equals(LC.TypeJournal)){
			webviewTitle.setText(R.string.eJeornal);
			// Only jwul gets a fixed path on Library_domain; any other library loads jsonUrl as a
			// complete URL with no host prefix.
			if(LibraryCode.equals("jwul")) strLoadUrl = Library_domain+"/Common?html=/Users/jwul/Docs/eJournal.cshtml&navititle=%EC%A0%84%EC%9E%90%EC%A0%80%EB%84%90&userid="+localStringUserId+"&userpass="+localStringUserPw;
			else strLoadUrl = webviewURL;
		}
		// 웹 DB
		else if(localStringSearchPoint.equals(LC.TypeDB)) {
			webviewTitle.setText(R.string.db);	

			// The fields are overwritten with Base64 text; in the non-encrypt mode they already
			// hold Uri-encoded values, so the Base64 is taken of that form. Base64.DEFAULT ends
			// its output with a newline, so abc gives YWJj plus a newline, which Uri.encode then
			// turns into YWJj%0A.
			localStringUserId  =  Base64.encodeToString(localStringUserId.getBytes(),Base64.DEFAULT);
			localStringUserPw  =  Base64.encodeToString(localStringUserPw.getBytes(),Base64.DEFAULT);

			// The returnUrl path is encoded once here, so it reaches the server as a single query
			// value instead of splitting at its & sign.
			String calldbUrl = Uri.encode("/Common?html=/Users/jwul/Docs/webDB.cshtml&navititle=%ED%95%99%EC%88%A0DB");
			//통합인증
			strLoadUrl = Library_domain + "/Account/DirectLogon?UserId=" + Uri.encode(localStringUserId) + "&UserPass=" + Uri.encode(localStringUserPw)+"&returnUrl="+calldbUrl;
		}
		//e 러닝
		else if(localStringSearchPoint.equals(LC.TypeERunning)){
			webviewTitle.setText(R.string.eRun);
			// Other library codes leave strLoadUrl empty in this branch.
			if(LibraryCode.equals("jwul")) strLoadUrl = "http://m.b2b.neungyule.com";
		}
		//통합검색
		else if(localStringSearchPoint.equals(LC.TypeSearch)){
			webviewTitle.setText(R.string.search);
			// The search key goes into q exactly as it was passed in the intent.
			strLoadUrl = Library_domain+"/search/?q="+localStringSearchKey+"&userid="+localStringUserId+"&userpass="+localStringUserPw;
		}
		// 웹진 - 클릭 시 웹 페이지로 연결
		else if(localStringSearchPoint.equals("webzine")) {
			// Any library other than hccl sets neither the title nor the URL here.
			if (LibraryCode.equals("hccl")){
				webviewTitle.setText(R.string.webzine);	strLoadUrl = "http://library-webzine.example/";
			}
		}
		// FAQ
		else if(localStringSearchPoint.equals(LC.TypeFAQ)){
			webviewTitle.setText(localStringTitle);	strLoadUrl = Library_domain+webviewURL+"&userid="+localStringUserId+"&userpass="+localStringUserPw;}
		// Q&A
		else if(localStringSearchPoint.equals(LC.TypeQnA)){
			// An empty title extra falls back to the qna string resource.
			if (!localStringTitle.equals("")) webviewTitle.setText(localStringTitle);
			else webviewTitle.setText(R.string.qna);
			strLoadUrl = Library_domain+webviewURL+"&userid="+localStringUserId+"&userpass="+localStringUserPw;}
		// 국내환경정책원
		else if(localStringSearchPoint.equals(LC.TypeKISS)) webviewTitle.setText(R.string.kiss);
		// 스터디룸
		else if(localStringSearchPoint.equals(LC.TypeStudyRoom)) webviewTitle.setText(R.string.studyroom);
		// 지식생산센터
		else if(localStringSearchPoint.equals(LC.TypeJisik)) webviewTitle.setText(R.string.jisik);
		// 정보고시
		else if(localStringSearchPoint.equals(LC.TypeInfo)) webviewTitle.setText(R.string.infomation);
		// paper 간단한 서류 및 논문 발급
		else if(localStringSearchPoint.equals(LC.TypePaper)) {
			webviewTitle.setText(localStringTitle);
			webviewURL = webviewURL.replace("@1",localStringUserId);webviewURL = webviewURL.replace("@2",localStringUserPw);
			strLoadUrl = Library_domain+webviewURL;		
			}
			// myfolder 나의폴더
		else if(localStringSearchPoint.equals(LC.TypeMyFolder)) {
			webviewTitle.setText(localStringTitle);
			strLoadUrl = Library_domain + "/MyFolder?Userid=" + localStringUserId + "&Userpass=" + localStringUserPw;
		}
			// svc 영상/dvd
		else if(localStringSearchPoint.equals(LC.TypeMovieDVD)) {
			webviewTitle.setText(localStringTitle);
			 // Uses the raw values from LC.GetUserRead, so the Uri-encoding chosen above does not
			 // apply in this branch.
			 strLoadUrl = Library_domain + webviewURL+"&userid="+LC.GetUserRead(this, "userid")+"&userpass="+LC.GetUserRead(this, "userpassword");
			}
		//use_guide 이용 가이드
		else if(localStringSearchPoint.equals(LC.SimpleUrl)) {
			webviewTitle.setText(localStringTitle); strLoadUrl = Library_domain + webviewURL;}
		// 설문
		else if(localStringSearchPoint.equals(LC.Survey)) {
			webviewTitle.setText(localStringTitle);	strLoadUrl = webviewURL;}
		//나의 문서 / 조간브리핑
		else if(localStringSearchPoint.equals(LC.MyDocument) || localStringSearchPoint.equals(LC.MorningBook)) {
			webviewTitle.setText(localStringTitle);
			strLoadUrl = Library_domain+webviewURL+"?Userid="+localStringUserId+"&Userpass="+localStringUserPw;
		}
		//다른도서관 등록확인
		else if(localStringSearchPoint.equals(LC.OtherLibrary)) {
			webviewTitle.setText(localStringTitle);

			// Base64 is taken of the stored values directly, not of the fields, and returnUrl is
			// appended without encoding.
			String localStringUserIdB64  =  Base64.encodeToString(LC.GetUserRead(this, "userid").getBytes(),Base64.DEFAULT);
			String localStringUserPwB64  =  Base64.encodeToString(LC.GetUserRead(this, "userpassword").getBytes(),Base64.DEFAULT);

			//통합인증
			strLoadUrl = Library_domain + "/Account/DirectLogon?UserId=" + Uri.encode(localStringUserIdB64) + "&UserPass=" + Uri.encode(localStringUserPwB64) + "&returnUrl=" + webviewURL;
		}
		//mobile	Video(온버스)
		else if(localStringSearchPoint.equals(LC.Video)){
			webviewTitle.setText(localStringTitle);

			if (LibraryCode.equals("daelim")) {
				String localStringUserIdB64  =  Base64.encodeToString(LC.GetUserRead(this, "userid").getBytes(),Base64.DEFAULT);
				String localStringUserPwB64  =  Base64.encodeToString(LC.GetUserRead(this, "userpassword").getBytes(),Base64.DEFAULT);

				// Only the jsonUrl path is encoded; inside returnUrl, Library_domain is prepended
				// to it unencoded.
				String calldbUrl = Uri.encode(webviewURL);

				//통합인증
				strLoadUrl = Library_domain + "/Account/DirectLogon?UserId=" + Uri.encode(localStringUserIdB64) + "&UserPass=" + Uri.encode(localStringUserPwB64) + "&returnUrl=" + Library_domain+calldbUrl;
			}
			else
				strLoadUrl = Library_domain+webviewURL;
		//Idcard
		} else if(localStringSearchPoint.equals(LC.TypeIDcard)) {
			// FLAG_SECURE keeps this window out of screenshots and non-secure displays, and the
			// brightness override sets this window to full brightness while it is shown; jsonUrl
			// is loaded as a full URL.
			this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
			WindowManager.LayoutParams layout = getWindow().getAttributes();
			layout.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
			getWindow().setAttributes(layout);
		
			webviewTitle.setText(localStringTitle); 			 
			strLoadUrl = webviewURL;
			}
		// 예약
		else if(localStringSearchPoint.equals(LC.AhaLabReservation)) {
			webviewTitle.setText(localStringTitle);
			strLoadUrl = Library_domain + webviewURL;
			// Unlike the other @1/@2 branches, substitution runs on the full URL after the host
			// has been joined.
			strLoadUrl = strLoadUrl.replace("@1", localStringUserId);
			strLoadUrl = strLoadUrl.replace("@2", localStringUserPw);
		}
		// Both buttons share onTouch, which dispatches on the view id.
		btnresearch.setOnTouchListener(this); homeBtn.setOnTouchListener(this);

		// Without a connection, only a toast is shown. The WebView is never set up, wv stays null,
		// and a later refresh press calls doWebViewLoadRead without repeating this check.
		if(!LC.GetNetworkInfo(this)){ 
			Toast.makeText(SpongeWebView.this, "WiFi 또는 LTE 연결상태를 확인해주세요.", Toast.LENGTH_LONG).show();
			}
		else doWebViewLoadRead(strLoadUrl);
	}

	//메소드생성 : webview
    //@ javascript 사용
    //@ user agent 뒤에 spongeapp 정보를 덧붙여 보내기.
	@SuppressWarnings("deprecation")
    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    private Boolean doWebViewLoadRead(String stringURL1){
		// Each call, from onCreate or the refresh button, reinstalls the settings and clients on
		// the same WebView and loads the given URL. It always returns true, which onTouch uses to
		// show the refresh button again.
		wv = (WebView)findViewById(R.id.librarywebview);

        wv.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // A JavaScript alert becomes a non-cancelable dialog. The page stays blocked until
                // OK calls result.confirm, and returning true tells the WebView the alert was
                // handled.
                new AlertDialog.Builder(SpongeWebView.this).setTitle("알림").setMessage(message).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                }).setCancelable(false).create().show();
                return true;
            }

			// Progress from 0 to 100 feeds the bar directly; the page start and finish callbacks
			// toggle its visibility.
			public void onProgressChanged(WebView view, int progress){
				progressBar.setProgress(progress);
			}});

        wv.getSettings().setJavaScriptEnabled(true);	//자바스크립트 사용
		wv.getSettings().setSupportZoom(true);	//줌 사용 여부
		wv.getSettings().setBuiltInZoomControls(true);
		wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadsImagesAutomatically(true);
        // LOAD_NO_CACHE makes pages come from the network rather than the cache.
        wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //@ WebView 정상 동작하게 하기 (http 이미지는 허용, http 스크립트는 차단)
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        //@ userAgent : 마음대로 지정해줄 수 있다.
        String userAgent = wv.getSettings().getUserAgentString();
        // The token is appended to the current user agent, so each refresh call appends it once
        // more.
        userAgent = userAgent + " spongeapp";
        wv.getSettings().setUserAgentString(userAgent);
       
        // Loading starts before the download listener and WebViewClient below are installed.
        wv.loadUrl(stringURL1);
		System.gc();
		
		

		// 다운로드
		wv.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

				// File is used only for getName, which keeps the text after the last slash,
				// including any query. A path ending /a.hwp?x=1 therefore yields a.hwp?x=1, fails
				// every suffix check and falls to the generic branch.
				File filecheck=new File(url);
				
				if(filecheck.getName().endsWith(".hwp")){
					// The request details are stored before asking for permission, because
					// showFile may instead run later from onRequestPermissionsResult with request
					// code 1000.
					downLink=url;downAgent=userAgent;downContent=contentDisposition;downMimetype=mimetype;
					if(SpongeWebView.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED )
						SpongeWebView.this.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000); //마쉬멜로 이상 버전에서는 permission을 물어본다
					else showFile();
				}
				else if(filecheck.getName().endsWith(".pdf") || filecheck.getName().endsWith(".ppt") || filecheck.getName().endsWith(".pptx")
						|| filecheck.getName().endsWith(".xls") || filecheck.getName().endsWith(".xlsx") || filecheck.getName().endsWith(".tif")
						|| filecheck.getName().endsWith(".tiff") || filecheck.getName().endsWith(".doc") || filecheck.getName().endsWith(".docx")){
					// google doc
					String url1="https://docs.google.com/gview?url="+Uri.encode(url);
					// PDF, Office and TIFF files open in an outside app through the Google Docs
					// viewer, with the original URL encoded as its url parameter.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url1));
					i.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(i);
					}
				else{ 	// 그외 타입 (mp3, zip 등)
					// Any other type is handed to whatever app handles the raw URL.
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					i.addCategory(Intent.CATEGORY_BROWSABLE);
					startActivity(i);
				}
			}
		});

		wv.setWebViewClient(new WebViewClient()
        {
			// Every branch returns true, so the WebView never navigates by itself: http and https
			// pages load through view.loadUrl, and schemes matching no branch are dropped. Branch
			// order matters, since a URL containing certification, openlink or proxy is taken
			// first even if it also starts with intent: or contains popup.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				Intent i;

                if (url.contains("certification") || url.contains("openlink") || url.contains("proxy")) {
                    if (LC.GetUserRead(SpongeWebView.this, "userid").equals("")) {
                        //@ 로그인 해야만 쓸 수 있는 창이면 로그인시킨다.
                        Toast.makeText(SpongeWebView.this, "로그인 후 이용하시기 바랍니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        // The target gets &mobile=true appended whatever its existing query and is
                        // encoded whole into returnUrl. The DirectLogon URL, with Base64
                        // credentials, then opens in an outside app rather than in this WebView.
                        String callurl = url + "&mobile=true";
                        String localStringUserIdB64 = Base64.encodeToString(LC.GetUserRead(SpongeWebView.this, "userid").getBytes(), Base64.DEFAULT);
                        String localStringUserPwB64 = Base64.encodeToString(LC.GetUserRead(SpongeWebView.this, "userpassword").getBytes(), Base64.DEFAULT);
                        String logonUrl = Library_domain + "/Account/DirectLogon?UserId=" + Uri.encode(localStringUserIdB64) + "&UserPass=" + Uri.encode(localStringUserPwB64) + "&returnUrl=" + Uri.encode(callurl);
                        i = new Intent(Intent.ACTION_VIEW, Uri.parse(logonUrl));
                        SpongeWebView.this.startActivity(i);
                    }
                }
				//국내협력정보보유정책원(LocalStringSearchPoint가 없기때문에 위와 별도로 추가함)
				else if(localStringTitle!=null && (localStringTitle.equals("국내 참고정보원") || localStringTitle.equals("국외 참고정보원"))){
					 // Uri를 사용해서 브라우저를 실행한다.(기본 브라우저가 실행 됨)
					i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// When the page title is one of the two titles checked above, every other link
					// opens in the default browser.
					SpongeWebView.this.startActivity(i);		
			}
				else if (url.startsWith("intent:"))
				{
					try
					{
						// Parses the intent: URI into an Intent; the next line limits it to
						// browsable activities.
						Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
						intent.addCategory(Intent.CATEGORY_BROWSABLE); intent.setComponent(null); intent.setSelector(null); // 웹페이지는 브라우저로 열 수 있는 앱만 부른다
						// A package with a launcher entry is started directly; otherwise a market
						// details intent for that package is sent. Any exception is printed and
						// the URL is still consumed.
						if (getPackageManager().getLaunchIntentForPackage(intent.getPackage()) != null)
						{
							// 정상동작
							startActivity(intent);
						} 
						// 마켓에서 받으라고 전달.
						else
						{
							Intent marketIntent = new Intent(Intent.ACTION_VIEW);
							marketIntent.setData(Uri.parse("market://details?id="+intent.getPackage()));
							startActivity(marketIntent);


						}
						return true;
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
					return true;
				}

				else if (url.contains("popup")) {
                    //@팝업창은 무조건 브라우저로
                    Intent viewIntent = new Intent(
                            Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(viewIntent);
				}
				
				//@ 일반적인 페이지는 그대로 안드로이드 웹뷰로 띄워주고
				else if (url.startsWith("http:") || url.startsWith("https:")) {
					// Ordinary web links stay inside this WebView.
					view.loadUrl(url);
				}
				//@ 전화번호 관련해서는 전화띄우기
				else if (url.startsWith("tel:")) {
					// ACTION_DIAL only fills in the dialer, so no call permission is needed.
					Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse(url));
					startActivity(intent);
				}

				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				progressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				progressBar.setVisibility(View.GONE);

			}

			@Override
			public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
				super.onReceivedError(view, request, error);
				// Shown for each error passed to this callback; the error details are not used.
				Toast.makeText(SpongeWebView.this, "다시 실행해보시기 바랍니다.", Toast.LENGTH_SHORT).show();
			}
		});
		return true;
	}

	@Override
	public void onRequestPermissionsResult(int requestcode, String[] permissions, int[] grantResults) {
		// Code 1000 is the only request this activity makes, from the .hwp branch of the download
		// listener.
		switch (requestcode) {
			case 1000:
				Boolean Flag = null;
				// Only grantResults[0] is read for each permission. With the single storage
				// permission requested, Flag ends true only when that result is granted and
				// checkSelfPermission agrees. A cancelled request delivers empty arrays, leaving
				// Flag null and taking the denial branch.
				for (int i = 0; i < permissions.length; i++) {
					if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
						if (SpongeWebView.this.checkSelfPermission(permissions[i]) == PackageManager.PERMISSION_GRANTED) {
							if (Flag == null || !Flag) Flag = true;
						} else Flag = false;
					} else Flag = false;
				}
				// The app name from LibtechGlobal is placed in the settings path shown in the
				// denial message.
				String Library_name = ((LibtechGlobal) this.getApplication()).GLOBAL_STRING_LIBRARYNAME;
				//해당권한을 사용자가 확인하였을때
				if (Flag != null && Flag) {
					showFile();
					Toast.makeText(this, "ok", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, "해당 권한을 허용하지 않아 기능을 이용하실 수 없습니다.\n휴대폰 설정 → 애플리케이션 관리 → " + Library_name + " → 권한 → 저장공간을 허용해주시기 바랍니다.", Toast.LENGTH_LONG).show();        //해당권한에 대한 정보를 알리고 어떻게 해야 권한을 사용자가 사용할 수있는지에 대해서 매끄러운 프로세스로 연결하는 방법이 필요하다.
				}
				break;
		}
	}
		
	//@ 파일보여주기
    // DownloadManager에 url, 파일이름, mimetype을 넘겨 다운로드
    public void showFile(){
        // Relies on the fields the download listener set for the latest .hwp link.
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downLink));
        request.setMimeType(downMimetype);
        request.addRequestHeader("User-Agent", downAgent);
        request.setDescription("Downloading file...");
        // guessFileName takes the name from Content-Disposition, else from the URL path, so a URL
        // ending /f/rule.hwp gives rule.hwp. The same name serves as the notification title and as
        // the file name in Downloads.
        request.setTitle(URLUtil.guessFileName(downLink, downContent, downMimetype));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(downLink, downContent, downMimetype));
        DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        // enqueue returns at once; DownloadManager performs the transfer and shows a notification
        // when it completes.
        dm.enqueue(request);
        Toast.makeText(getApplicationContext(),"Downloading File", Toast.LENGTH_LONG).show();
	}
		
	// 다운로드 함수
	public void downLoad(String url) {
		// Fetches url on the calling thread with a 10 second connect timeout. Only for HTTP 200
		// does it overwrite the fixed file file.hwp under /sdcard, in 1024-byte chunks. Other
		// responses write nothing, and any exception is caught with no result passed back to the
		// caller.
		try{
			// 다운로드 주소 수신 위한 주소연결 객체 생성			
			HttpURLConnection urlConn = (HttpURLConnection)(new URL(url)).openConnection();
									
			urlConn.setConnectTimeout(10000);	// 연결 타임아웃(접속 10초)
			urlConn.setUseCaches(false);	// 서버에서 읽은 데이터를 캐쉬에 저장하지 않음
			
			
			// 접속 체크
			if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK){
				File saveFile = new File("/sdcard/", "file.hwp");
				
				// Any earlier copy is deleted, so the stream writes a fresh file.
				if(saveFile.exists()) saveFile.delete();
				
				FileOutputStream fileOut = new FileOutputStream(saveFile);
				InputStream is = urlConn.getInputStream();
				
				byte[] buffer = new byte[1024];	// 버퍼
				int length = 0;
				
				// read returns -1 at end of stream, which ends the loop; a 0 return would also
				// stop it.
				while((length = is.read(buffer)) > 0){
					fileOut.write(buffer, 0, length);
				}
				
				// 파일 닫기
				fileOut.close();
				is.close();
			}

			// 주소 수신 객체 메모리 해제
			urlConn.disconnect();						
		}
		catch(Exception e){
		}
		
		return;
	}

	// @ 캐시 디렉터리 파일 삭제
    private void clearApplicationCache(java.io.File dir){
        // A null argument starts at the app cache directory; recursion passes real subdirectories.
        // Only files are deleted, so the directory tree itself stays. If listFiles returns null,
        // children.length throws, the empty catch absorbs it, and that level is left untouched.
        if(dir==null) dir = this.getCacheDir();
        if(dir==null) return;

        java.io.File[] children = dir.listFiles();
        try {
            for(int i=0;i<children.length;i++)
                if(children[i].isDirectory()) clearApplicationCache(children[i]);
                else children[i].delete();
        }
        catch(Exception e){}
    }

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with history goes back one page and consumes the key; otherwise default handling
		// runs, which reaches onBackPressed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && wv != null && wv.canGoBack()) {
			wv.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
		
	//@ 뒤로가기
	@Override
	public void onBackPressed(){	
		// 웹뷰에 이전 페이지가 있으면 페이지를 back
		if(wv != null && wv.canGoBack()) wv.goBack();
		else super.onBackPressed(); 
	}
	
	/**
	 * First deletes the cache files. Then, when a WebView exists, destroys it and walks the cache
	 * directory again through clearCache, all before super.onDestroy.
	 */
	@Override
	protected void onDestroy()
	{
	//@ 캐시 디렉터리 파일 삭제
        clearApplicationCache(null);
	// webView 정리
		if(wv != null)
		{
			wv.removeAllViews();
			wv.destroy();
			// Nulling wv keeps the back handlers away from the destroyed view.
			wv = null;
			clearCache();
			System.gc();
			}
		super.onDestroy();
	}

	private void clearCache() 
	{
		// webView 캐쉬 지우기
		File file = getCacheDir();
	// webView 사용 후 cache파일 자동 생성.
		if (file == null || !file.isDirectory()) return;
		clearSubCacheFiles(file);
		}
	private void clearSubCacheFiles(File file)
	{
		// Anything that is not a plain file is treated as a directory and walked, and only files
		// are deleted. Unlike clearApplicationCache, no exception handler surrounds this loop.
		if(file != null && !file.isFile())
		{
			File subfiles[] = file.listFiles();
			for (int i = 0, len = subfiles.length; i < len; i++) 
			{
				if (subfiles[i].isFile())
				{
					if(subfiles[i].exists()) subfiles[i].delete();
				} 
				else clearSubCacheFiles(subfiles[i]);
			}
		}
	}
	
	//@ 새로고침 / 홈 버튼 처리
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// onTouch runs for every MotionEvent, so one tap on refresh reloads on both the down and
		// the up event, and home finishes the activity on the first down. Returning false leaves
		// the event to the button's own handling.
		switch(v.getId()){
		case R.id.btnresearch:
			btnresearch.setVisibility(View.GONE);
			// The visibility check is always true right after setting GONE, and since
			// doWebViewLoadRead returns true, the button is shown again at once.
			if(btnresearch.getVisibility()==View.GONE){
				if(doWebViewLoadRead(strLoadUrl)) btnresearch.setVisibility(View.VISIBLE);
				}
			break;
		// 홈으로 가기 버튼
		case R.id.homeBtn:
			finish();
			break;
		}		
		return false;
	}

}
