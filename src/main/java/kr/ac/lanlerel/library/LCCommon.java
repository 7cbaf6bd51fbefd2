/*
 * Collects helpers shared by the app's activities. It stores and reads the signed-in user's
 * profile in the private "LibtechUser" preferences, picks a content layout from the calling
 * activity's class name, and keeps a list of activities that Exit finishes together. It also
 * builds request strings: URL encoding, a time-stamped value scrambled by GetSpongeEncryptString
 * and wrapped in the two marker fields, and a user-agent suffix that combines both. The remaining
 * methods query the device and platform (network state, telephony, installed packages, store and
 * installed version, locale) and format dates at a fixed UTC+9 offset. Besides the screen type
 * codes, the instance state is act, set by MenuSetting, and actLists, which callers replace with a
 * shared list.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class LCCommon {

	// 화면 유형 코드
	public String TypeBoardDetail = "1";      // 게시판 글 상세보기
	/**
	 * Screen type codes run as strings from "1" in TypeBoardDetail to "47" in AhaLabReservation,
	 * one per field in declaration order, with no value repeated; they are instance fields, so
	 * each LCCommon carries its own copy.
	 */
	public String TypeBoardMore = "2";      // 게시판 목록
	public String TypeNewBookDetail = "3";  // 신작 글 상세보기
	public String TypeNewBookMore = "4";   // 신작 목록
	public String TypeLendBookDetail = "5";   // 대출베스트 글 상세보기
	public String TypeLendBookMore = "6";    // 대출베스트 목록
	public String TypeIntroLibrary = "7";      // 도서관 소개 
	public String TypeNotice = "8";           // 공지사항
	public String TypeBookStatus = "9";    // 자료 현황 확인
	public String TypeWishBook = "10";         // 희망도서
	public String TypeMsg = "11";          // 문화행사
	public String TypeJournal = "12";          // 정기간행물
	public String TypeDB = "13";          // DB자료
	public String TypeERunning = "14";        // 이러닝
	public String TypeAudioBook = "15";    // 오디오북
	public String TypeEBook = "16";         // 전자책
	public String TypeRecommend = "17";     //추천도서
	public String TypeSearch = "18";
	public String TypeLost = "19";          // 습득물
	public String TypeEvent = "20";         // 이벤트
	public String TypeFAQ = "21";              // FAQ
	public String TypeGuide = "22";            // 이용안내
	public String TypeContact = "23";          // 건의하기
	public String TypeQnA = "24";              // 온라인 상담
	public String TypeFree = "25";         // 자유게시판
	public String TypeKISS = "26";            // 서적추천 KISS
	public String TypeJisik = "27";         // 지식+지식경영컬럼
	public String TypeInfo = "28";         // 청렴&공익제보
	public String TypeStudyRoom = "29";         // 스터디룸예약
	public String TypePaper = "30";         // 학술지
	public String TypeCyberEdu = "31";      // 사이버강좌
	public String TypeMyFolder = "32";      // 나의 폴더
	public String TypeIDcard = "33";      // Idcard
	public String TypeMissingBoard = "34";      // 유실물게시판
	public String TypeDataBoard = "35";      // 자료요청게시
	public String TypeMovieDVD = "36";       // video & DVD
	public String SimpleUrl = "37";       // 단순 주소
	public String ReadingSkill = "38";       // 독서력
	public String Video = "39";              // video주소
	public String MyDocument = "40";              // Mydocument
	public String BculNewBookMore = "41";        // BCul신간목록
	public String Survey = "42";              // 도서관 만족도 조사
	public String ScheduleEdu = "43";              // 인문소양 강연 신청
	public String OtherLibrary = "44";              // 제휴도서관 신청
	public String MorningBook = "45";              // 아침 독서
	public String Review = "46";              // 리뷰
	public String AhaLabReservation = "47";              // 아하랩 예약

	/**
	 * Set by MenuSetting to the activity whose layout it chooses; it stays null until MenuSetting
	 * runs on this instance.
	 */
	public Activity act = null;

	// 종료 대상 액티비티 목록
	public ArrayList<Activity> actLists = new ArrayList<Activity>();

	/**
	 * Prepended and appended to every non-empty result of GetSpongeEncryptString; static, so all
	 * instances share the same pair.
	 */
	public static String SpongeEncryptIdStart    = "AiZdoAGnNMyVmibRH";
	public static String SpongeEncryptIdStop    = "HvEDbxxKwrtyHTJLbxzu";

	/**
	 * Writes all ten profile values under the fixed keys that GetUserRead and GetContextUserRead
	 * read back; commit writes synchronously before returning, so a read made right after this
	 * call sees the new values.
	 */
	public void LocalFileSave(Activity context, String userid, String userpw, String username, String userphonenumber, String userdepart, String userdepartname, String usersystemlevel, String statusCode, String str_strLoginUserLevel, String userInfoAgree){
		SharedPreferences sharedPref = context.getSharedPreferences("LibtechUser", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("userid", userid);
		editor.putString("userpassword", userpw);
		editor.putString("username", username);
		editor.putString("userphonenumber", userphonenumber);
		editor.putString("userdepart", userdepart);
		editor.putString("userdepartname", userdepartname);
		editor.putString("usersystemlevel", usersystemlevel);
		editor.putString("usersystemstatuscode", statusCode);
		editor.putString("strLoginUserLevel", str_strLoginUserLevel);
		editor.putString("userInfoAgree", userInfoAgree);
		editor.commit();
	}
	/**
	 * 개인정보 활용 동의 여부 저장
	 */
	public void SaveUserInfoAgree(Activity context, String userInfoAgree) {
		// Updates only the userInfoAgree key, leaving the rest of the saved profile as it was.
		SharedPreferences sharedPref = context.getSharedPreferences("LibtechUser", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("userInfoAgree", userInfoAgree);
		editor.commit();
	}

	/**
	 * Reads all nine saved profile values and returns the one whose preference key equals info
	 * exactly; an unknown key, or a key that was never saved, yields "". info must not be null,
	 * because info.equals is called on it.
	 */
	public String GetUserRead(Activity context,String info){
		String value;

		SharedPreferences sharedPref = context.getSharedPreferences("LibtechUser", Context.MODE_PRIVATE);
		String pref_name = sharedPref.getString("username", ""); // key, default value
		String pref_id = sharedPref.getString("userid", ""); 
		String pref_pw = sharedPref.getString("userpassword", ""); 
		String usersystemstatuscode = sharedPref.getString("usersystemstatuscode", ""); // 회원 상태 코드
		String userdepart = sharedPref.getString("userdepart", ""); 
		String strLoginUserLevel = sharedPref.getString("strLoginUserLevel", ""); 
		String usersystemlevel = sharedPref.getString("usersystemlevel", ""); 
		String userdepartname = sharedPref.getString("userdepartname", ""); 
		String userInfoAgree = sharedPref.getString("userInfoAgree", ""); 

		if(info.equals("username"))
			value = pref_name;   // 사용자 이름을 반환
		else if(info.equals("userid"))
			value = pref_id; // 사용자 아이디를 반환
		else if(info.equals("userpassword"))
			value = pref_pw; // 사용자 비밀번호를 반환
		else if(info.equals("usersystemstatuscode"))
			value = usersystemstatuscode; // 회원 상태 코드
		else if(info.equals("userdepart"))
			value = userdepart; // 사용자 학번 또는 사번
		else if(info.equals("strLoginUserLevel"))
			value = strLoginUserLevel; // 사용자 역할

		else if(info.equals("usersystemlevel")) {
			value = usersystemlevel;
		}

		else if(info.equals("userdepartname"))
			value = userdepartname; // 사용자 소속 과
		else if(info.equals("userInfoAgree"))
			value = userInfoAgree; // 개인정보 수집 동의 여부(y/n)
		else
			value = "";
		return value;
	}

	/**
	 * Same lookup as GetUserRead but takes any Context, so it can be called where no Activity is
	 * at hand, such as with an application context.
	 */
	public String GetContextUserRead(Context context,String info){
		String value;

		SharedPreferences sharedPref = context.getSharedPreferences("LibtechUser", Context.MODE_PRIVATE);
		String pref_name = sharedPref.getString("username", ""); // key, default value
		String pref_id = sharedPref.getString("userid", ""); 
		String pref_pw = sharedPref.getString("userpassword", ""); 
		String usersystemstatuscode = sharedPref.getString("usersystemstatuscode", ""); // 회원 상태 코드
		String userdepart = sharedPref.getString("userdepart", ""); 
		String strLoginUserLevel = sharedPref.getString("strLoginUserLevel", ""); 
		String usersystemlevel = sharedPref.getString("usersystemlevel", ""); 
		String userdepartname = sharedPref.getString("userdepartname", ""); 
		String userInfoAgree = sharedPref.getString("userInfoAgree", ""); 

		if(info.equals("username"))
			value = pref_name;   // 사용자 이름을 반환
		else if(info.equals("userid"))
			value = pref_id; // 사용자 아이디를 반환
		else if(info.equals("userpassword"))
			value = pref_pw; // 사용자 비밀번호를 반환
		else if(info.equals("usersystemstatuscode"))
			value = usersystemstatuscode; // 회원 상태 코드
		else if(info.equals("userdepart"))
			value = userdepart; // 사용자 학번 또는 사번
		else if(info.equals("strLoginUserLevel"))
			value = strLoginUserLevel; // 사용자 역할

		else if(info.equals("usersystemlevel")) {
			value = usersystemlevel;
		}

		else if(info.equals("userdepartname"))
			value = userdepartname; // 사용자 소속 과
		else if(info.equals("userInfoAgree"))
			value = userInfoAgree; // 개인정보 수집 동의 여부(y/n)
		else
			value = "";
		return value;
	}

	/**
	 * Percent-encodes Txt as UTF-8 for use in a query string; a space becomes "+", so "a b&c"
	 * becomes "a+b%26c". If encoding throws, the message is logged and "" is returned.
	 */
	public static String TxtEncoder(String Txt)
	{		
		String encodeStr = "";
		
		try
		{
			encodeStr = URLEncoder.encode(Txt, "utf-8");
			return encodeStr;
		}
		catch (Exception ex)
		{
			Log.d("TxtEncoder:", ex.getMessage());
		}
		return encodeStr;
	}

	/**
	 * 어플리케이션 스토어 버전 가져오기
	 */
	public String GetAndroidVersion(Activity context) {

		// Returned unchanged when the request fails or the page has no matching element.
		String installedVersion = "00000000";
		// play store 에 등록된 버전

		try {
			// Fetches the app's own store listing with a blocking network request, so this must
			// run off the main thread, where Android refuses network access.
			Document doc = Jsoup.connect("https://play.google.com/store/apps/details?id=" + context.getPackageName()).get();        
			// eq is zero-based, so this keeps only the eighth element with the htlgb class; the
			// loop therefore runs at most once and that element's trimmed text becomes the result.
			Elements Version = doc.select(".htlgb").eq(7);

			for (Element v : Version) {
				installedVersion = v.text().trim();
			}

		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return installedVersion;
	}

	/**
	 * 단말기 어플리케이션 버전 가져오기
	 */
	public String GetMyPhoneVersion(Activity context) {
		String myphoneversion = "";

		try {

			// Returns the installed versionName; if the package lookup fails, the exception's text
			// is returned in its place, so callers comparing versions receive a string that is not
			// a version.
			PackageInfo i = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			myphoneversion = i.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			myphoneversion = e.toString();
		}
		return myphoneversion;
	}	

	/**
	 * Sponge 서버 전송용 로그 시간 스트링 가져오기
	 */
	public String GetSkyDateTimeRandom() {
		// Builds "yyyyMMddHHmmss_" followed by 20 characters from the fixed pool; the timestamp
		// uses the device's default time zone.
		long now = System.currentTimeMillis();
		Date date = new Date(now);
		SimpleDateFormat CurDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
		String strCurDate = CurDateFormat.format(date);

		String strRandom = "HvEDbxxKwrtyHTJLbxzuAiZdoAGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGnNMyVmibRHKwrtyHiZdoAGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGnNMyGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGn";
		// r falls in 1..30, so substring(r, r + 20) takes 20 characters starting at an index from
		// 1 to 30, well inside the pool; for example r = 5 takes indices 5 through 24.
		int r = (int) ((Math.random() * (30.0)) + 1);

		strRandom = strRandom.substring(r, r + 20);
		return strCurDate + "_" + strRandom;
	}

	/**
	 * Usim 회선번호 가져오기
	 */
	public String GetUsimRead(Activity context,String info)
	{
		// getLine1Number needs phone-number read permission; without it the SecurityException is
		// caught and phoneNumber stays "".
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		String phoneNumber = "";

		try {
			phoneNumber = telephonyManager.getLine1Number();

			if(phoneNumber == null) {
				phoneNumber = "";
			}
			else if(phoneNumber.length() == 0 ) {
				phoneNumber = "";
			} else {
				// 마지막 10자리 앞에 0을 붙임
				phoneNumber =  phoneNumber.substring(Math.max(0, phoneNumber.length()-10), phoneNumber.length());
				phoneNumber = "0" + phoneNumber;		
			}


		} catch (SecurityException e) {
			e.printStackTrace();
		}

		// Only the "phoneNumber" key returns the number; any other info yields "" even when a
		// number was read.
		if(info.equals("phoneNumber"))
			return phoneNumber;
		else
			return "";

	}

	/**
	 * 액티비티 스택안에 있는 액티비티를 모두 종료(백버튼을 눌러도 메인까지 종료)
	 */
	public void Exit(){
		// Finishes every activity in actLists in insertion order; this method does not clear the
		// list.
		for(int i = 0; i < actLists.size(); i++)
			actLists.get(i).finish();
	}


	/**
	 * 액티비티 이름에 따라 레이아웃 설정
	 */
	public void MenuSetting(Activity context){
		// Stores the activity in act first, because the library code lookup below reaches the
		// application through act.
		act = context;
		// getLocalClassName gives the class name relative to the app package, lowercased here, so
		// the activity Language matches "language". Names not listed below set no layout, so such
		// an activity must call setContentView itself before looking up views.
		String mName = getDataConvertLower(context.getLocalClassName());

		String libcode = ((LibtechGlobal)this.act.getApplicationContext()).GLOBAL_STRING_LIBRARYCODE;  // 도서관 코드

		if(mName.equals("main")){
			context.setContentView(R.layout.main);
		}
		else if(mName.equals("startbg")){
			context.setContentView(R.layout.startbg);
		}

		else if(mName.equals("language")){
			context.setContentView(R.layout.language);
		}

		else if(mName.equals("mypushlist")){
			context.setContentView(R.layout.mypushlist);  
		}
		else if(mName.equals("spongewebview") || mName.equals("mydocumentwebview")){
			context.setContentView(R.layout.webviews);
		}
		else if(mName.equals("imagezoom")){
			context.setContentView(R.layout.image_zoom);
		}

		else if (mName.equals("ebookmain") || mName.equals("video") || mName.equals("ejournal") 
				|| mName.equals("dbresearch") || mName.equals("boardmain") || mName.equals("audiobookmain") || mName.equals("workhelper") || mName.equals("elearning")
				|| mName.equals("cyberedumain")) {
			// Nine activity names share the contents layout.
			context.setContentView(R.layout.contents);
		}

        else if(mName.equals("privateinfoagree")) { // 개인정보 수집 및 이용 동의
            context.setContentView(R.layout.infoagree);
        }

	}

	// 전송용 Encrypt 문자열 반환
	public String GetSpongeEncryptString(String Txt)
	{		
		// Returned as "" for null or empty input, without the markers.
		String encodeStr = "";

		if(Txt != null && Txt.length() > 0)
		{
			Txt = reverseString(Txt); // 1. 역순으로변환
			for (int i = 0; i < Txt.length(); i++) { // 2. 짝수 위치는 임의 문자 3개, 홀수 위치는 2개 추가
				// Example: "ab" reverses to "ba"; index 0 ('b') is followed by 3 pool characters
				// and index 1 ('a') by 2, giving 7 characters between the markers. A 14-character
				// timestamp becomes 14 + 7×3 + 7×2 = 49 characters.
				encodeStr += Txt.substring(i,i+1);
				if(i%2 != 0) {
					String strRandom = "HvEDbxxKwrtyHTJLbxzuAiZdoAGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGnNMyVmibRHKwrtyHiZdoAGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGnNMyGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGn";
					// r falls in 1..50, so both substring(r, r + 2) and substring(r, r + 3) stay
					// inside the pool; because r is random, the same input can give a different
					// output on each call.
					int r = (int) ((Math.random() * (50.0)) + 1);
					strRandom = strRandom.substring(r, r + 2);
					encodeStr += strRandom;
				}
				else
				{
					String strRandom = "HvEDbxxKwrtyHTJLbxzuAiZdoAGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGnNMyVmibRHKwrtyHiZdoAGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGnNMyGnNMyVmibRHKwrtyHTJLbxzuAiZdoAGnAGn";
					int r = (int) ((Math.random() * (50.0)) + 1);
					strRandom = strRandom.substring(r, r + 3);
					encodeStr += strRandom;                    
				}

			}

			return SpongeEncryptIdStart + encodeStr + SpongeEncryptIdStop;
		}
		return encodeStr;
	}

	// 문자열 뒤집는 함수
	public static String reverseString(String str)
	{
		// StringBuffer.reverse keeps surrogate pairs together, so characters outside the Basic
		// Multilingual Plane come out intact rather than split.
		StringBuffer strBuf=new StringBuffer(str);
		strBuf=strBuf.reverse();
		return strBuf.toString();
	}

	/**
	 * Lowercases each char with Character.toLowerCase, independent of the default locale;
	 * "MyPushList" becomes "mypushlist".
	 */
	private String getDataConvertLower(String upperString){
		char[] arrayUpper = upperString.toCharArray(); 

		for (int index = 0; index < upperString.length(); index++){          
			arrayUpper[index] = Character.toLowerCase(upperString.charAt(index));          
		}          
		upperString = String.valueOf(arrayUpper);            

		return upperString;
	}


	/**
	 * Treats a device with no telephony radio (PHONE_TYPE_NONE) as a tablet, so a tablet with
	 * phone capability returns false.
	 */
	public Boolean TabletCheck(Activity context){
		final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 

		if (tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE) {
			return true;
		}
		return false;
	}

	/**
	 * Returns an intent that starts the app when package_name is among the installed applications.
	 * For library codes "bul", "baul" and "bugs", the fixed page title, and a saved id and
	 * password, the intent instead opens a custom-scheme URI carrying the saved credentials and is
	 * aimed at that package.
	 */
	Intent CheckPackage(Activity context,String package_name,String pagetitle)
	{
		// Default result that opens the store page for package_name; it is returned when no
		// installed application matches.
		Intent install_intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name));
		PackageManager pm = context.getPackageManager();
		List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);


		for (ApplicationInfo packageInfo : packages) 
		{
			if (package_name.equals(packageInfo.packageName))
			{

				// 일부 도서관은 오디언 앱 실행 시 로그인 정보를 함께 전달
				if ( (((LibtechGlobal)context.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("bul") ||
						((LibtechGlobal)context.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("baul")||
						((LibtechGlobal)context.getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("bugs")) ) {

					if(pagetitle.equals("오디언도서관")) {

						String uri = "";
						// Both saved values must be non-empty; otherwise the app is started
						// through its launch intent without credentials.
						if(!this.GetUserRead(context,"userid").equals("") && !this.GetUserRead(context,"userpassword").equals("")) {
							// When g_user_login_parameter_encrypt is set, the saved id and
							// password are passed through AES_Decode before being URI-encoded.
							if(((LibtechGlobal)context.getApplication()).g_user_login_parameter_encrypt) {
								AES256Cipher a256 = new AES256Cipher();

								try {
									uri = "iaudienb2b://?user_id=" + Uri.encode(a256.AES_Decode(this.GetUserRead(context, "userid"), "REPLACE_WITH_32_BYTE_AES256_KEY!")) +
											"&user_pwd=" + Uri.encode(a256.AES_Decode(this.GetUserRead(context, "userpassword"), "REPLACE_WITH_32_BYTE_AES256_KEY!")) + "&paid=PARTNER_ID_PLACEHOLDER";
								} catch (InvalidKeyException e) {
									e.printStackTrace();
								} catch (UnsupportedEncodingException e) {
									e.printStackTrace();
								} catch (NoSuchAlgorithmException e) {
									e.printStackTrace();
								} catch (NoSuchPaddingException e) {
									e.printStackTrace();
								} catch (InvalidAlgorithmParameterException e) {
									e.printStackTrace();
								} catch (IllegalBlockSizeException e) {
									e.printStackTrace();
								} catch (BadPaddingException e) {
									e.printStackTrace();
								}
							}
							else
							{
								uri = "iaudienb2b://?user_id=" + Uri.encode(this.GetUserRead(context, "userid")) + "&user_pwd=" +
										Uri.encode(this.GetUserRead(context, "userpassword"))+ "&paid=PARTNER_ID_PLACEHOLDER";
							}
							install_intent = new Intent(Intent.ACTION_VIEW,Uri.parse(uri));
							// setPackage limits the view intent to the matched app, so no other
							// handler of the scheme receives it.
							install_intent.setPackage(packageInfo.packageName);
						}
						else{
							install_intent = new Intent(pm.getLaunchIntentForPackage(packageInfo.packageName)); 
						}
					}else{
						install_intent = new Intent(pm.getLaunchIntentForPackage(packageInfo.packageName)); 
					}
				}
				else{
					install_intent = new Intent(pm.getLaunchIntentForPackage(packageInfo.packageName)); 
				}

			}
		}


		return install_intent;
	}





	public String SetUserAgent(Activity context){


		// Returns " spongeapp<versionName> spongeandroid " followed by the current time scrambled
		// by GetSpongeEncryptString; for version 1.2 that is " spongeapp1.2 spongeandroid " plus
		// the two markers around 49 characters. If the package lookup fails, it returns "".
		String pkg_version = "";
		String strtime = "";
		String info64 = "";
		try{
			PackageInfo p_info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0); 
			pkg_version = p_info.versionName;

			long now          = System.currentTimeMillis();
			Date date         = new Date(now); 
			SimpleDateFormat CurDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

			strtime = CurDateFormat.format(date);

			info64 = this.GetSpongeEncryptString(strtime); // Encrypt Txt

		}catch(PackageManager.NameNotFoundException e){
			e.printStackTrace();
			return "";
		}

		return " spongeapp" + pkg_version + " " + "spongeandroid "+ info64;
	}  




	// 네트워크 연결 상태 체크
	public boolean GetNetworkInfo(Activity activity) {

		// True only when an active network exists and its state is CONNECTED; a missing service,
		// no active network or a still-connecting network all give false.
		ConnectivityManager cm =
				(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			if(cm.getActiveNetworkInfo() != null) {
				if (cm.getActiveNetworkInfo().getState() == NetworkInfo.State.CONNECTED) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	// 언어 설정 변경
	public void setLocale(Activity activity, String languageCode) {
		// Updates both the activity's and the application's resources, so strings loaded through
		// either follow languageCode; unlike Language.setLocale, it leaves the default Locale
		// unchanged.
		Resources resources = activity.getResources();
		Configuration configuration = resources.getConfiguration();
		Locale locale = new Locale(languageCode);
		configuration.setLocale(locale);
		resources.updateConfiguration(configuration, resources.getDisplayMetrics());

		Resources appResources = activity.getApplicationContext().getResources();
		Configuration appConfiguration = appResources.getConfiguration();
		appConfiguration.setLocale(locale);
		appResources.updateConfiguration(appConfiguration, appResources.getDisplayMetrics());
	}


	public String GetToday() {
		// Uses a fixed UTC+9 offset rather than the device zone, and gives the formatter the same
		// zone, so every device reports the same date; for example 23:30 UTC gives the next day's
		// date.
		Calendar now = Calendar.getInstance(new SimpleTimeZone(9 * 60 * 60 * 1000, "KST"));
		java.util.Date date = now.getTime();
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		simpledateformat.setTimeZone(now.getTimeZone());

		String todate = simpledateformat.format(date);
		return(todate);
	}


	public String GetMonthAgoDate() {
		Calendar now = Calendar.getInstance(new SimpleTimeZone(9 * 60 * 60 * 1000, "KST"));
		// Calendar clamps the day when the earlier month is shorter, so March 31 becomes February
		// 28, or 29 in a leap year.
		now.add(Calendar.MONTH, -1);
		java.util.Date date = now.getTime();
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
		simpledateformat.setTimeZone(now.getTimeZone());
		String monthago = simpledateformat.format(date);
		return(monthago);
	}

	public Boolean isNullOrEmpty(String str)
	{
		// True for null or ""; a whitespace-only string such as " " gives false.
		Boolean temp = false;

		if(str == null)
			temp = true;
		else
		{
			if(str.equals(""))
				temp = true;
		}

		return temp;
	}
}
