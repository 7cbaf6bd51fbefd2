package kr.ac.lanlerel.library;

import android.app.Application;

public class LibtechGlobal extends Application {

	// 전역변수 예제 ((LibtechGlobal)this.getApplication()).GLOBAL_STRING_USER_HOST
	public String GLOBAL_STRING_LIBRARYCODE = "kmcl";
	public String GLOBAL_STRING_LIBRARYNAME = "가나다 학술정보원";

	// 서버 주소
	public String GLOBAL_STRING_USER_HOST = "https://mobile-portal.example";

	public String GLOBAL_USERID = ""; // 현재 로그인한 USER의 ID 정보를 저장

	public Boolean g_user_login_parameter_encrypt = false; // 로그인 파라미터 암호화 여부
	public Boolean LoginPassword = false;

	public Boolean AppFirstStart = true; // 어플리케이션 최초 실행 여부

	public String GLOBAL_STRING_NOTICE = "/Board?n=notice";
	public String GLOBAL_STRING_NOTICE_BUGS = "/Board?n=notice_bugs";
	public String GLOBAL_STRING_LOGON  = "/Account/MobileApiLogon/?userid=@1&userpass=@2&l_gubun=@3";
	public String GLOBAL_IDCARD_INFORMATION = "/account/RequestClickerSmartCardInformation?l_user_id=%@1&l_user_pass=%@2&l_user_phone_uid=%@3&l_user_phone_type=%@4"; // Idcard 연동 페이지

	public String GLOBAL_LOGIN_FAIL_MSG = ""; // 로그인 실패 메시지
	
	public String PlayStoreVersion = "00000000"; // android 단말기 버전 확인 위한 store 버전
	
	private static Application _instance;

	public static Application getAppContext() {
		return _instance;
	}

	@Override

    public void onCreate() {

        super.onCreate();

        _instance = this;

    }
}
