/*
 * Collects the user's consent to providing personal information, reports it to the server, stores
 * the outcome locally and then opens the next screen. A radio group keeps agreeFlag in step with
 * the selected option. The save button turns that flag into a check value that UserInfoAgreeCheck
 * sends. The request runs on a background thread and its result is handled on the UI thread.
 * There, a "false" reply clears the saved account values and any other reply stores the sent
 * value. What opens next depends on the library code and an optional siulEbook extra.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivateInfoAgree extends Activity
{	
	/**
	 * Starts true, so pressing save without touching the radio group counts as agreement; only the
	 * radio listener changes it.
	 */
	Boolean agreeFlag = true;
    LCCommon LC = new LCCommon();
    
	@Override 
    public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		LC.MenuSetting(this);
		
		// activity list 추가.
		Main.actList.add(PrivateInfoAgree.this);			
		LC.actLists = Main.actList;

		//버튼클릭
		RadioGroup rg = (RadioGroup)findViewById(R.id.radioGroup);
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{		
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId)
			{
	    		RadioButton rb = (RadioButton)radioGroup.findViewById(checkedId);
	    		if(rb.isChecked())
	    		{
	    			String getSelectedData = rb.getText().toString();
	    			// Only the exact label 동의함 means agreement; any other checked option sets the
	    			// flag false.
	    			if (getSelectedData.equals("동의함"))
	    			{
	    				agreeFlag = true;
	    			}
	    			else
	    			{
	    				agreeFlag = false;
	    			}
	    		}
			}
		});
		
		//저장버튼 클릭.
        Button saveButton = (Button)findViewById(R.id.saveBtn);
        saveButton.setOnClickListener(new Button.OnClickListener() 
        {
        	public void onClick(View v) 
        	{
        		if (agreeFlag)
        		{
    				// The agreed value depends on the library: "siul" sends "00" and every other
    				// library sends "1", while a refusal sends an empty string.
    				if (((LibtechGlobal)getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("siul"))
    				{
    					UserInfoAgreeCheck("00");
    				}
    				else
    				{
    					UserInfoAgreeCheck("1");
    				}
        		}
        		else
        		{
        			UserInfoAgreeCheck("");
        		}        		
        	}
        });
    }
	
	//정보제공 동의 여부 판단.	
	private void UserInfoAgreeCheck(String _strCheck)
	{
		// Builds the GET URL from the user host, the stored userid and the check value, e.g.
		// strcheck=1 for agreement at a non-siul library or a bare strcheck= for refusal.
		String strGetUrl = ((LibtechGlobal)getApplication()).GLOBAL_STRING_USER_HOST + "/Account/MobileInfoAgree?struserid=" + LC.GetUserRead(this, "userid") + "&strcheck=" + _strCheck;
	    final HttpClient httpClient = new DefaultHttpClient();	    		    
	    final HttpGet httpget = new HttpGet(strGetUrl);

	    // 서버 호출은 UI 쓰레드 밖에서, 결과 처리는 UI 쓰레드에서 한다
	    new Thread(new Runnable() { public void run() {
	    try 
	    {	    	
	    	// Defaults to "false", so a response with no entity is handled the same as a server
	    	// reply of false.
	    	String strReturn = "false";

	        HttpResponse response = httpClient.execute(httpget);
            HttpEntity entity = response.getEntity();
            if (entity != null) 
            {                    
	            InputStream instream = entity.getContent();
	            String result =convertStreamToString(instream);
	            JSONObject JsonObject = new JSONObject(result);
	            instream.close();
	            // getString throws JSONException if the reply has no success key, and that or any
	            // I/O failure skips the UI step entirely, so nothing is saved and no screen opens.
	            strReturn = JsonObject.getString("success");
            } 
            // Copied into a final local so the UI-thread Runnable can read it.
            final String strResult = strReturn;
            runOnUiThread(new Runnable() { public void run() {
            
            // 동의하지 않음
            if (strResult.equals("false"))
            {
            	// A "false" reply records "0" whatever value was sent, then blanks all ten locally
            	// saved fields through LocalFileSave.
            	LC.SaveUserInfoAgree(PrivateInfoAgree.this, "0");
                
                //값 삭제.
                LC.LocalFileSave(PrivateInfoAgree.this, "", "", "", "", "", "", "", "", "", "");
        	    Toast.makeText(PrivateInfoAgree.this, "개인정보 제공 동의를 하지 않으셨습니다.\n이용에 제약이 발생할 수 있으니 참고하시기 바랍니다.\n다시 로그인하여 이용하시기 바랍니다.", Toast.LENGTH_SHORT).show();
            }
            else
            {
            	// Any reply other than exactly "false" stores the sent value as it is, e.g. "00"
            	// for siul or "1" elsewhere.
            	LC.SaveUserInfoAgree(PrivateInfoAgree.this, _strCheck);
        	    Toast.makeText(PrivateInfoAgree.this, "개인정보 제공 동의를 하셨습니다.", Toast.LENGTH_SHORT).show();
            }
            
            // 메인 Activity.
            if (((LibtechGlobal)getApplication()).GLOBAL_STRING_LIBRARYCODE.equals("siul"))
    		{
    			Intent receivedIntent = getIntent();
    			// For siul with a non-empty siulEbook extra, the app hands off to a browser view
    			// instead of Main.
    			if ((receivedIntent != null) && (!LC.isNullOrEmpty(receivedIntent.getStringExtra("siulEbook"))))
    			{
    				// The user id and password are each Base64-encoded and then URL-encoded, and
    				// the extra becomes returnUrl; Base64.DEFAULT appends a newline, which
    				// Uri.encode escapes.
    				String ebookLogonUrl = ((LibtechGlobal)getApplication()).GLOBAL_STRING_USER_HOST + "/Account/DirectLogon?UserId=" + Uri.encode(Base64.encodeToString(LC.GetUserRead(PrivateInfoAgree.this, "userid").getBytes(), Base64.DEFAULT)) + "&UserPass=" + Uri.encode(Base64.encodeToString(LC.GetUserRead(PrivateInfoAgree.this, "userpassword").getBytes(), Base64.DEFAULT)) + "&returnUrl=" + Uri.encode(receivedIntent.getStringExtra("siulEbook"));
    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ebookLogonUrl));
    				startActivity(intent);
    				// Only this branch finishes the activity; the two Main branches leave it on
    				// the back stack.
    				finish();
    			}
    			else
    			{
    				Intent intent = new Intent(PrivateInfoAgree.this, Main.class);
    				startActivity(intent);
    			}
    		}
    		else
    		{
    			Intent intent = new Intent(PrivateInfoAgree.this, Main.class);
    			startActivity(intent);
    		}
            }});
        } 
        catch (ClientProtocolException e) 
        {                    
        	e.printStackTrace();
        } 
        catch (IOException e) 
        {                    
        	e.printStackTrace();
        } 
        catch (JSONException e) 
        {	                	
        	e.printStackTrace();
        }
	    }}).start();
	}
	
	/**
	 * Reads line by line and rejoins with "\n", so every line, including the last, ends in a
	 * newline. The stream is closed in finally even after a read error, and whatever text was read
	 * before an IOException is returned.
	 */
	private static String convertStreamToString(InputStream is) 
	{    
		//인풋스트림을 파라미터 값으로 이 메소드를 호출하면 문자열을 리턴 합니다.
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		
		try 
		{
			while ((line = rd.readLine()) != null) 
			{
				sb.append(line + "\n");
			}   	
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		} 
		finally
		{
			try 
			{
				is.close();
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		return sb.toString(); 
	}
}
