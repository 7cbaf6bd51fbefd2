/*
 * Shows a language picker with Korean and English rows and marks the current choice from the saved
 * "lancode" preference. Tapping a row applies that locale to the base context, saves the code and
 * starts Main. The activity joins Main's shared activity list so that LCCommon.Exit can finish it.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.Locale;

public class Language extends Activity implements View.OnClickListener  {

	// @ 레이아웃
	private LinearLayout korea, english;

	// @ 이미지뷰
	private ImageView check_ko, check_en;

	// @ SharedPreference
	SharedPreference share = new SharedPreference();

	// @ Local LC Common Library
	LCCommon LC = new LCCommon();

	// @ Local Value 
	String LibraryCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// @ 도서관 코드에 따른 메인 분기
		LibraryCode = ((LibtechGlobal)this.getApplication()).GLOBAL_STRING_LIBRARYCODE;    
		// MenuSetting must run before the findViewById calls: it sets the language layout from the
		// class name, and without that layout the lookups return null.
		LC.MenuSetting(Language.this);

		// @ Activity Manager
		Main.actList.add(this);
		// LC.actLists now refers to the same list as Main.actList, so Exit on LC finishes every
		// activity registered there.
		LC.actLists = Main.actList;

		// @ 레이아웃
		korea = (LinearLayout)findViewById(R.id.koreanLayout);
		english = (LinearLayout)findViewById(R.id.englishLayout);

		// @ 이미지뷰
		check_ko = (ImageView)findViewById(R.id.check_kr);
		check_en = (ImageView)findViewById(R.id.check_en);

		// @ 클릭 이벤트 영역 설정
		korea.setOnClickListener(this);
		english.setOnClickListener(this);

		// @ 선택된 환경에 따른 버튼 이미지 변경
		if(share.getSharedPreference(this,"lancode").equals("en")) {
			// Any stored value other than "en" marks Korean instead.
			check_en.setVisibility(View.VISIBLE);
		} else {
			check_ko.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.englishLayout) {
			setLocale("en");
			share.putSharedPreference(Language.this , "lancode", "en");

			Intent en = new Intent(Language.this,Main.class);
			startActivity(en);
		} else if (id == R.id.koreanLayout) {
			setLocale("ko");
			share.putSharedPreference(Language.this , "lancode", "ko");

			Intent korean = new Intent(Language.this,Main.class);
			startActivity(korean);
		}
	}

	// 어플리케이션 내 언어 설정 변경하는 부분
	public void setLocale(String lang) {
		// Sets the JVM default Locale and replaces the base context's configuration with a new
		// Configuration that carries only this locale.
		final Locale myLocale = new Locale(lang);

		Locale.setDefault(myLocale); 
		Configuration conf = new Configuration();             
		conf.locale = myLocale;             
		getBaseContext().getResources().updateConfiguration(conf,                      
				getBaseContext().getResources().getDisplayMetrics());   

	} 
}
