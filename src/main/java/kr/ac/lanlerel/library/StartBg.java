/*
 * Serves as the launch screen: it registers itself, relaxes the thread policy, and after a
 * one-second delay reports an app start to the server and chooses the next screen. On Android M
 * and later without READ_PHONE_STATE it hands off to PermissionGuidePopup. Otherwise StartMain
 * marks the first start on the Application object and opens Main. Each path finishes this
 * activity.
 */
package kr.ac.lanlerel.library;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;

import androidx.core.content.ContextCompat;

public class StartBg extends Activity
{
    LCCommon LC = new LCCommon();
    
	@Override 
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		LC.MenuSetting(this);
						
		// activity list 추가.
		Main.actList.add(StartBg.this);			
		LC.actLists = Main.actList;
		
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1)
	    {
		    // permitAll lifts StrictMode thread checks, so work run on the main thread, such as
		    // the access-count request from the handler, is not flagged.
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
	    }
		MainPageRead();
	}
	
	//처음 호출되는 메인 함수///////////////////////////////////	
	private void MainPageRead()
	{
		// Created on the UI thread, so the delayed Runnable also runs there, 1000 ms later.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() 
		{	                  
            @Override
            public void run() 
            {	
            	//카운트 업 시킨다. (그 사이 닫힌 화면에서는 하지 않는다)
            	if (!isFinishing() && !isDestroyed()) UpdateAccessCount();
            }
		},1000);	
	}
	
	//접속 증가시킴///////////////////////////////////
	private void UpdateAccessCount()
	{    		
		// Both query parameters are sent empty.
		String url = ((LibtechGlobal)getApplication()).GLOBAL_STRING_USER_HOST+ "/appstart?strahscode=&strmobile=";
  		try
  		{
			// Any failure is only logged, so the screen change below still happens when the server
			// can't be reached.
			JSONfunctions.getJSONfromURL(url, this);
		} 
  		catch (Exception e) 
  		{
			e.printStackTrace();
		}
  		
  		// Runtime permission checks apply only from API 23; older devices go straight to Main.
  		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
  		{
  			// Marshmallow+
  			if(ContextCompat.checkSelfPermission(StartBg.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) 
  			{ 
  				// 권한이 없으면 설정 가이드 유도
  				Intent permissionGuideIntent = new Intent(StartBg.this, PermissionGuidePopup.class);
  				startActivity(permissionGuideIntent);
  				finish();
  			} 
  			else
            {
            	// Read Phone 권한 있으면 패스
            	StartMain();
            }     
  		}
  		else
  		{
  			// under Marshmallow
  			StartMain();
  		}
	}
	
    private void StartMain()
    {
    	((LibtechGlobal) getApplication()).AppFirstStart = true;
    	
    	// 메인 Activity.
		Intent intent = new Intent(this, Main.class);
		startActivity(intent);
		finish();
    }
}
