/*
 * Presents a screen of eight buttons that each open an external database in a browser or any other
 * app that handles a view intent. onCreate first loads the stored user ID and password and the
 * library host, then wires each button to its own listener. Four listeners open a fixed address
 * directly. The other four require both credentials: if either is empty they show a login notice,
 * otherwise they send the encoded credentials to the library host's DirectLogon page with a return
 * path naming the vendor.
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

public class WorkHelper extends Activity implements View.OnClickListener {
	/**
	 * An empty string, not null, marks a missing value; the credential-checking listeners test for
	 * exactly that, so these defaults count as logged out until onCreate fills them.
	 */
	private String userID = ""; 					// 사용자 ID
	private String userPW = ""; 					// 사용자 패스워드
	/**
	 * Host prefix for the DirectLogon address; it stays empty until onCreate reads it from the
	 * application object.
	 */
	private String Library_domain = "";

	LCCommon LC = new LCCommon();

	// CINAHL
	View.OnClickListener CINAHL = new View.OnClickListener() {
		public void onClick(View v) {
			// No login check here; the address is fixed, so this works whether or not credentials
			// are stored.
			Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse("http://search.ebscohost.com/login.aspx?authtype=ip,uid&custid=s4******&profile=ehost&defaultdb=c8h"));			
			startActivity(internet);			
		}
	};
	
	// KISS
	View.OnClickListener KISS = new View.OnClickListener() {
	
		public void onClick(View v) {
			// Either value being empty is enough to show the notice, and no intent is started in
			// that case.
			if (userID.equals("") || userPW.equals(""))
				ShowLoginAlert();
			else
			{
				// The whole return path becomes one query value, so its own ?, & and = must be
				// escaped, or the server would read l_vender as a separate parameter of
				// DirectLogon.
				String returnPath = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=kiss");
				// Base64 with DEFAULT flags can produce +, / and = and ends with a newline, so the
				// result is percent-encoded again; for example "ab" becomes "YWI=\n" and then
				// "YWI%3D%0A".
				String encid = Uri.encode(Base64.encodeToString(userID.getBytes(), Base64.DEFAULT));
				String encpw = Uri.encode(Base64.encodeToString(userPW.getBytes(), Base64.DEFAULT));

				// Only the l_vender value in the return path differs between this listener and the
				// three other DirectLogon listeners.
				String COM_URI  = Library_domain + "/Account/DirectLogon?UserId=" + encid + "&UserPass=" + encpw + "&returnUrl=" + returnPath;	

				Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse(COM_URI));
				startActivity(internet);
			}
		}
	};
	
	// DBPIA
	View.OnClickListener DBPIA = new View.OnClickListener() {
	
		public void onClick(View v) {
			// Same guard and address building as the listener above, with dbpia as the vendor.
			if (userID.equals("") || userPW.equals(""))
				ShowLoginAlert();
			else
			{
				String returnPath = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=dbpia");
				String encid = Uri.encode(Base64.encodeToString(userID.getBytes(), Base64.DEFAULT));
				String encpw = Uri.encode(Base64.encodeToString(userPW.getBytes(), Base64.DEFAULT));

				String COM_URI  = Library_domain + "/Account/DirectLogon?UserId=" + encid + "&UserPass=" + encpw + "&returnUrl=" + returnPath;	

				Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse(COM_URI));
				startActivity(internet);
			}
		}
	};
	
	// e-Article
	View.OnClickListener eArticle = new View.OnClickListener() {
	
		public void onClick(View v) {
			// Same pattern again, with earticle as the vendor.
			if (userID.equals("") || userPW.equals(""))
				ShowLoginAlert();
			else
			{
				String returnPath = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=earticle");
				String encid = Uri.encode(Base64.encodeToString(userID.getBytes(), Base64.DEFAULT));
				String encpw = Uri.encode(Base64.encodeToString(userPW.getBytes(), Base64.DEFAULT));

				String COM_URI  = Library_domain + "/Account/DirectLogon?UserId=" + encid + "&UserPass=" + encpw + "&returnUrl=" + returnPath;	

				Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse(COM_URI));
				startActivity(internet);
			}
		}
	};
	
	// 교보문고스콜라
	View.OnClickListener Kyobo = new View.OnClickListener() {
		public void onClick(View v) {
			Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse("http://scholar.dkyobobook.co.kr/"));			
			startActivity(internet);			
		}
	};
	
	// 뉴논문
	View.OnClickListener NewNonmun = new View.OnClickListener() {
	
		public void onClick(View v) {
			// Same pattern again, with newnonmun as the vendor.
			if (userID.equals("") || userPW.equals(""))
				ShowLoginAlert();
			else
			{
				String returnPath = Uri.encode("/Users/certification.ashx?l_type=1&l_vender=newnonmun");
				String encid = Uri.encode(Base64.encodeToString(userID.getBytes(), Base64.DEFAULT));
				String encpw = Uri.encode(Base64.encodeToString(userPW.getBytes(), Base64.DEFAULT));

				String COM_URI  = Library_domain + "/Account/DirectLogon?UserId=" + encid + "&UserPass=" + encpw + "&returnUrl=" + returnPath;	

				Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse(COM_URI));
				startActivity(internet);
			}
		}
	};
	
	// Vogue Archive
	View.OnClickListener VogueArchive = new View.OnClickListener() {
		public void onClick(View v) {
            Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse("http://search.proquest.com/vogue"));
			startActivity(internet);
		}
	};
	
	// RISS
	View.OnClickListener RISS = new View.OnClickListener() {
		public void onClick(View v) {
			Intent internet = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.riss4u.net/index.jsp"));
			startActivity(internet);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LC.MenuSetting(this);
		// The activity joins the shared list, and LC then receives that same list reference rather
		// than a separate copy.
		Main.actList.add(this);
		LC.actLists = Main.actList;

		// Credentials are read once here, so a login made after this screen opens is not seen
		// until the activity is created again.
		userID = LC.GetUserRead(this, "userid");
		userPW = LC.GetUserRead(this, "userpassword");

		String libCode = ((LibtechGlobal) getApplication()).GLOBAL_STRING_LIBRARYCODE;
		Library_domain = ((LibtechGlobal) getApplication()).GLOBAL_STRING_USER_HOST;

		// 홈 버튼
		Button home = (Button) findViewById(R.id.homeBtn);
		TextView titleText = (TextView) findViewById(R.id.title);

		home.setOnClickListener(this);
		
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");

		titleText.setText(title);

		Button Btn1 = (Button) findViewById(R.id.Btn1); // CINAHL
		Button Btn2 = (Button) findViewById(R.id.Btn2); // KISS
		Button Btn3 = (Button) findViewById(R.id.Btn3); // DBPIA
		Button Btn4 = (Button) findViewById(R.id.Btn4); // e-Article
		Button Btn5 = (Button) findViewById(R.id.Btn5); // 교보문고스콜라
		Button Btn6 = (Button) findViewById(R.id.Btn6); // 뉴논문
		Button Btn7 = (Button) findViewById(R.id.Btn7); // Vogue Archive
		Button Btn8 = (Button) findViewById(R.id.Btn8); // RISS

		Btn1.setText("CINAHL");
		Btn2.setText("KISS");
		Btn3.setText("DBPIA");
		Btn4.setText("e-Article");
		Btn5.setText("교보문고스콜라");
		Btn6.setText("뉴논문");
		Btn7.setText("Vogue Archive");
		Btn8.setText("RISS");
		
		// All eight buttons are shown whatever the login state; the login requirement is enforced
		// only when a button is clicked.
		Btn1.setVisibility(View.VISIBLE);
		Btn2.setVisibility(View.VISIBLE);
		Btn3.setVisibility(View.VISIBLE);
		Btn4.setVisibility(View.VISIBLE);
		Btn5.setVisibility(View.VISIBLE);
		Btn6.setVisibility(View.VISIBLE);
		Btn7.setVisibility(View.VISIBLE);
		Btn8.setVisibility(View.VISIBLE);

		// Each button gets its own listener, so these clicks never reach this activity's onClick
		// method.
		Btn1.setOnClickListener(CINAHL);		
		Btn2.setOnClickListener(KISS);
		Btn3.setOnClickListener(DBPIA);
		Btn4.setOnClickListener(eArticle);
		Btn5.setOnClickListener(Kyobo);
		Btn6.setOnClickListener(NewNonmun);
		Btn7.setOnClickListener(VogueArchive);
		Btn8.setOnClickListener(RISS);
	}

	public void ShowLoginAlert() {

		// Builds the notice on this activity; the positive button cancels the dialog and does
		// nothing else.
		SpongeDialog.Builder Dwarn = new SpongeDialog.Builder(WorkHelper.this);

		Dwarn.SetCenterText(true).setTitle("로그인 후 사용 가능 합니다.").setPositiveButton("확인", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		Dwarn.create().show();
	}

	/**
	 * Only the home button is routed here, because the eight database buttons are given their own
	 * listeners; any other id is ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.homeBtn:
				finish();
				break;
		}
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back closes the screen explicitly, and the event is still passed on to the superclass
		// afterwards.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
