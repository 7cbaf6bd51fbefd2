/*
 * Shows a screen of up to seven buttons that open outside resources in a browser or another app,
 * picking which buttons appear, their labels and their handlers from the library code on the
 * LibtechGlobal application object. onCreate copies that code, the user host and the stored user
 * id and password into fields, then wires Btn1 to Btn7 through one long if/else chain keyed on the
 * code. The listeners are instance fields built when the activity is constructed, before onCreate
 * runs, so they read LibraryCode, Library_domain and userID only at click time, after onCreate has
 * filled them. Many listeners first check the id and call ShowLoginAlert when it is empty;
 * otherwise they build a DirectLogon address on the user host that carries the id, the password
 * and a returnUrl, and hand it to an ACTION_VIEW intent. Many also re-check LibraryCode, so a
 * listener clicked under a code it does not list does nothing.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

public class DBresearch extends Activity implements OnClickListener{
	/**
	 * Set from the application object in onCreate; every branch of the button setup and most
	 * listeners compare it with fixed lower-case codes, so a code that no branch matches leaves
	 * all seven buttons as the layout defines them.
	 */
	String LibraryCode = "";
	/**
	 * Host prefix taken from GLOBAL_STRING_USER_HOST; most DirectLogon addresses begin with it,
	 * and several returnUrl values are this host followed by an encoded certification path. The
	 * chimsin paths of Earticle and Newnonmun read the same global directly instead of this field.
	 */
	String Library_domain = "";
	/**
	 * Assigned only in onCreate, so the empty-id checks in the listeners compare this snapshot,
	 * while the id and password placed into addresses are fetched again through LC.GetUserRead at
	 * click time.
	 */
	String userID = "";
	String userPW = "";
	LCCommon LC = new LCCommon();
	Button homeBtn;
	TextView titleTxt;
	/**
	 * Consulted once in onCreate for the "lancode" preference, which decides where the title text
	 * comes from.
	 */
	SharedPreference share = new SharedPreference();

    /**
     * Acts for siul only. With a non-empty id it sends the plain id and password, URL-encoded but
     * not Base64, and a returnUrl that is the encoded certification path for sanhak with no host
     * in front of it, unlike KRPIA or Kyobo.
     */
    OnClickListener SanHak = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Uses LC.isNullOrEmpty here, as YBM and Learning25 do, while most other listeners
            // compare userID with "" directly.
            if (LC.isNullOrEmpty(userID)){
                ShowLoginAlert();
            }
            else {
                if (LibraryCode.equals("siul")) {
                    String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
                    String returnurl = l_type + "sanhak";

                    // Redirection after Login
                    returnurl = Uri.encode(returnurl);

                    // AutoLogin logic when sanhak Button is clicked
                    String autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this, "userid"));
                    String autoLogin_pw = Uri.encode(LC.GetUserRead(DBresearch.this, "userpassword"));
                    // Uri.encode turns the path into
                    // %2FUsers%2Fcertification.ashx%3Fl_type%3D1%26l_vender%3Dsanhak, so its ?, =
                    // and & stay inside the returnUrl value instead of splitting the outer
                    // DirectLogon query; mobile=true comes after it as a separate parameter.
                    String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl + "&mobile=true";

                    Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
                    startActivity(loginurl);
                }
            }
        }
    };

    /**
     * Same login pattern as SanHak for siul, but gated first on the stored userInfoAgree value:
     * anything other than "00" goes to PrivateInfoAgree instead of building a login address.
     */
    OnClickListener YBM = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (LC.isNullOrEmpty(userID))
			{
				ShowLoginAlert();
			}
			else{
                if (LibraryCode.equals("siul")) {
                    if(!LC.GetUserRead(DBresearch.this, "userInfoAgree").equals("00"))
                    {
                        // The path is passed unencoded in the siulEbook extra; no DirectLogon
                        // address is built on this branch, so PrivateInfoAgree receives only the
                        // path.
                        Intent in = new Intent(DBresearch.this,PrivateInfoAgree.class);
                        in.putExtra("siulEbook", "/Users/certification.ashx?l_type=1&l_vender=ybm");
                        startActivity(in);
                    }
                    else
                    {
                        String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
                        String returnurl = l_type + "ybm";

                        // Redirection after Login
                        returnurl = Uri.encode(returnurl);

                        // AutoLogin logic when ybm Button is clicked
                        String autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this, "userid"));
                        String autoLogin_pw = Uri.encode(LC.GetUserRead(DBresearch.this, "userpassword"));
                        // Same shape as SanHak: host-less encoded path as returnUrl, plain
                        // credentials, mobile=true.
                        String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl + "&mobile=true";

                        Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
                        startActivity(loginurl);
                    }
                }
			}
		}
	};

	/**
	 * Opens a fixed address with no login or code check; onCreate wires it only into djcl's list
	 * for titles containing 국내.
	 */
	OnClickListener DjclInfo = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent newURL = new Intent(Intent.ACTION_VIEW, Uri.parse("http://lib2.campus-south.example/"));
            startActivity(newURL);
		}		
	};	
		
	/**
	 * Fixed address, no login or code check; wired only in siul's list.
	 */
	OnClickListener Kocwc = new OnClickListener(){
		@Override
		public void onClick(View v) {
			Intent newURL = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.kocw.net/college/"));
            startActivity(newURL);
		}		
	};	
	
	/**
	 * Reads the library code and host from the LibtechGlobal application object before anything
	 * else, because every branch below and every later click depends on those two fields.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LibraryCode = ((LibtechGlobal)this.getApplication()).GLOBAL_STRING_LIBRARYCODE;
		Library_domain = ((LibtechGlobal)this.getApplication()).GLOBAL_STRING_USER_HOST;
		userID = LC.GetUserRead(this, "userid");
		userPW = LC.GetUserRead(this, "userpassword");
		LC.MenuSetting(this);
		// Adds this activity to the shared Main.actList and then points LC.actLists at that same
		// list object.
		Main.actList.add(this);
    	LC.actLists=Main.actList;
		homeBtn = (Button)findViewById(R.id.homeBtn);
    	titleTxt = (TextView)findViewById(R.id.title);
    	// homeBtn is the only view given the activity itself as listener, which is why the
    	// activity-level onClick only handles its id.
    	homeBtn.setOnClickListener(this);
		Intent getIntent = getIntent();

    	// A "lancode" value of "en" takes the title from R.string.db; any other value uses the
    	// launching intent's "title" extra as is.
    	if(share.getSharedPreference(this, "lancode").equals("en")){titleTxt.setText(R.string.db);}
    	else
    	{titleTxt.setText(getIntent.getStringExtra("title"));}
    	
    	// Buttons that the chosen branch does not touch keep the text, visibility and listener the
    	// layout gives them; each branch fills buttons in order from Btn1.
    	Button Btn1 = (Button)findViewById(R.id.Btn1);
		Button Btn2 = (Button)findViewById(R.id.Btn2);
		Button Btn3 = (Button)findViewById(R.id.Btn3);
		Button Btn4 = (Button)findViewById(R.id.Btn4);
		Button Btn5 = (Button)findViewById(R.id.Btn5);
        Button Btn6 = (Button)findViewById(R.id.Btn6);
        Button Btn7 = (Button)findViewById(R.id.Btn7);
		// The handlers are the listener fields declared around this method, so one listener serves
		// several codes, e.g. DBPIA is wired under kpcl, dscl, kaywon, sewl, tjul, stul, chimsin,
		// djcl and siul, and its own code checks then pick the login form.
		if(LibraryCode.equals("cwul")){
			Btn1.setText("KRPIA");
			Btn2.setText("KoreaA2Z");
			Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn1.setOnClickListener(KRPIA);
			Btn2.setOnClickListener(KoreaA2Z);
		}else if (LibraryCode.equals("kpcl")){
			Btn1.setText("DBPIA");
			Btn2.setText("KISS");
			Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			// kpcl's DBPIA and KISS clicks both send the id with a fixed literal in place of the
			// password, Base64 in DBPIA and plain in KISS.
			Btn1.setOnClickListener(DBPIA);
			Btn2.setOnClickListener(KISS);
		}else if (LibraryCode.equals("dscl")){
			Btn1.setText("DBPIA");
			Btn1.setVisibility(View.VISIBLE);
			Btn1.setOnClickListener(DBPIA);
		}else if(LibraryCode.equals("kaywon")){
			Btn1.setText("DBPIA");
			Btn2.setText("KRPIA");
			Btn3.setText("KISS");
            // AAC checks only the login, not the code, and opens a fixed address.
            Btn4.setText("AAC(Art&Architecture Complete)");
            Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn3.setVisibility(View.VISIBLE);
			Btn4.setVisibility(View.VISIBLE);
            Btn1.setOnClickListener(DBPIA);
			Btn2.setOnClickListener(KRPIA);
			Btn3.setOnClickListener(KISS);
			Btn4.setOnClickListener(AAC);
		}else if(LibraryCode.equals("yongin")){
			Btn1.setText("CNC 학술정보 DB");
			Btn1.setVisibility(View.VISIBLE);
			Btn1.setOnClickListener(CNC);
		}else if(LibraryCode.equals("sewl")){
			Btn1.setText("DBpia");
			Btn2.setText("전자책 도서관");
			Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn1.setOnClickListener(DBPIA);
            Btn2.setOnClickListener(SewlEbook);
		}else if(LibraryCode.equals("tjul")){
			Btn1.setText("KISS(한국학술정보)");
			Btn2.setText("DBPIA(누리미디어)");
			Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn1.setOnClickListener(KISS);			
			Btn2.setOnClickListener(DBPIA);			
		}else if(LibraryCode.equals("baul")){ 
			// For baul, bugs and djcl the title picks one of two lists: a title containing 국내 gets
			// the first, any other the second. The "title" extra must be present for these codes,
			// since contains is called on it directly.
			if(getIntent.getStringExtra("title").contains("국내")){
				Btn1.setText("RISS");
				Btn2.setText("교보문고 스콜라");
				Btn3.setText("코리아 스칼라");
				Btn4.setText("KISS");
				Btn5.setText("뉴논문");
				Btn6.setText("E-article");
				Btn7.setText("DBpia");
				Btn1.setVisibility(View.VISIBLE);
				Btn2.setVisibility(View.VISIBLE);
				Btn3.setVisibility(View.VISIBLE);
				Btn4.setVisibility(View.VISIBLE);
				Btn5.setVisibility(View.VISIBLE);
				Btn6.setVisibility(View.VISIBLE);
				Btn7.setVisibility(View.VISIBLE);
				Btn1.setOnClickListener(RISS);			
				Btn2.setOnClickListener(Kyobo);			
				Btn3.setOnClickListener(KoreaScholar);
				Btn4.setOnClickListener(KISS);			
				Btn5.setOnClickListener(Newnonmun);			
				Btn6.setOnClickListener(Earticle);			
				// Btn7 takes ProxyDBPIA rather than DBPIA; both accept baul, but ProxyDBPIA sends
				// Base64 credentials and a fixed proxy returnUrl, while DBPIA sends plain
				// credentials and the host plus encoded certification path.
				Btn7.setOnClickListener(ProxyDBPIA);			
			}else{
				Btn1.setText("AVON");
				Btn2.setText("VOGUE");
				Btn1.setVisibility(View.VISIBLE);
				Btn2.setVisibility(View.VISIBLE);
				// AVON and VOGUE accept baul, bugs and bul, so the same two listeners also serve
				// bul's list below.
				Btn1.setOnClickListener(AVON);			
				Btn2.setOnClickListener(VOGUE);
			}
		}else if(LibraryCode.equals("bugs")){
			if(getIntent.getStringExtra("title").contains("국내")){
				Btn1.setText("KISS");
				Btn2.setText("DBpia");
				Btn3.setText("Riss");
				Btn1.setVisibility(View.VISIBLE);
				Btn2.setVisibility(View.VISIBLE);
				Btn3.setVisibility(View.VISIBLE);
				Btn1.setOnClickListener(KISS);			
				// As for baul, bugs routes DBPIA-labelled Btn2 through ProxyDBPIA.
				Btn2.setOnClickListener(ProxyDBPIA);			
				Btn3.setOnClickListener(RISS);			
			}else{
				Btn1.setText("EBSCO");
				Btn2.setText("ProQuest");
				Btn1.setVisibility(View.VISIBLE);
				Btn2.setVisibility(View.VISIBLE);
				// EPSCO, not Ebsco, handles bugs; Ebsco acts only for djcl.
				Btn1.setOnClickListener(EPSCO);			
				Btn2.setOnClickListener(Proquest);
			}
		}else if(LibraryCode.equals("kaywon")){
			Btn1.setText("Dbpia");
			Btn2.setText("Krpia");
			Btn3.setText("KISS");
            Btn4.setText("AAC(Art&Architecture Complete)");
            Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn3.setVisibility(View.VISIBLE);
            Btn4.setVisibility(View.VISIBLE);
            Btn1.setOnClickListener(DBPIA);			
			Btn2.setOnClickListener(KRPIA);			
			Btn3.setOnClickListener(KISS);			
			Btn4.setOnClickListener(AAC);
		}else if(LibraryCode.equals("bul")){
			Btn1.setText("PQ 전DB 통합 검색");
			Btn2.setText("PQ Central");
			Btn3.setText("PAO");
			Btn4.setText("Vogue");
			Btn5.setText("PQDT Global");
			Btn6.setText("Ebook Central");
			Btn7.setText("Academic Video Online(AVON)");			
			Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn3.setVisibility(View.VISIBLE);
			Btn4.setVisibility(View.VISIBLE);
			Btn5.setVisibility(View.VISIBLE);
			Btn6.setVisibility(View.VISIBLE);
			Btn7.setVisibility(View.VISIBLE);			
			Btn1.setOnClickListener(PqAllSearch);
			Btn2.setOnClickListener(PqCentral);			
			Btn3.setOnClickListener(PAO);			
			Btn4.setOnClickListener(VOGUE);			
			Btn5.setOnClickListener(PQDTGlobal);			
			Btn6.setOnClickListener(EbookCentral);			
			Btn7.setOnClickListener(AVON);
		}else if(LibraryCode.equals("stul")){
			Btn1.setText("DBPIA");
			Btn2.setText("EBSCO");
			Btn3.setText("NAXOS");
			Btn4.setText("NAXOS Jazz");
			Btn5.setText("다락원");
			Btn6.setText("전자신문");
			Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn3.setVisibility(View.VISIBLE);
			Btn4.setVisibility(View.VISIBLE);
			Btn5.setVisibility(View.VISIBLE);
			Btn6.setVisibility(View.VISIBLE);
			Btn1.setOnClickListener(DBPIA);			
			Btn2.setOnClickListener(EPSCO);			
			Btn3.setOnClickListener(Naxos);			
			Btn4.setOnClickListener(NaxosJazz);			
			Btn5.setOnClickListener(Darakwon);			
			Btn6.setOnClickListener(ElecNews);			
		}else if(LibraryCode.equals("chimsin")){
			Btn1.setText("DBpia");
			Btn2.setText("Kiss 한국학술정보");
			Btn3.setText("학지사 뉴논문");
			Btn4.setText("e-article(학술교육원)");
			Btn5.setText("NAXOS Music Library");
			Btn1.setVisibility(View.VISIBLE);
			Btn2.setVisibility(View.VISIBLE);
			Btn3.setVisibility(View.VISIBLE);
			Btn4.setVisibility(View.VISIBLE);
			Btn5.setVisibility(View.VISIBLE);
			Btn1.setOnClickListener(DBPIA);			
			Btn2.setOnClickListener(KISS);			
			Btn3.setOnClickListener(Newnonmun);			
			Btn4.setOnClickListener(Earticle);			
			Btn5.setOnClickListener(Naxos);	
		}else if(LibraryCode.equals("djcl")){
			// Every djcl listener wired here opens a fixed public address without a login step.
			if(getIntent.getStringExtra("title").contains("국내")){
				Btn1.setText("DBPia");
				Btn2.setText("Kiss");
				Btn3.setText("Riss");
				Btn4.setText("전문가톨릭원문정보");
				Btn1.setVisibility(View.VISIBLE);
				Btn2.setVisibility(View.VISIBLE);
				Btn3.setVisibility(View.VISIBLE);
				Btn4.setVisibility(View.VISIBLE);
				Btn1.setOnClickListener(DBPIA);			
				Btn2.setOnClickListener(KISS);			
				Btn3.setOnClickListener(RISS);
				Btn4.setOnClickListener(DjclInfo);							
			}else{
				Btn1.setText("Ebsco");
				Btn1.setVisibility(View.VISIBLE);			
				Btn1.setOnClickListener(Ebsco);
			}
		}else if(LibraryCode.equals("siul")){
            // siul sets buttons only when the title contains 국내; with any other title this chain
            // leaves all seven buttons as the layout defines them.
            if(getIntent.getStringExtra("title").contains("국내")){
                Btn1.setText("한국학술정보");
                Btn2.setText("DBpia 누리미디어");
                Btn3.setText("Learning25 모바일학습관 컨텐츠포탈");
                Btn4.setText("YBM 동영상강좌");
                Btn5.setText("한국산학경영연구소 e-learning");
                Btn6.setText("e-article 학술교육원");
                Btn7.setText("KOCWC KERIS 제공");
                Btn1.setVisibility(View.VISIBLE);
                Btn2.setVisibility(View.VISIBLE);
                Btn3.setVisibility(View.VISIBLE);
                Btn4.setVisibility(View.VISIBLE);
                Btn5.setVisibility(View.VISIBLE);
                Btn6.setVisibility(View.VISIBLE);
                Btn7.setVisibility(View.VISIBLE);
                Btn1.setOnClickListener(KISS);
                Btn2.setOnClickListener(DBPIA);
                Btn3.setOnClickListener(Learning25);
                Btn4.setOnClickListener(YBM);
                Btn5.setOnClickListener(SanHak);
                Btn6.setOnClickListener(Earticle);
                Btn7.setOnClickListener(Kocwc);
            }
        }
	}
	
	/**
	 * Acts for kaywon and cwul once logged in. Unlike SanHak it Base64-encodes the id and password
	 * before URL-encoding them, prefixes the encoded path with the host, and adds no mobile flag.
	 */
	OnClickListener KRPIA = new OnClickListener(){
		@Override
		public void onClick(View v) {	
			if(LibraryCode.equals("kaywon")||LibraryCode.equals("cwul")){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
		    		String returnurl = l_type + "krpia";			

		    		// Redirection after Login
                    returnurl = Uri.encode(returnurl);
					// returnUrl becomes the raw host followed by the escaped path, e.g.
					// <host>%2FUsers%2Fcertification.ashx%3Fl_type%3D1%26l_vender%3Dkrpia.
					returnurl = Library_domain + returnurl;
		    		
		    		// AutoLogin logic when KRPIA Button is clicked
		    		String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
        		    // Base64.DEFAULT pads with = and ends with a newline, so an id "ab" becomes
        		    // YWI= plus a newline and then YWI%3D%0A after Uri.encode; that full string,
        		    // newline included, is what is sent.
        		    String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));    
		    		String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
		    		
		            Intent loginurl = new Intent(Intent.ACTION_VIEW,
		                    Uri.parse(autoLogin_uri));					        
		    	    startActivity(loginurl);
				}
			}
		}		
	};		
	
	/**
	 * Picks among three behaviours by code: a DirectLogon address for nine codes, a CheckPackage
	 * app intent for sewl, and a plain address for djcl; any other code does nothing.
	 */
	OnClickListener DBPIA = new OnClickListener(){
		@Override
		public void onClick(View v) {
			String l_type =  "/Users/certification.ashx?l_type=1&l_vender=";
			// Starting returnUrl; only tjul reaches the DirectLogon address with this value
			// unchanged.
			String returnurl = "http://www.dbpia.co.kr/";
            String autoLogin_id = "";
			String autoLogin_pw = "";
			// Redirection after Login		
			if((LibraryCode.equals("kpcl"))||(LibraryCode.equals("dscl"))||(LibraryCode.equals("kaywon"))||(LibraryCode.equals("tjul"))||(LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))
					||(LibraryCode.equals("stul"))||(LibraryCode.equals("chimsin"))||(LibraryCode.equals("siul"))){ 
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
		    		// AutoLogin logic when DBPIA Button is clicked
				   	autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
        		   	// Default pair: Base64 of the id and Base64 of a fixed literal in place of the
        		   	// password. kpcl keeps exactly this pair because its branch below sets
        		   	// nothing, and codes reaching the final else keep the Base64 id but swap in
        		   	// the Base64 password.
        		   	autoLogin_pw = Uri.encode(Base64.encodeToString("SSOCHECK".getBytes(), Base64.DEFAULT));
				   	if(LibraryCode.equals("kpcl")){					
	    		   	}else if((LibraryCode.equals("tjul"))||(LibraryCode.equals("kaywon"))||(LibraryCode.equals("baul")||(LibraryCode.equals("siul")))){
	    		   		autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this,"userid"));
	    		   		autoLogin_pw = Uri.encode(LC.GetUserRead(DBresearch.this,"userpassword"));
	    		   	}else if((LibraryCode.equals("stul"))||(LibraryCode.equals("chimsin"))){
	    		   		autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this,"userid"));
	    		   		autoLogin_pw = Uri.encode(LC.GetUserRead(DBresearch.this,"userpassword"));		    		   		
	    		   	}else{
	    		   		// Reached by dscl and bugs among the nine codes above.
	    		   		autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));
	    		   	}
				   	// tjul keeps the plain DBpia address
				   	if (!LibraryCode.equals("tjul") && !LibraryCode.equals("chimsin")){
				   		// Every code here except tjul and chimsin gets the host plus the encoded
				   		// certification path for dbpia; chimsin gets a fixed proxy address placed
				   		// without encoding.
				   		returnurl = l_type + "dbpia";
				   		returnurl = Library_domain + Uri.encode(returnurl);
				   	}else if (LibraryCode.equals("chimsin")){
						returnurl = "http://libproxy.campus-east.example/_Lib_Proxy_Url/http://m.dbpia.co.kr";
				   	}
		    		// mobile=true is appended for every code on this branch, unlike KRPIA and the
		    		// proxy listeners.
		    		String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" 
		    									+ autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl + "&mobile=true";
		    		
		            Intent loginurl = new Intent(Intent.ACTION_VIEW,
		                    Uri.parse(autoLogin_uri));					        
		    	    startActivity(loginurl);				   
				}
			}else if (LibraryCode.equals("sewl")){
				// sewl starts whatever intent LC.CheckPackage returns for the given package and
				// label, with no login check.
				Intent nuriapp = LC.CheckPackage(DBresearch.this,"com.nurimedia","Nurimedia");		   		
	    		startActivity(nuriapp);
			}else if (LibraryCode.equals("djcl")){
				Intent newurl =  new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.dbpia.co.kr/"));
	            startActivity(newurl);
			}
		}		
	};
	
	
	/**
	 * Serves seven codes through DirectLogon and djcl through a plain address; each code chooses
	 * its own returnUrl form below.
	 */
	OnClickListener KISS = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if((LibraryCode.equals("kpcl"))||(LibraryCode.equals("tjul"))||(LibraryCode.equals("kaywon"))||(LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))
					||(LibraryCode.equals("chimsin"))||(LibraryCode.equals("siul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
			    	// Every code here starts from the plain URL-encoded id and password; only kpcl
			    	// changes the password, to a fixed literal that is URL-encoded but not Base64,
			    	// unlike DBPIA's default.
			    	String autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this,"userid"));
			    	String autoLogin_pw = Uri.encode(LC.GetUserRead(DBresearch.this,"userpassword"));
			    	String returnurl = "";
			    	if(LibraryCode.equals("kpcl")){
			    		autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this,"userid"));
			    		autoLogin_pw = Uri.encode("SSOCHECK");
			    		String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
			    		returnurl = Library_domain + Uri.encode(l_type + "kiss");
			    	}else if(LibraryCode.equals("tjul")){
			    		returnurl = "http://search.koreanstudies.net";
			    		returnurl = Uri.encode(returnurl);
			    	}else if((LibraryCode.equals("kaywon")||(LibraryCode.equals("siul")))){
			    		String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
			    		// kaywon and siul get host plus encoded certification path, the same form
			    		// KRPIA and DBPIA build.
			    		returnurl = Library_domain + Uri.encode(l_type + "kiss");			    		
			    	}else if((LibraryCode.equals("baul")||(LibraryCode.equals("bugs")))){
			    		// baul and bugs share one proxy address, and chimsin uses its own below;
			    		// both are appended without encoding.
			    		returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://kiss.kstudy.com";
			    	}else if(LibraryCode.equals("chimsin")){
                        returnurl = "http://libproxy.campus-east.example/_Lib_Proxy_Url/kiss.kstudy.com/";
			    	}else{
			    		returnurl = "/Users/certification.ashx?l_type=1&l_vender=";
			    		returnurl = Library_domain + Uri.encode(returnurl + "kiss");
			    		autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));	    		
			    	}
			        String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl + "&mobile=true";
			
			        Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
			            startActivity(loginurl); 
			    	}
				}else if(LibraryCode.equals("djcl")){
					// djcl opens a fixed address with no login check.
					Intent newurl =  new Intent(Intent.ACTION_VIEW, Uri.parse("http://kiss.kstudy.com/"));
		            startActivity(newurl);
				}
			}

	};
	
	/**
	 * For baul and bugs: Base64 id and password, fixed proxy returnUrl appended as is, no mobile
	 * flag.
	 */
	OnClickListener Proquest = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if((LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					    	String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
		        		    String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
					    	String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.proquest.com?accountid=YOUR_ACCOUNT_ID";
							String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
							
							        Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
							            startActivity(loginurl);
							   }
				}
			}

	};
	
	/**
	 * baul and bugs follow the Base64 DirectLogon pattern; stul opens a fixed search address
	 * directly after the same empty-id check, with no DirectLogon step.
	 */
	OnClickListener EPSCO = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if((LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					    	String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
		        		    String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));
					    	String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.ebscohost.com/login.asp?profile=ehost&defaultdb=rfh,c8h,eue,sih,nlebk,e095mww";
							String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
							
							        Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
							            startActivity(loginurl);
							   }
			}else if(LibraryCode.equals("stul")){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					String returnurl = "http://search.ebscohost.com/login.aspx?authtype=uid&user=YOUR_EBSCO_USER&password=YOUR_EBSCO_PASSWORD&profile=ehost&defaultdb=rfh"; 
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(returnurl));
					startActivity(loginurl);							   
				}
			}
		}

	};
	
	/**
	 * baul and bugs use Base64 DirectLogon with a proxy returnUrl; djcl opens a fixed address
	 * without a login check.
	 */
	OnClickListener RISS = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if((LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
		        	String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
					String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://m.riss.kr";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
							
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
							   }
			}else if(LibraryCode.equals("djcl")){
				Intent newurl =  new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.riss.kr/index.do"));
	            startActivity(newurl);
			}
		}

	};	
	
	/**
	 * Only baul and bugs; same shape as RISS with a different proxy returnUrl.
	 */
	OnClickListener ProxyDBPIA = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if((LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
					String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
					String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://www.dbpia.co.kr/";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
							
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}

	};
	
	/**
	 * Accepts baul, bugs and bul; apart from the returnUrl it builds the same address as VOGUE.
	 */
	OnClickListener AVON = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if((LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))||(LibraryCode.equals("bul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
		        	String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
					String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.alexanderstreet.com/avon";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
							
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}

	};
	
	/**
	 * Same code set and credential form as AVON.
	 */
	OnClickListener VOGUE= new OnClickListener(){
		@Override
		public void onClick(View v) {
			if((LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))||(LibraryCode.equals("bul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
		        	String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
					String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.proquest.com/vogue";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
							
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}

	};

	/**
	 * This and the next four listeners act only for bul and differ only in the proxy returnUrl
	 * they append.
	 */
	OnClickListener PqAllSearch = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if((LibraryCode.equals("bul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{ 					
			    	String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
       		        String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
			    	String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.proquest.com";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
					
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}
	}; 
	
	/**
	 * bul only; Base64 credentials, proxy returnUrl, no mobile flag.
	 */
	OnClickListener PqCentral = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if((LibraryCode.equals("bul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{ 					
			    	String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
       		        String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
			    	String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.proquest.com/central";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
					
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}
	}; 
	
	OnClickListener PAO = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if((LibraryCode.equals("bul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{ 					
			    	String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
       		        String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
			    	String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.proquest.com/pao";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
					
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}
	}; 
	
	/**
	 * bul only; same pattern with its own proxy returnUrl.
	 */
	OnClickListener PQDTGlobal = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if((LibraryCode.equals("bul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{ 					
			    	String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
       		        String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
			    	String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://search.proquest.com/pqdtglobal";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
					
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}
	}; 
	
	/**
	 * bul only; the last of the five bul-specific listeners.
	 */
	OnClickListener EbookCentral = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if((LibraryCode.equals("bul"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{ 					
			    	String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
       		        String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
			    	String returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://campus-north-ebooks.ebookcentral.proquest.example";
					String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
					
					Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
					startActivity(loginurl);
				}
			}
		}
	}; 

	/**
	 * Acts only for djcl and opens a fixed address with no login check.
	 */
	OnClickListener Ebsco = new OnClickListener() { 

		@Override public void onClick(View v) {

			if ((LibraryCode.equals("djcl"))) {

 				Intent newurl = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.ebsco.co.kr/ep/campus-south/"));

                startActivity(newurl);

			}



		} };
	
	/**
	 * For yongin, a notice dialog comes first and the address opens only from its positive button,
	 * so dismissing the dialog any other way starts nothing.
	 */
	OnClickListener CNC = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if((LibraryCode.equals("yongin"))){
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					SpongeDialog.Builder CNCNotice = new SpongeDialog.Builder(DBresearch.this);
					CNCNotice.SetCenterText(false).setTitle("크롬을 제외한 다른 웹 브라우저를 사용하시기 바랍니다.")
					.setPositiveButton("확인", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) { 			    					    						        						        	
						 	// userID is read from the field captured in onCreate, and it and the
						 	// stored username go into the query as read, without Uri.encode.
						 	String returnurl = "https://proxy.campus-west.example/authapi.n2s?u=login&apitype=direct&uid="+ userID + "&uname=" + LC.GetUserRead(DBresearch.this,"username") +"&returnurl=https://proxy.campus-west.example/link.n2s?url=http://www.yescnc.com";
							Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(returnurl));
				            startActivity(loginurl);		        						        		
					    }
				    });
					// The click handler set above runs only after this dialog is shown and
					// confirmed.
					CNCNotice.create().show();	
				}
			}
		}
	};
	
	/**
	 * Checks only the login, not the code; wired only under baul. Base64 credentials and host plus
	 * encoded certification path for kyobo.
	 */
	OnClickListener Kyobo = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if(userID.equals("")){
				ShowLoginAlert();
			}else{
				String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
	    		String returnurl = l_type + "kyobo";	
	    		returnurl = Uri.encode(returnurl);			
	    		returnurl = Library_domain + returnurl;
	    		// AutoLogin logic when Kyobo Button is clicked
				String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
    		    String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));
				String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
				
		        Intent loginurl = new Intent(Intent.ACTION_VIEW,
		                Uri.parse(autoLogin_uri));					        
			    startActivity(loginurl);
			}}
	};
	
	/**
	 * Same as Kyobo with the koreascholar path; also wired only under baul.
	 */
	OnClickListener KoreaScholar = new OnClickListener(){ 	
		@Override		
		public void onClick(View v) { 
			if(userID.equals("")){
				ShowLoginAlert();
			}else{
				String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
	    		String returnurl = l_type + "koreascholar";	
	    		returnurl = Uri.encode(returnurl);			
	    		returnurl = Library_domain + returnurl;
	    		// AutoLogin logic when KoreaScholar Button is clicked
	    		String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
		        String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));
	    		String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
				
	            Intent loginurl = new Intent(Intent.ACTION_VIEW,
	                    Uri.parse(autoLogin_uri));					        
		    	 startActivity(loginurl);
			}}
	};
	
	/**
	 * Wired for baul, chimsin and siul. chimsin sends plain credentials to a fixed proxy
	 * returnUrl, with the host read straight from the application context; every other code gets
	 * host plus encoded certification path for earticle.
	 */
	OnClickListener Earticle = new OnClickListener(){ 	
		@Override		
			public void onClick(View v) { 
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					if(LibraryCode.equals("chimsin")){
						String autoLogin_uri = ((LibtechGlobal)getApplicationContext()).GLOBAL_STRING_USER_HOST + "/Account/DirectLogon?UserId=" + Uri.encode(LC.GetUserRead(DBresearch.this, "userid")) + "&UserPass=" + Uri.encode(LC.GetUserRead(DBresearch.this,"userpassword")) + "&returnUrl=http://libproxy.campus-east.example/_Lib_Proxy_Url/http://m.earticle.net&mobile=true";			
						Intent go2 = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
				        startActivity(go2);
					}else{
						String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
			    		String returnurl = l_type + "earticle";	
			    		
			    		returnurl = Uri.encode(returnurl);			
			    		returnurl = Library_domain + returnurl;
			    		
			    		// AutoLogin logic when Earticle Button is clicked
			    		String autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this,"userid"));
        		        String autoLogin_pw = Uri.encode(LC.GetUserRead(DBresearch.this,"userpassword"));			    	
			    		String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl + "&mobile=true";	
			                Intent loginurl = new Intent(Intent.ACTION_VIEW,
			                        Uri.parse(autoLogin_uri));					        
				    	    startActivity(loginurl);	
					}
				}
			}
	};
	
	/**
	 * Wired only for sewl; Base64 credentials, host plus encoded certification path for bookcube,
	 * no mobile flag.
	 */
	OnClickListener SewlEbook = new OnClickListener(){ 	
		@Override		
			public void onClick(View v) { 
				if(userID.equals("")){
					ShowLoginAlert();
				}else{
					String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
		    		String returnurl = l_type + "bookcube";
		    		returnurl = Uri.encode(returnurl);			
		    		returnurl = Library_domain + returnurl;
		    		
		    		// AutoLogin logic when e-book Button is clicked
		    		String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
       		        String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));
		    		String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;		    		
			        Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
				    startActivity(loginurl);
				}
		}
	};
	
	/**
	 * Acts for stul and chimsin by starting the intent LC.CheckPackage returns; no login check.
	 */
	OnClickListener Naxos = new OnClickListener(){ 	
		@Override		
			public void onClick(View v) { 
				if((LibraryCode.equals("stul"))||(LibraryCode.equals("chimsin"))){
					Intent naxosapp = LC.CheckPackage(DBresearch.this,"com.naxos.nml","NML");		   		
		    		startActivity(naxosapp);				
				}
		}
	};
	
	/**
	 * stul only; same CheckPackage step with its own package and label.
	 */
	OnClickListener NaxosJazz = new OnClickListener(){ 	
		@Override		
			public void onClick(View v) { 
				if((LibraryCode.equals("stul"))){
					Intent NaxosJazzapp = LC.CheckPackage(DBresearch.this,"com.naxos.nmljazz","NMLJAZZ");		   		
		    		startActivity(NaxosJazzapp);				
				}
		}
	};
	
	/**
	 * stul only; after the empty-id check it puts the onCreate userID into the address with no
	 * password and no DirectLogon step.
	 */
	OnClickListener Darakwon = new OnClickListener(){ 	
		@Override		
			public void onClick(View v) { 
				if((LibraryCode.equals("stul"))){
					if(userID.equals("")){
						ShowLoginAlert();
					}else{ 							        		    	
				    	String darakwon = "http://m.lms.darakwon.co.kr/stuin/msso.asp?uid=" + userID;
		    			Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(darakwon));
			            startActivity(loginurl);
					}
				}
				
		}
	};
	
	/**
	 * stul only; starts the intent LC.CheckPackage returns for this package.
	 */
	OnClickListener ElecNews = new OnClickListener(){ 	
		@Override		
			public void onClick(View v) { 
				if(LibraryCode.equals("stul")){
					Intent newspaperapp = LC.CheckPackage(DBresearch.this,"com.newspaperdirect.pressreader.android","PressReader");		   		
		    		startActivity(newspaperapp);									
				}
		}
	};
		
	/**
	 * cwul only; fixed address, no login check.
	 */
	OnClickListener KoreaA2Z = new OnClickListener(){
		@Override
		public void onClick(View v) {	
			if(LibraryCode.equals("cwul")){
				Intent newurl = new Intent(Intent.ACTION_VIEW, Uri.parse("http://campus-central.koreaa2z.example/indexaca.php"));
	            startActivity(newurl);
			}
		}		
	};
	
	/**
	 * Same consent gate and plain-credential login as YBM, using the learning25 path.
	 */
	OnClickListener Learning25 = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if (LC.isNullOrEmpty(userID))
			{
				ShowLoginAlert();
			}
			else{
				if (LibraryCode.equals("siul")) {
                    if(!LC.GetUserRead(DBresearch.this, "userInfoAgree").equals("00"))
                    {
                        Intent in = new Intent(DBresearch.this,PrivateInfoAgree.class);
                        in.putExtra("siulEbook", "/Users/certification.ashx?l_type=1&l_vender=learning25");
                        startActivity(in);
                    }
                    else {
                        String l_type = "/Users/certification.ashx?l_type=1&l_vender=";
                        String returnurl = l_type + "learning25";

                        returnurl = Uri.encode(returnurl);

                        // AutoLogin logic when learning25 Button is clicked
                        String autoLogin_id = Uri.encode(LC.GetUserRead(DBresearch.this, "userid"));
                        String autoLogin_pw = Uri.encode(LC.GetUserRead(DBresearch.this, "userpassword"));
                        String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl + "&mobile=true";

                        Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse(autoLogin_uri));
                        startActivity(loginurl);
                    }
                }
			}
		}
	};
	
	/**
	 * baul and bugs build a Base64 DirectLogon with a fixed proxy returnUrl; chimsin shows a
	 * notice and builds a plain-credential address inside the dialog callback, so the returnurl
	 * set below only matters for baul and bugs.
	 */
	OnClickListener Newnonmun = new OnClickListener(){ 	
		@Override		
			public void onClick(View v) { 
			if((LibraryCode.equals("baul"))||(LibraryCode.equals("bugs"))||(LibraryCode.equals("chimsin"))){
				if(userID.equals("")){
						ShowLoginAlert();
				}else{
		    		String returnurl = "";
		    		if (LibraryCode.equals("bugs")||LibraryCode.equals("baul")){
		    			returnurl = "http://libproxy.campus-north.example/_Lib_Proxy_Url/http://newnonmun.com/";
		    		}
		    		
				   	if(LibraryCode.equals("chimsin")){
		    			SpongeDialog.Builder titleBuilder = new SpongeDialog.Builder(DBresearch.this);
						titleBuilder.SetCenterText(true).setTitle("PDF 뷰어 설치 후 원문 열람이 가능합니다.")
	    				.setPositiveButton("확인", new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int which) { 		
		    					// AutoLogin logic when NewNonMun button is clicked
		    					String autoLogin_uri = ((LibtechGlobal)getApplicationContext()).GLOBAL_STRING_USER_HOST + "/Account/DirectLogon?UserId=" + Uri.encode(LC.GetUserRead(DBresearch.this, "userid")) + "&UserPass=" + Uri.encode(LC.GetUserRead(DBresearch.this,"userpassword")) + "&returnUrl=" + "http://libproxy.campus-east.example/_Lib_Proxy_Url/www.newnonmun.com/m&mobile=true";			
		    		            Intent loginurl = new Intent();
		                        loginurl.setAction(Intent.ACTION_VIEW); 
		                        loginurl.setData(Uri.parse(autoLogin_uri));
		                        // CATEGORY_BROWSABLE is added on this path only; the other
		                        // listeners send a bare ACTION_VIEW.
		                        loginurl.addCategory(Intent.CATEGORY_BROWSABLE);           
		    			        startActivity(loginurl);
	    					}
	    				});	
	    				titleBuilder.create().show();		    			
		    		}else{
						// AutoLogin logic when NewNonMun button is clicked
						String autoLogin_id = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userid").getBytes(), Base64.DEFAULT));
		    			String autoLogin_pw = Uri.encode(Base64.encodeToString(LC.GetUserRead(DBresearch.this,"userpassword").getBytes(), Base64.DEFAULT));			    	
		    			String autoLogin_uri = Library_domain + "/Account/DirectLogon?UserId=" + autoLogin_id + "&UserPass=" + autoLogin_pw + "&returnUrl=" + returnurl;
					   	
					    Intent loginurl = new Intent(Intent.ACTION_VIEW,
		                        Uri.parse(autoLogin_uri));					        
			    	    startActivity(loginurl);
		    		}  
				}
			}
		}
	};

	/**
	 * Checks only the login, not the code, and opens a fixed address; wired only under kaywon.
	 */
	OnClickListener AAC = new OnClickListener(){
		@Override
		public void onClick(View v) {
			if(userID.equals("")){
				ShowLoginAlert();
			}else{
				Intent loginurl = new Intent(Intent.ACTION_VIEW, Uri.parse("http://search.ebscohost.com/login.asp?profile=ehost&defaultdb=vth&authtype=uid&user=YOUR_EBSCO_USER&password=YOUR_EBSCO_PASSWORD"));
				startActivity(loginurl);
			}
		}
	};

	
	/**
	 * Shared by every guarded listener; its single button cancels the dialog and starts nothing,
	 * so the click that triggered it ends there.
	 */
	public void ShowLoginAlert(){
		SpongeDialog.Builder builder = new SpongeDialog.Builder(DBresearch.this);
		builder.SetCenterText(true).setTitle("로그인 후 사용 가능 합니다.")			    	
		.setPositiveButton("확인", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {   			    					    						        						        	
					dialog.cancel();		        						        		
				}
		});
		builder.create().show();
	}
	
	/**
	 * Only homeBtn uses the activity as its listener, and clicking it finishes this screen.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId())
    	{
	    	case R.id.homeBtn:
	    		finish();
	    		break;
    	}
	}	
	
}
