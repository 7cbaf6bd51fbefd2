/*
 * Shows a per-library menu of up to twelve buttons, each sending the signed-in user to an outside
 * e-book or journal service. onCreate reads the library code and host from the application object
 * and the stored account values, then picks a branch by library code that sets button labels,
 * makes them visible and attaches one of the listener fields declared above; the code "jwul"
 * instead opens a login URL at once. Most listeners test the cached userID, show the shared login
 * dialog when it is empty, and otherwise build a "/Account/DirectLogon" URL on the library host.
 * That URL carries the encoded credentials and a returnUrl naming the target, and is handed to an
 * ACTION_VIEW intent. The listener fields are built when the object is constructed, before
 * onCreate runs, so they read LibraryCode, Library_domain and userID only at click time, after
 * onCreate has filled them in.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 전자책열람
 * EbookMain
 */
public class EbookMain extends Activity implements View.OnClickListener{
	
	

	/***************************전역변수****************************************/
	String LibraryCode = "";				//도서관 코드
	/**
	 * Host of the library site, copied from the application object in onCreate. Every DirectLogon
	 * URL starts with it, and several listeners also put it in front of the encoded returnUrl path
	 * so the return target is absolute. It stays empty until onCreate runs.
	 */
	String Library_domain = "";				//도서관 도메인
	/**
	 * Read once in onCreate from the stored "userid" value. Listeners compare it with "" to choose
	 * between the login dialog and launching. Most of them read the stored id again at click time
	 * when they build the URL, so this field acts mainly as the logged-in flag.
	 */
	String userID = "";						//사용자 ID
	/**
	 * Read with userID in onCreate. Only the branches that build a DirectLogon URL straight from
	 * the fields (iGPublishing, the chimsin branch of EBSCO, the yongin branch of KISS) put it
	 * into a URL, and they add it as plain text with no Base64 or percent step.
	 */
	String userPW = "";						//사용자 PW
	String Tag = "CHECK";
	/**
	 * Found in onCreate. Its listener is the activity itself, so a tap is handled by onClick(View)
	 * at the bottom of the class, which finishes the activity.
	 */
	Button homeBtn;							//홈버튼
	/**
	 * Filled in onCreate, either from a string resource when the stored "lancode" is "en" or from
	 * the launching intent's "title" extra.
	 */
	TextView titleTxt;						//타이틀
	
	//공통함수 참조
	LCCommon LC = new LCCommon();
	//설정값 참조
	SharedPreference share = new SharedPreference();
	
	
	
	/***************************iGPublishing 버튼 클릭 ****************************************/	
	View.OnClickListener iGPublishing = new View.OnClickListener(){
		// Acts only when LibraryCode is "chimsin"; for any other code the tap does nothing. The
		// DirectLogon URL here is built on the global user host read at click time, not on
		// Library_domain, although onCreate copies the same global value into Library_domain.
		public void onClick(View v){
			
			//해외전자책
			if (LibraryCode.equals("chimsin")){

				//로그인 여부 확인
				if (userID.equals("")){

					//대화상자
					ShowLoginAlert();					
				}else{
					//사용자 url
					String userhost = ((LibtechGlobal) getApplicationContext()).GLOBAL_STRING_USER_HOST;							
					// The cached userID and userPW are joined into the query exactly as stored,
					// with no Base64 or Uri.encode step. The returnUrl is also appended as literal
					// text, including its own "?" and "&" characters.
					String url = userhost + "/Account/DirectLogon?UserId="+ userID+"&UserPass="+ userPW+"&returnUrl=http://proxy-a.example/_Lib_Proxy_Url/http://portal.igpublish.com/iglibrary/search/main?2\u200b&mobile=true";
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					// An ACTION_VIEW intent with an http URI lets the system choose a handler,
					// usually a browser. This activity stays on the stack beneath it.
					startActivity(intent);
				}
				

			}
		} 
	};

	/***************************Aladin 버튼 클릭 ****************************************/		
	View.OnClickListener Aladin = new View.OnClickListener(){
		// Acts only for "djcl". Unlike the DirectLogon listeners, it logs in directly on a fixed
		// vendor host, with the id and password taken from the stored "userid" and "userpassword"
		// values at click time.
		public void onClick(View v){
			
			if (LibraryCode.equals("djcl")){

				//로그인 여부 확인
				if (userID.equals("")){

					//대화상자
					ShowLoginAlert();					
				}else{
					// Both stored values are concatenated without encoding, so they reach the
					// server exactly as stored only when they hold no reserved URL characters such
					// as "&", "#" or spaces.
					String url = "http://books-d.example:8888/bbs/template_member_login_ok.php?site_code=dcatholic&login=1&userid="+LC.GetUserRead(EbookMain.this, "userid")+"&passwd="+LC.GetUserRead(EbookMain.this, "userpassword");
						
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
				}
				

			}
		} 
	};	
	
	
	/***************************DjclEbook 버튼 클릭****************************************/	
	View.OnClickListener DjclEbook = new View.OnClickListener(){
		// Opens a fixed search address with no login check and no library-code test. onCreate
		// attaches it only in the djcl layout, as that layout's fourth button.
		public void onClick(View v){
			
			//URL 접속
			Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://search.ebscohost.com/login.asp?profile=ehost&defaultdb=nlebk,e000bww,h7h,h8h" ) );
			startActivity(intent);
		} 
	};	
	
	
	/***************************EBSCOhost 해외전자책 버튼 클릭****************************************/	
	View.OnClickListener EbscoEbook = new View.OnClickListener(){
		// Has no library-code test and is gated only on the cached id. onCreate attaches it only
		// for "kkot" (button 12), so Library_domain is then the kkot host.
		public void onClick(View v){
			
			//로그인 여부 확인
			if (userID.equals("")){
				
				//대화상자
				ShowLoginAlert();
			}
			//EBSCOhost
			else{
				
				// Worked example of the encoding chain: a stored id "abc" becomes the Base64 text
				// "YWJj" followed by the newline that Base64.DEFAULT appends, and Uri.encode turns
				// that into "YWJj%0A". Padding is escaped too, so "ab" becomes "YWI=" plus a
				// newline and then "YWI%3D%0A". getBytes() uses the platform default charset,
				// which is UTF-8 on Android.
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
				// Same chain for the password. It is read again from the stored "userpassword"
				// value here rather than taken from the userPW field.
				String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
				// The returnUrl is plain text: a fixed prefix on another host, followed by a
				// search login address whose final defaultdb value is the only part that differs
				// from the SocINDEX, CinahlPlus and ASP listeners.
				String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://search.ebscohost.com/login.aspx?profile=ehost&defaultdb=nlebk";
												
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);
									
			}
			
			
		} 
	};


	/***************************SocINDEX with Full Text 버튼 클릭****************************************/	
	View.OnClickListener SocINDEX = new View.OnClickListener(){
		// Same flow as EbscoEbook: no library-code check, the login dialog when the cached id is
		// empty, and otherwise Base64-then-percent encoded credentials in a DirectLogon URL.
		// Attached only to kkot's tenth button.
		public void onClick(View v){
			
			//로그인 여부 확인
			if (userID.equals("")){
				
				//대화상자
				ShowLoginAlert();
			}
			//EBSCOhost
			else{
				
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
				String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
				// Differs from the EbscoEbook URL only in the closing defaultdb value. As there,
				// the returnUrl text is appended without percent encoding.
				String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://search.ebscohost.com/login.aspx?profile=ehost&defaultdb=sih";
												
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);
									
			}
			
			
		} 
	};

	/***************************CINAHL Plus with Full Text 버튼 클릭****************************************/	
	View.OnClickListener CinahlPlus = new View.OnClickListener(){
		// Same gate and encoding as EbscoEbook, attached to kkot's ninth button. Only the database
		// selector at the end of the returnUrl changes.
		public void onClick(View v){
			
			//로그인 여부 확인
			if (userID.equals("")){
				
				//대화상자
				ShowLoginAlert();
			}
			//EBSCOhost
			else{
				
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
				String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
				// Differs from the other kkot database buttons only in the last defaultdb value.
				String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://search.ebscohost.com/login.aspx?profile=ehost&defaultdb=rzh";
												
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);
									
			}
			
			
		} 
	};
	
	
	/***************************ASP 버튼 클릭****************************************/	
	View.OnClickListener ASP = new View.OnClickListener(){
		// Same gate and encoding as EbscoEbook, attached to kkot's eighth button. The returnUrl
		// ends with yet another defaultdb value.
		public void onClick(View v){
			
			//로그인 여부 확인
			if (userID.equals("")){
				
				//대화상자
				ShowLoginAlert();
			}
			//EBSCOhost
			else{
				
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
				String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
				String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://search.ebscohost.com/login.aspx?profile=ehost&defaultdb=aph";
												
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);
									
			}
			
			
		} 
	};
	
	
	/***************************뉴논문 버튼 클릭****************************************/	
	View.OnClickListener Newnonmun = new View.OnClickListener(){
		// Same DirectLogon pattern as the kkot database buttons, but the returnUrl leads through
		// the same fixed prefix to a different site instead of a search profile.
		public void onClick(View v){
			
			//로그인 여부 확인
			if (userID.equals("")){
				
				//대화상자
				ShowLoginAlert();
			}
			//뉴논문
			else{
				
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
				String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
				// The returnUrl is appended as it stands; only its host part after the prefix
				// differs from its neighbours.
				String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://newnonmun.com/webdb/main.php";
												
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);
									
			}
			
			
		} 
	};
	
	
	/***************************KkotEbook 버튼 클릭****************************************/	
	View.OnClickListener KkotEbook = new View.OnClickListener(){
		// Attached to kkot's first button. The returnUrl carries an authtype list and a different
		// profile value in place of a defaultdb selector.
		public void onClick(View v){
			
			//로그인 여부 확인
			if (userID.equals("")){
				
				//대화상자
				ShowLoginAlert();
			}
			//KkotEbook
			else{
				
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
				String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
				// The returnUrl contains its own "?" and "&" and is not percent-encoded, so the
				// whole tail follows "returnUrl=" as plain query text.
				String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://search.ebscohost.com/Login.aspx?profile=eds&authtype=ip,uid";
												
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);
									
			}
			
			
		} 
	};
	
	
				
	/***************************EbscoGuide 버튼 클릭****************************************/	
	View.OnClickListener EbscoGuide = new View.OnClickListener(){
		// Acts only for "cwul" and needs no login: it opens a PDF path under the library host.
		public void onClick(View v){
			
			if (LibraryCode.equals("cwul")){
							
				String url = Library_domain+"/Users/Cwul/Document/EBSCO_ebook_guide.pdf";	
								
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);				
			}
			
		} 
	};
	
	
	
	
	/***************************EBSCO 버튼 클릭****************************************/	
	View.OnClickListener EBSCO = new View.OnClickListener(){
		// Branches on the library code: "kkot" is gated on login and sends encoded credentials,
		// "cwul" opens a fixed link with no login, and "chimsin" builds the URL from the raw
		// fields. Any other code does nothing.
		public void onClick(View v){
			
			if (LibraryCode.equals("kkot")){
				
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				//EBSCOhost
				else{
					
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
												
					// This returnUrl selects a comma-separated list of several databases at once,
					// unlike the single-database listeners above.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://search.ebscohost.com/login.aspx?profile=ehost&defaultdb=aph,rzh,eue,sih,nlebk,eric,cmedm";
													
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
										
				}
				
			}
			
			else if (LibraryCode.equals("cwul")){
				
				//URL 링크
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://search.ebscohost.com/login.asp?profile=ehost&defaultdb=nlebk" ) );
				// The cwul branch skips the login check entirely and passes no credentials.
				startActivity(intent);
				
			}
			
			//해외전자책
			else if (LibraryCode.equals("chimsin")){
				
				//사용자 url
				String userhost = ((LibtechGlobal) getApplicationContext()).GLOBAL_STRING_USER_HOST;							
				// Same form as iGPublishing, with raw userID and userPW. This branch has no
				// empty-id check, so with no one logged in the UserId and UserPass parameters are
				// simply empty.
				String url = userhost + "/Account/DirectLogon?UserId="+ userID+"&UserPass="+ userPW+"&returnUrl=http://proxy-a.example/_Lib_Proxy_Url/http://search.ebscohost.com/login.aspx?authtype=ip,uid&profile=ehost&defaultdb=nlebk,h7h,h8h&mobile=true";
				//현재 웹 브라우저 파라미터
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
				startActivity(intent);
				
			}
		} 
	};
	
	
	
	/***************************전자잡지(Moazine) 버튼 클릭****************************************/	
	View.OnClickListener Moazine = new View.OnClickListener(){
		// No library or login check. startActivity receives whatever Intent LC.CheckPackage
		// returns for this package name and label.
		public void onClick(View v){
			
			//Moazine 앱 존재여부 판단
			Intent intent = LC.CheckPackage(EbookMain.this, "com.moazine.b2b.library", "LibraryMagazine");
			startActivity(intent);
		} 
	};
	
				
	/***************************Vogue(패션) 버튼 클릭****************************************/	
	View.OnClickListener Vogue = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "baul". It follows the DirectLogon pattern with Base64-then-percent
			// encoded credentials, and its returnUrl leads through a prefix on yet another host.
			if (LibraryCode.equals("baul")){
				
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				//대학도서관								
				else{
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
									
					// The returnUrl is appended as plain text here, while listeners such as
					// YeungPung encode their return path.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-c.example/_Lib_Proxy_Url/http://search.proquest.com/vogue";
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
				}
				
			}
		} 
	};
	
	
	
	/***************************영풍문고 버튼 클릭****************************************/	
	View.OnClickListener YeungPung = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "tjul", where onCreate attaches it to the second button.
			if (LibraryCode.equals("tjul")){
				
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				//대학도서관								
				else{
					// Uri.encode escapes everything except letters, digits and "_-!.~'()*". The
					// path becomes
					// "%2FUsers%2Fcertification.ashx%3Fl_type%3D1%26l_vender%3Dy2book", so its own
					// "?" and "&" stay inside the returnUrl value instead of splitting the outer
					// query.
					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=y2book");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
									
					// The encoded path is added with no host in front, so the returnUrl is
					// relative to the DirectLogon server. WooriEbook, BookCube and others put
					// Library_domain before it instead.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+return_path;
					
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
				
															
				}
				
				
			}
		} 
	};
	
	
	/***************************학술전자책(e-Article) 버튼 클릭****************************************/	
	View.OnClickListener Earticle = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts for "yongin" and "kkot". Both use the same login gate and credential encoding,
			// and only the return target is chosen per code below.
			if (LibraryCode.equals("yongin") || LibraryCode.equals("kkot")){
												
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}else{
					
					//인코딩 처리
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
					// Starts empty, but the outer condition lets in only "yongin" and "kkot", so
					// one of the two branches below always replaces it before the URL is built.
					String return_path = "";
					
					if (LibraryCode.equals("yongin")){
						// yongin returns to a relative vendor path on the library site, encoded as
						// in YeungPung.
						return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=earticle");
					}
					else if (LibraryCode.equals("kkot")){
						// kkot returns to an absolute address behind a prefix. Encoding it whole
						// turns its "://" into "%3A%2F%2F" and keeps it as one parameter value.
						return_path = Uri.encode("http://proxy-b.example/_Lib_Proxy_Url/http://www.earticle.net");
					}	
					
					//URL 생성
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+return_path;								
					
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);	
					
				}
							
				
			}
		} 
	};
	
	
	/***************************우리전자책 버튼 클릭****************************************/	
	View.OnClickListener WooriEbook = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "yongin" (its sixth button), using the usual login gate and credential
			// encoding.
			if (LibraryCode.equals("yongin")){
												
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}else{
					
					//인코딩 처리
					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=barobook");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					// In the URL below, Library_domain is placed unencoded in front of the encoded
					// path, so the returnUrl value is the raw host text followed by
					// "%2FUsers%2Fcertification.ashx...". Only the path part is escaped.
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
					
					//URL 생성
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;								
					
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);	
					
				}
							
				
			}
		} 
	};
	
		/***************************북큐브(BookCube) 버튼 클릭****************************************/	
	View.OnClickListener DsclEbook = new View.OnClickListener(){
		// Has no library-code test and is gated only on the cached id. onCreate attaches it only
		// for "dscl". The vendor value in its return path is fixed as "BookCube".
		public void onClick(View v){
		
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				else{
					//인코딩 처리
					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=BookCube");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					// Read and encoded the same way as in the other DirectLogon listeners; the URL
					// below then prefixes Library_domain to the encoded return path.
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));											
					
					//URL 생성
					
					
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;
					
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);	
					
				}
							
				
			
		} 
	};
	
	
	
	
	/***************************국내전자책(NuriMedia) 버튼 클릭****************************************/	
	View.OnClickListener NuriMedia = new View.OnClickListener(){
		// No login or library-code check. Like Moazine, it starts whatever Intent LC.CheckPackage
		// returns for the given package name and label.
		public void onClick(View v){
			
			//NuriMedia 앱 존재여부 판단
			Intent intent = LC.CheckPackage(EbookMain.this, "com.nurimedia", "Nurimedia");
			startActivity(intent);
		} 
	};
	
		
	/***************************국내전자책(RISS) 버튼 클릭****************************************/	
	View.OnClickListener RISS = new View.OnClickListener(){
		public void onClick(View v){
			
			// "ydul" gets a plain link with no login. "kkot" goes through the login gate and the
			// DirectLogon pattern. Other codes do nothing.
			if (LibraryCode.equals("ydul")){
								
				
				//URL 링크
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://m.riss.kr" ) );
				startActivity(intent);
				
			}
			
			else if (LibraryCode.equals("kkot")){
				
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				//RISS
				else{
					
					//RISS 접속
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
												
					// For kkot the returnUrl is a fixed prefix plus a site address, appended
					// without percent encoding.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://www.riss4u.net/index.jsp";
													
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
										
				}
				
				
			}
		} 
	};
	
	
	/***************************국회도서관 버튼 클릭****************************************/	
	View.OnClickListener Nanet = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "ydul": a plain link with no login or credentials.
			if (LibraryCode.equals("ydul")){
								
				
				//URL 링크
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://m.nanet.go.kr" ) );
				startActivity(intent);
				
			}
				
		} 
	};
	
	
	
	/***************************북집(BookZip) 버튼 클릭****************************************/	
	View.OnClickListener BookZip = new View.OnClickListener(){
		public void onClick(View v){
			
			//BookZip
			if (LibraryCode.equals("stul")){
				//URL 링크
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://muniv.bookzip.co.kr" ) );		        
		        // CATEGORY_BROWSABLE limits resolution to activities that declare they can be
		        // opened from a web link. Only this listener and the hccl branch of KISS add it.
		        intent.addCategory(Intent.CATEGORY_BROWSABLE); 
				startActivity(intent);
				
			}
		} 
	};
	
		
	/***************************전자도서관(BookRail) 버튼 클릭****************************************/	
	View.OnClickListener BookRail = new View.OnClickListener(){
		public void onClick(View v){
			
			// Four paths by code: "ydul" gets a plain link, "tjul", "kkot" and "djcl" get a
			// DirectLogon with per-code encoding, "yongin" gets a direct vendor login, and "stul"
			// gets an app check. Any other code does nothing.
			if (LibraryCode.equals("ydul")){
								
				
				//URL 링크
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://www.bookrail.co.kr" ) );
				startActivity(intent);
				
			}
			//bookrail
			else if (LibraryCode.equals("tjul") || LibraryCode.equals("kkot") || LibraryCode.equals("djcl")){
				
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				//BookRail
				else{
										
					// This starting text is never sent. The enclosing condition admits only tjul,
					// kkot and djcl, and each of them is handled by one of the two branches below,
					// which overwrite this value.
					String return_path = "/Users/certification.ashx?l_type=1&l_vender=bookrail";	
															
					// This is the default form, kept for tjul: the stored id is only
					// percent-encoded, with no Base64 step.
					String autoLogin_id = Uri.encode(LC.GetUserRead(EbookMain.this, "userid"));
					// Reads the stored key "userpass". tjul keeps this plainly encoded value,
					// while kkot and djcl replace it below with a Base64 form of "userpassword".
					String autoLogin_pw = Uri.encode(LC.GetUserRead(EbookMain.this, "userpass"));
					
					if (LibraryCode.equals("tjul")){			    		
						// For tjul the return target is an absolute address encoded whole; the URL
						// below still puts Library_domain in front of it.
						return_path = Uri.encode("http://www.bookrail.co.kr/");
					}
					else if (LibraryCode.equals("kkot") || LibraryCode.equals("djcl")){						
						autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
						// trim() strips leading and trailing whitespace from the stored password
						// before encoding. Only this branch and the BookCube listener trim the
						// password.
						autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").trim().getBytes(),Base64.DEFAULT));
						return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=bookrail");
					}	
						
					// Worked shape for kkot: host + "/Account/DirectLogon?UserId=" + encoded id +
					// "&UserPass=" + encoded password + "&returnUrl=" + host +
					// "%2FUsers%2Fcertification.ashx%3Fl_type%3D1%26l_vender%3Dbookrail".
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;	
									
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
									
				}
				
				
			}
			
			else if (LibraryCode.equals("yongin")){
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				//BookRail Mobile
				else{
					
					// yongin skips DirectLogon and calls a vendor auth address directly. The id
					// and password are each Uri.encoded but not Base64-encoded, and the host
					// parameter is a fixed value written into the query.
					String url = "http://m.bookrail.co.kr/sync/auth.asp?host=570&id="+Uri.encode(LC.GetUserRead(EbookMain.this, "userid"))+"&pw="+Uri.encode(LC.GetUserRead(EbookMain.this, "userpassword"));																	
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
									
				}
				
			}
			//nuri
			else if (LibraryCode.equals("stul")){
								
				
				//Nuri 앱 존재여부에 따른 실행
				Intent intent = LC.CheckPackage(EbookMain.this, "com.nurimedia", "Nurimedia");
				// stul does not reach BookRail at all here; it uses the same package check as the
				// NuriMedia listener.
				startActivity(intent);
				
			}
			
		} 
	};
	
	/***************************전자도서관(BookCube) 버튼 클릭****************************************/	
	View.OnClickListener BookCube = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts for "dacl", "chimsin" and "yongin". The vendor value in the return path depends
			// on the code, and the credentials are encoded the same way for all three.
			if (LibraryCode.equals("dacl") || LibraryCode.equals("chimsin") || LibraryCode.equals("yongin")){				
				
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				else{				
					// Starts empty, but the outer condition admits only the three codes handled
					// below, so one branch always sets it.
					String return_path = "";
					if (LibraryCode.equals("chimsin") || LibraryCode.equals("yongin")){
						return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=bookcube");
					}
					else if (LibraryCode.equals("dacl")){
						// dacl is routed to the "kyobo" vendor value even though the listener
						// field is named BookCube.
						return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=kyobo");
					}
										
					//인코딩 처리
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					// The password is trimmed before Base64, as in the kkot and djcl branch of
					// BookRail.
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").trim().getBytes(),Base64.DEFAULT));
					
					//URL 생성					
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;								
					// Removes raw line-feed characters from the assembled string before parsing.
					// No other listener does this.
					url = url.replace("\n", "");
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);	
					
				}
				
				
			}
		} 
	};
	
	
	
	/***************************통합전자책(opms) 버튼 클릭****************************************/	
	View.OnClickListener AllEbook = new View.OnClickListener(){
		// Has no library-code test and is gated only on the cached id. onCreate attaches it only
		// for "kpcl".
		public void onClick(View v){
		
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				else{
					//인코딩 처리
					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=opms");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					// The password parameter is Base64 of the fixed literal "SSOCHECK", then
					// percent-encoded. The stored password is not read here.
					String autoLogin_pw = Uri.encode(Base64.encodeToString("SSOCHECK".getBytes(),Base64.DEFAULT));											
					
					//URL 생성
					
					
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;
					
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);	
					
				}
							
				
			
		} 
	};
	
	
	/***************************통합전자책(totalebook) 버튼 클릭****************************************/	
	View.OnClickListener CaclTotalEbook = new View.OnClickListener(){
		// Has no library-code test. onCreate attaches it only for "cacl", and it sends the usual
		// encoded id and password with a relative vendor path prefixed by Library_domain.
		public void onClick(View v){
		
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				else{
					//인코딩 처리
					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=totalebook");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));											
					
					//URL 생성					
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;
					
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);	
					
				}
							
				
			
		} 
	};
	
	
	/***************************동영상강좌 버튼 클릭****************************************/	
	View.OnClickListener Video = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "cacl": a plain link with no login.
			if (LibraryCode.equals("cacl")){
								
				
				//URL 링크
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://m.itgo.kr/" ) );
				startActivity(intent);
				
			}
		} 
	};
	
	
	
	
	/***************************전자책(교보문고) 버튼 클릭****************************************/	
	View.OnClickListener Ebook = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "cwul". Its login prompt is built inline with the same builder calls,
			// title and button as ShowLoginAlert.
			if (LibraryCode.equals("cwul")){
				//로그인 여부 확인
				if (userID.equals(""))
				 {
					//대화상자
					//로그인정보가 없습니다.
					new SpongeDialog.Builder(EbookMain.this)
					.SetCenterText(true)
					.setTitle("로그인 후 사용 가능 합니다.")
					.setPositiveButton("확인",
							new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// cancel() closes the dialog, and nothing is launched.
							dialog.cancel();
						}								
					}).create().show();
				 }else{

					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=kyobo");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
					// The encoded path is placed after Library_domain, so the returnUrl is
					// absolute.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;
					
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
				}
			}
		} 
	};
	
	
		
	/***************************어학전문(Autoenglish) 버튼 클릭****************************************/	
	View.OnClickListener AutoEnglish = new View.OnClickListener(){
		public void onClick(View v){
			
			// Starts null, but the if/else below assigns it on both branches, so startActivity
			// always receives the result of LC.CheckPackage.
			Intent intent = null;
			
			if (LibraryCode.equals("cwul")){
				
				//AutoEnglish 앱 존재여부 판단
				intent = LC.CheckPackage(EbookMain.this, "tscolari.applibwebtauto&hl=ko", "AutoEnglish");
			}
			else{				
				//Audiorak 앱 존재여부 판단
				intent = LC.CheckPackage(EbookMain.this, "com.autoenglish.wordplayer.applib", "AudioRak");
			}
			// The package name differs by code: cwul gets one value, and every other code falls
			// through to the else branch.
			startActivity(intent);
		} 
	};
	
	

	/***************************어학전문(Audiorak) 버튼 클릭****************************************/	
	View.OnClickListener AudioRak = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "cwul", with the same inline login dialog as the Ebook listener.
			if (LibraryCode.equals("cwul")){
				
				//로그인 여부 확인
				if (userID.equals(""))
				 {
					//대화상자
					//로그인정보가 없습니다.
					new SpongeDialog.Builder(EbookMain.this)
					.SetCenterText(true)
					.setTitle("로그인 후 사용 가능 합니다.")
					.setPositiveButton("확인",
							new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Only closes the dialog.
							dialog.cancel();
						}								
					}).create().show();
				 }else{
					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=audiorac");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
					// The encoded path has no host in front here, so the returnUrl is relative, as
					// in YeungPung.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+return_path;
												
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
				}
			}
		} 
	};
	
	
	/***************************국내전자책(kLibrary) 버튼 클릭****************************************/	
	View.OnClickListener kLibrary = new View.OnClickListener(){
		public void onClick(View v){
		
			// Acts only for "cwul"; the flow matches AudioRak with a different vendor value.
			if (LibraryCode.equals("cwul")){
				
				
				//로그인 여부 확인
				if (userID.equals(""))
				 {
					//대화상자
					//로그인정보가 없습니다.
					new SpongeDialog.Builder(EbookMain.this)
					.SetCenterText(true)
					.setTitle("로그인 후 사용 가능 합니다.")
					.setPositiveButton("확인",
							new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog,
								int which) {
							// Only closes the dialog.
							dialog.cancel();
						}								
					}).create().show();
				 }else{
					 
					 //사용자 계정 인코딩
					 String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=third");
					 String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					 // The encoded credentials go into a URL whose returnUrl is the encoded
					 // relative path with no host in front.
					 String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
					
					 //로그인 URL 생성 
					 String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+return_path;					 
					 
					 //현재 웹 브라우저 파라미터
					 Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					 startActivity(intent);					
				}
			}
		} 
	};
	
	

	
	
	/***************************KISS 버튼 클릭****************************************/	
	View.OnClickListener KISS = new View.OnClickListener(){
		public void onClick(View v){
			
			// Accepts "hccl", "yongin" and "kkot". A single empty-id check comes first, so all
			// three need a login before any of the per-code branches below run.
			if (LibraryCode.equals("hccl") || LibraryCode.equals("yongin") || LibraryCode.equals("kkot")){
												
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}else if (LibraryCode.equals("hccl")){					
										
					//KISS(mobile)
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://portal-e.example/kissdatabase.asp" ) );															
		        	// hccl opens a fixed address with no credentials; the login check above only
		        	// controls whether it opens at all.
		        	intent.addCategory(Intent.CATEGORY_BROWSABLE); 
					startActivity(intent);										
				}
				else if (LibraryCode.equals("yongin")){
					
					//사용자 url
					String userhost = ((LibtechGlobal) getApplicationContext()).GLOBAL_STRING_USER_HOST;							
					// yongin builds the URL from the raw cached fields on the global host, like
					// iGPublishing. The returnUrl text is appended without encoding.
					String url = userhost + "/Account/DirectLogon?UserId="+ userID+"&UserPass="+ userPW+"&returnUrl=http://portal-f.example/Users/yongin/k/go/kiss_login1.asp&mobile=true";
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
					
				}
				
				else if (LibraryCode.equals("kkot")){					
					
					//KISS 접속
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
												
					// kkot uses the usual Base64-then-percent credentials, and the returnUrl leads
					// through the fixed prefix.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://kiss.kstudy.com/";
													
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
										
				}
				
			}
		} 
	};
	
	
	
	/***************************DBpia 버튼 클릭****************************************/	
	View.OnClickListener DBpia = new View.OnClickListener(){
		public void onClick(View v){
			
			// Four codes are handled, each differently: "hccl" uses DirectLogon with a relative
			// path, "yongin" uses a direct vendor login, "ydul" gets a plain link, and "kkot" uses
			// DirectLogon through the prefix.
			if (LibraryCode.equals("hccl")){
				
				//로그인 여부 확인
				if (userID.equals(""))
				 {
					//대화상자
					//로그인정보가 없습니다.
					ShowLoginAlert();
				 }else{
					
					
					String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=dbpia");
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
											
					// The returnUrl is the encoded relative path with no host, as in YeungPung.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+return_path;
					
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);		
					
					
				}
				
			}
			
			else if (LibraryCode.equals("yongin")){
				
				//로그인 여부 확인
				if (userID.equals(""))
					 {
						//대화상자
						//로그인정보가 없습니다.
						ShowLoginAlert();
					}
				//URL 등록하여 로그인
				else{
					   	//사용자원 URL
						String userhost = "http://m.dbpia.co.kr/member/"+"login_proc_outConnYongin.asp?host=ICST00000570&id="+Uri.encode(LC.GetUserRead(EbookMain.this, "userid"))+"&pw="+Uri.encode(LC.GetUserRead(EbookMain.this, "userpassword"));						 													
						//현재 웹 브라우저 파라미터
						Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(userhost) );													
						// The local variable named userhost holds the full vendor login URL here,
						// not the library host. The id and password are only percent-encoded, and
						// the host parameter is a fixed value in the query.
						startActivity(intent);						
									
				 }
				
			}
			
			else if (LibraryCode.equals("ydul")){
								
				
				//URL 링크
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "http://m.dbpia.co.kr" ) );
				// ydul needs no login for this link.
				startActivity(intent);
				
			}
			else if (LibraryCode.equals("kkot")){
				
				//로그인 여부 확인
				if (userID.equals("")){
					
					//대화상자
					ShowLoginAlert();
				}
				//DBpia
				else{
				
					//DBpia 접속
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
												
					// The returnUrl is appended as plain text after the fixed prefix.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl=http://proxy-b.example/_Lib_Proxy_Url/http://www.dbpia.co.kr";
													
					//현재 웹 브라우저 파라미터
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);
										
				}
				
			}
			
		} 
	};
	
	
	
		/***************************YES24 버튼 클릭****************************************/	
	View.OnClickListener YES24 = new View.OnClickListener(){
		public void onClick(View v){
			
			// For "cycl" an app is launched with no login check; every other code goes through the
			// login gate.
			if (LibraryCode.equals("cycl")){
				
				// The result of LC.TabletCheck only picks which of the two package names is passed
				// to LC.CheckPackage; the label is the same in both cases.
				boolean isTabletDevice = LC.TabletCheck(EbookMain.this);
				
				if (isTabletDevice){
					Intent intent = LC.CheckPackage(EbookMain.this, "com.incube.epub.pad", "YES24");
					startActivity(intent);				
				}else{
					//YES24 앱 존재여부 판단
					Intent intent = LC.CheckPackage(EbookMain.this, "com.incube.epub", "YES24");
					startActivity(intent);
				}
			}
			else{
				//로그인 여부 확인
				if (userID.equals(""))
				 {
					//대화상자
					//로그인정보가 없습니다.
					ShowLoginAlert();
				 }
				 //YES24 접속
				 else{
					
					// yongin uses DirectLogon with a relative encoded return path.
					if (LibraryCode.equals("yongin")){
						
						//인코딩 처리
						String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=yes24");
						String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
						String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));											
						
						//URL 생성
						
						
						String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+return_path;
						
						//로그인
						Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
						startActivity(intent);
				
					}
					else{
						
						
						// Every logged-in code other than cycl and yongin ends up here, which in
						// the layouts below means hccl. The stored "username" value and the cached
						// userID are placed into the query without encoding.
						String userName = LC.GetUserRead(EbookMain.this, "username");
						String url = "http://reader-g.example/yes24_mobile/member_sso.asp?user_id="+userID+"&user_nm="+userName;			
						//로그인
						Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
						startActivity(intent);
					}
					
					
				
					
				}
			}
		} 
	};
	
	
	/***************************교보문고 버튼 클릭****************************************/	
	View.OnClickListener Kyobo = new View.OnClickListener(){
		public void onClick(View v){
			
			// A negated test: any code outside tjul, kkot, djcl and yongin, which among the
			// layouts below means cycl, takes the app path with no login check.
			if (!LibraryCode.equals("tjul") && !LibraryCode.equals("kkot") && !LibraryCode.equals("djcl") && !LibraryCode.equals("yongin")){
								
				//교보문고 Android 버전 설치 여부 확인
				Intent intent = LC.CheckPackage(EbookMain.this, "com.kyobo.ebook.b2b.phone.type3", "kyobo");				
				startActivity(intent);
			}
			else{					
				//로그인 여부 확인
				if (userID.equals("")){
					//대화상자
					ShowLoginAlert();
				}
				//대학도서관								
				else{
										
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
					
					String return_path = "";
					// tjul goes to a relative path with the vendor value "ebooktotal".
					if (LibraryCode.equals("tjul")){
						return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=ebooktotal");
					}
					else if (LibraryCode.equals("kkot")){
						// kkot goes to an absolute address behind the fixed prefix, encoded whole.
						return_path = Uri.encode("http://proxy-b.example/_Lib_Proxy_Url/http://scholar.dkyobobook.co.kr/main.laf");
					}
					else{
						// Reached by djcl and yongin, the two remaining codes the outer condition
						// lets in.
						return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=kyobo");
					}
					// Unlike several listeners, no Library_domain is put in front of return_path,
					// so the relative paths stay relative and kkot's absolute one stands alone.
					String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+return_path;
										
					//로그인
					Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse(url) );
					startActivity(intent);								
										
				}
									
			}
		} 
	};
	
	
	
	
	/***************************한솔 오디오북 버튼 클릭****************************************/	
	View.OnClickListener Hansol = new View.OnClickListener(){
		public void onClick(View v){
			
			// Acts only for "hccl": an app check with no login.
			if (LibraryCode.equals("hccl")){
					
				//Audio 앱 설치여부 확인
				Intent intent = LC.CheckPackage(EbookMain.this, "com.app.audiobook.startup", "Audio");
				startActivity(intent);
				
			}			
		} 
	};

	/***************************버튼 처리****************************************/	
	public void onCreate(Bundle savedInstanceState) {
        // onCreate runs in a fixed order: copy the global code and host, register the activity,
        // find the views, set the title, read the stored account, and then either log in at once
        // for jwul or lay out buttons for the code. Codes that match no branch end with no button
        // text or listeners set.
        super.onCreate(savedInstanceState);
        
        //도서관 코드 전역변수
        LibraryCode = ((LibtechGlobal)this.getApplication()).GLOBAL_STRING_LIBRARYCODE;        
        //도서관 domain 저장
        String userhost = ((LibtechGlobal) this.getApplication()).GLOBAL_STRING_USER_HOST;
        // From here on the DirectLogon listeners build their URLs on this host.
        Library_domain = userhost;


        // LC.MenuSetting(this) runs before any of the findViewById lookups below.
        LC.MenuSetting(this);
        //Activity Stack 
    	Main.actList.add(this);
    	// LC.actLists is pointed at the same list object as Main.actList, not a copy, so this
    	// activity is visible through both references.
    	LC.actLists = Main.actList;
    	
    	//버튼 설정
   		homeBtn = (Button)this.findViewById(R.id.homeBtn);
   		titleTxt = (TextView)this.findViewById(R.id.title);
   		
   		// The home button uses the activity's own onClick(View), not one of the listener fields.
   		homeBtn.setOnClickListener(this);
             
                  
        // Read here for its "title" extra. The jwul branch later uses a separate intent2 to avoid
        // reusing this name.
        Intent intent = getIntent();
        //영어
        if (share.getSharedPreference(this, "lancode").equals("en")){
        	// In English mode hccl gets its own title resource, and every other code shares the
        	// generic one.
        	if (LibraryCode.equals("hccl")){
        		titleTxt.setText(R.string.hcclEBook);
        	}else{
        		titleTxt.setText(R.string.eBook);
        	}
        	
        }else{
        	// getStringExtra returns null when the extra is missing, and TextView shows null as
        	// empty text.
        	titleTxt.setText(intent.getStringExtra("title"));
        }
        
        //BTN 설정
        final Button btn1 = (Button)this.findViewById(R.id.Btn1);
        // All twelve lookups run for every code, even codes that use fewer buttons or none. Only
        // the buttons a branch touches get text, visibility and a listener.
        final Button btn2 = (Button)this.findViewById(R.id.Btn2);
        final Button btn3 = (Button)this.findViewById(R.id.Btn3);
        final Button btn4 = (Button)this.findViewById(R.id.Btn4);
        final Button btn5 = (Button)this.findViewById(R.id.Btn5);
        final Button btn6 = (Button)this.findViewById(R.id.Btn6);
        final Button btn7 = (Button)this.findViewById(R.id.Btn7);
        final Button btn8 = (Button)this.findViewById(R.id.Btn8);
        final Button btn9 = (Button)this.findViewById(R.id.Btn9);
        final Button btn10 = (Button)this.findViewById(R.id.Btn10);
        final Button btn11 = (Button)this.findViewById(R.id.Btn11);
        final Button btn12 = (Button)this.findViewById(R.id.Btn12);
		
		//사용자 계정
		userID = LC.GetUserRead(this, "userid");
		// The id and password are cached here, after the listener fields already exist; listeners
		// read them only when tapped.
		userPW = LC.GetUserRead(this, "userpassword");        
        //BookCube 바로 접속
		if (LibraryCode.equals("jwul")){
			
			//아이디 & 비밀번호 검증
			if (LC.GetUserRead(EbookMain.this, "userid").equals("") || LC.GetUserRead(EbookMain.this, "userpassword").equals("")){
				// For jwul, a missing id or password only shows a toast. No buttons are set up and
				// the activity stays open.
				Toast.makeText(EbookMain.this, "로그인을 다시 하신 후, 이용하시기 바랍니다.", Toast.LENGTH_SHORT ).show();
			}
			else{
									
				//인코딩 처리
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userid").getBytes(),Base64.DEFAULT));
				String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(EbookMain.this, "userpassword").getBytes(),Base64.DEFAULT));
				String return_path = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=Bookcube");
				
				//URL 생성
				
				
				String url = Library_domain+"/Account/DirectLogon?UserId="+ autoLogin_id+"&UserPass="+ autoLogin_pw+"&returnUrl="+Library_domain+return_path;
							
				
				//로그인
				Intent intent2 = new Intent( Intent.ACTION_VIEW );
				// For jwul the login URL is opened during onCreate itself. This activity is not
				// finished, so it stays on the stack beneath the browser.
				intent2.setData(Uri.parse(url));
	            startActivity( intent2 );		
			}
			
		}
		//hccl 전용버튼
		else if (LibraryCode.equals("hccl")){
			
        	// hccl: four buttons. The third, labelled as e-books, uses the YES24 listener, which
        	// for hccl takes the branch with the unencoded id and user name.
        	btn1.setText("KISS");
        	btn2.setText("DBpia");
        	btn3.setText("전자책");
        	btn4.setText("한솔 오디오북");
        	
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn3.setVisibility(View.VISIBLE);
        	btn4.setVisibility(View.VISIBLE);
        	
        	// KISS and DBpia both check for hccl, so these two buttons take their hccl branches.
        	btn1.setOnClickListener( KISS );
        	btn2.setOnClickListener( DBpia );
        	btn3.setOnClickListener( YES24 );
        	btn4.setOnClickListener( Hansol );
		
		}
		//cacl 전용버튼
		else if (LibraryCode.equals("cacl")){
			
        	// cacl: two buttons. The first label contains "\n", which splits it over two lines.
        	btn1.setText("모바일 통합도서관\n(전자책, 오디오북, 이러닝)");
        	btn2.setText("동영상강좌");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	// CaclTotalEbook has no code check of its own; it depends on being attached only here.
        	btn1.setOnClickListener( CaclTotalEbook );
        	btn2.setOnClickListener( Video );		
		}
		//kpcl 전용버튼
		else if (LibraryCode.equals("kpcl")){
			
        	// kpcl: a single button using AllEbook, whose password parameter is the fixed literal.
        	btn1.setText("통합전자책");
        	btn1.setVisibility(View.VISIBLE);
        	btn1.setOnClickListener( AllEbook );
		}
		//dscl 전용버튼
		else if (LibraryCode.equals("dscl")){
			
        	// dscl: two buttons, one DirectLogon and one app check.
        	btn1.setText("국내전자책");
        	btn2.setText("누리미디어 지식서비스");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn1.setOnClickListener( DsclEbook );
        	btn2.setOnClickListener( NuriMedia );		
		}
		//cycl 전용버튼
		else if (LibraryCode.equals("cycl")){
			
        	// cycl: YES24 takes its tablet/phone app branch and Kyobo its negated app branch, so
        	// neither button needs a login.
        	btn1.setText("YES24");
        	btn2.setText("교보문고");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn1.setOnClickListener( YES24 );
        	btn2.setOnClickListener( Kyobo );
		}
		//chimsin 전용버튼
		else if (LibraryCode.equals("chimsin")){
			
        	// chimsin: three buttons. BookCube and EBSCO both list chimsin among their codes, and
        	// iGPublishing accepts only chimsin.
        	btn1.setText("국내전자책");
        	btn2.setText("EBSCOhost 해외 전자책");
        	btn3.setText("iG Publishing 해외 전자책");
        	
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn3.setVisibility(View.VISIBLE);
        	
        	btn1.setOnClickListener( BookCube );
        	btn2.setOnClickListener( EBSCO );
        	btn3.setOnClickListener( iGPublishing );
		
		}
		//ydul 전용 버튼
		else if (LibraryCode.equals("ydul")){
			
        	// ydul: five buttons. DBpia, RISS, Nanet and BookRail each have a ydul branch with a
        	// plain link and no login.
        	btn1.setText("DBpia");
        	btn2.setText("RISS");
        	btn3.setText("국회도서관");
        	btn4.setText("BookRail");
        	btn5.setText("U1대학교 전자책도서관");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn3.setVisibility(View.VISIBLE);
        	btn4.setVisibility(View.VISIBLE);
        	btn5.setVisibility(View.VISIBLE);
        	btn1.setOnClickListener( DBpia );
        	btn2.setOnClickListener( RISS );
        	btn3.setOnClickListener( Nanet );
        	btn4.setOnClickListener( BookRail );
        	btn5.setOnClickListener( BookCube );
		
		}
		//yongin 전용 버튼
		else if (LibraryCode.equals("yongin")){
		
        	// yongin: eight buttons, the largest set after kkot.
        	btn1.setText("교보문고 전자도서관");
        	btn2.setText("북큐브 전자책");
        	btn3.setText("Yes24 전자책");
        	btn4.setText("누리미디어 DBpia");
        	btn5.setText("북레일(BookRail)");
        	btn6.setText("우리전자책");
        	btn7.setText("한국학술정보(KISS)");
        	btn8.setText("E-article");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn3.setVisibility(View.VISIBLE);
        	btn4.setVisibility(View.VISIBLE);
        	btn5.setVisibility(View.VISIBLE);
        	btn6.setVisibility(View.VISIBLE);
        	btn7.setVisibility(View.VISIBLE);
        	btn8.setVisibility(View.VISIBLE);

        	// Each listener attached here tests for "yongin" in its own branches; Kyobo reaches
        	// its login branch because yongin is excluded from the app path.
        	btn1.setOnClickListener( Kyobo );
        	btn2.setOnClickListener( BookCube );
        	btn3.setOnClickListener( YES24 );
        	btn4.setOnClickListener( DBpia );
        	btn5.setOnClickListener( BookRail );
        	btn6.setOnClickListener( WooriEbook );
        	btn7.setOnClickListener( KISS );
        	btn8.setOnClickListener( Earticle );
     
		}
		//tjul 전용버튼
		else if (LibraryCode.equals("tjul")){			

        	// tjul: two buttons. Kyobo takes its login branch with the "ebooktotal" vendor value.
        	btn1.setText("교보문고");
        	btn2.setText("영풍문고");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn1.setOnClickListener( Kyobo );
        	btn2.setOnClickListener( YeungPung );
		}
		
		//baul 전용버튼
		else if (LibraryCode.equals("baul")){
			
        	// baul: two buttons, one app check and one login-gated link.
        	btn1.setText("모아진(전자잡지)");
        	btn2.setText("Vouge(패션잡지)");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn1.setOnClickListener( Moazine );
        	btn2.setOnClickListener( Vogue );
		}
		
		//stul 전용버튼
		else if (LibraryCode.equals("stul")){			

        	// stul: the BookRail listener takes its stul branch, which is an app check rather than
        	// a web login.
        	btn1.setText("북레일(BookRail)");
        	btn2.setText("북집(Bookzip)");
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);        	
        	btn1.setOnClickListener( BookRail );
        	btn2.setOnClickListener( BookZip );        	
		}
				
		//kkot 전용버튼
		else if (LibraryCode.equals("kkot")){
			
        	// kkot: all twelve buttons are used.
        	btn1.setText("전자정보 통합검색");
        	btn2.setText("KISS");
        	btn3.setText("DBpia");
        	btn4.setText("교보문고 스콜라");
        	btn5.setText("뉴논문");
        	btn6.setText("e-Article");
        	btn7.setText("EBSCOhost 통합");
        	btn8.setText("ASP(Academic Search Premier)");
        	btn9.setText("CINAHL Plus with Full Text");
        	btn10.setText("SocINDEX with Full Text");
        	btn11.setText("BookRail(전자책)");
        	btn12.setText("EBSCO eBook(전자책)");        	
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn3.setVisibility(View.VISIBLE);
        	btn4.setVisibility(View.VISIBLE);
        	btn5.setVisibility(View.VISIBLE);
        	btn6.setVisibility(View.VISIBLE);
        	btn7.setVisibility(View.VISIBLE);
        	btn8.setVisibility(View.VISIBLE);
        	btn9.setVisibility(View.VISIBLE);
        	btn10.setVisibility(View.VISIBLE);
        	btn11.setVisibility(View.VISIBLE);
        	btn12.setVisibility(View.VISIBLE);
        	// Every kkot listener except EBSCO-style database buttons sends the returnUrl through
        	// the fixed prefix, and all of them share the same Base64-then-percent credential
        	// form.
        	btn1.setOnClickListener( KkotEbook );
        	btn2.setOnClickListener( KISS );
        	btn3.setOnClickListener( DBpia );
        	btn4.setOnClickListener( Kyobo );
        	btn5.setOnClickListener( Newnonmun );
        	btn6.setOnClickListener( Earticle );
        	btn7.setOnClickListener( EBSCO );
        	btn8.setOnClickListener( ASP );
        	btn9.setOnClickListener( CinahlPlus );
        	btn10.setOnClickListener( SocINDEX );
        	btn11.setOnClickListener( BookRail );
        	btn12.setOnClickListener( EbscoEbook );
		
		}
		
		//djcl 전용버튼
		else if (LibraryCode.equals("djcl")){
			
        	// djcl: four buttons, mixing DirectLogon (Kyobo, BookRail), a direct vendor login
        	// (Aladin) and a plain link (DjclEbook).
        	btn1.setText("교보문고");
        	btn2.setText("알라딘");
        	btn3.setText("BookRail");
        	btn4.setText("해외전자책");
        
        	btn1.setVisibility(View.VISIBLE);
        	btn2.setVisibility(View.VISIBLE);
        	btn3.setVisibility(View.VISIBLE);
        	btn4.setVisibility(View.VISIBLE);
        	
        	btn1.setOnClickListener( Kyobo );
        	btn2.setOnClickListener( Aladin );
        	btn3.setOnClickListener( BookRail );        	
        	btn4.setOnClickListener( DjclEbook );
		
		}
		
    }
	
	
	/*******************로그인 유도 출력***************************/	
	public void ShowLoginAlert(){    			    		
		//대화상자 생성
		//로그인정보가 없습니다.
    	new SpongeDialog.Builder(EbookMain.this)
    	.SetCenterText(true)
    	.setTitle("로그인 후 사용 가능 합니다.")
    	.setPositiveButton("확인",
				new DialogInterface.OnClickListener(){
			// Only closes the dialog; the tapped service is not opened afterwards, so the user has
			// to tap again once logged in.
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				dialog.cancel();
			}								
		}).create().show();
	}

	/*******************버튼 처리***************************/	
	public void onClick(View v) {
		// Only the home button is registered with this handler, so any other id falls through the
		// switch and nothing happens.
		switch (v.getId()){
		
		//홈버튼 처리
		case R.id.homeBtn:
			// finish() removes this activity; the list it was added to in onCreate is not changed
			// here.
			finish();
		break;
		
		}
		
	}
	
	//Back Key 처리
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    // The back key also finishes the activity, the same as the home button.
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {
	        finish();
	    }

	    // The event is still passed to super.onKeyDown after finish(), and its return value is
	    // returned unchanged.
	    return super.onKeyDown(keyCode, event);
	}
}
