/*
 * Shows a borderless guide dialog on how to grant the phone-state permission, then sends the user
 * on to Main once that permission is held. Tapping the dialog's OK view either asks for
 * READ_PHONE_STATE with request code 1000 or, if it is already granted, goes straight on.
 * onRequestPermissionsResult matches that same code and either opens Main or shows a toast and
 * closes. Both success paths end in StartMain, which finishes this activity.
 */
package kr.ac.lanlerel.library;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionGuidePopup extends Activity
{
    LCCommon LC = new LCCommon();

	@Override 
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		// Must run before any content is attached to the window; this activity's own window shows
		// no title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// activity list 추가.
		Main.actList.add(PermissionGuidePopup.this);			
		// Adds this activity to the shared Main.actList and points the helper's actLists at that
		// same list object.
		LC.actLists = Main.actList;

		final View permissionGuideView = View.inflate(PermissionGuidePopup.this, R.layout.permission_guide, null);

		// 휴대폰 설정 방법
		((TextView)permissionGuideView.findViewById(R.id.subText)).append("- 휴대폰 설정 → 애플리케이션 관리 → " + ((LibtechGlobal) getApplication()).GLOBAL_STRING_LIBRARYNAME + " → 권한에서 설정 변경하실 수 있습니다.");
		
    	//권한 안내 다이얼로그 설정.
		Builder alert = new Builder(PermissionGuidePopup.this);
		// show() builds and displays an empty dialog; its content is replaced just below with the
		// inflated guide layout.
		AlertDialog ad = alert.show();

		// 알파값 0의 배경
		ad.getWindow().setBackgroundDrawable(new ColorDrawable(0x00FF00));
		ad.setContentView(permissionGuideView);
		                 
		permissionGuideView.findViewById(R.id.okTextview).setOnClickListener(new View.OnClickListener() 
    	{
            @Override
            public void onClick(View v) 
            {                    
                if(ContextCompat.checkSelfPermission(PermissionGuidePopup.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) 
                {
                    // The code 1000 must match the one checked in onRequestPermissionsResult,
                    // where the answer arrives after the system prompt closes.
                    ActivityCompat.requestPermissions(PermissionGuidePopup.this, new String[] { Manifest.permission.READ_PHONE_STATE }, 1000);
                }
                else
                {
                	// Read Phone 권한 있으면 패스
                	StartMain();
                }                
            }
    	});					 
	}

	@Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);        
        // Only request 1000 from the OK handler is acted on; any other code does nothing here.
        if(requestCode == 1000)
        {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // 권한이 있으면 가기
            	StartMain();
            }
            else
            {
                Toast.makeText(PermissionGuidePopup.this, "필수 권한을 허용하지 않아 앱을 실행할 수 없습니다.", Toast.LENGTH_LONG).show();
            	// Closing here means the app goes no further unless the permission is granted.
            	finish();
            }
        }
    }

    private void StartMain()
    {
    	// 메인 Activity.
		Intent intent = new Intent(PermissionGuidePopup.this, Main.class);
		startActivity(intent);
		// finish() removes this popup from the back stack, so Back from Main does not return to
		// it.
		finish();
    }
}
