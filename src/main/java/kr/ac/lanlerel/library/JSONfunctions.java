/*
 * Fetches a JSON object from a URL through JSONmethod. Connection and read failures are logged and
 * return null, while a body that is not valid JSON still throws JSONException.
 */
package kr.ac.lanlerel.library;

import android.app.Activity;
import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

// 서버 호출 실패 시 null 반환
public class JSONfunctions {
	public static JSONObject getJSONfromURL(String url, Activity activity) throws JSONException {
		try {
			return new JSONmethod().downloadUrl(url, activity);
		} catch (IOException e) {
			Log.e("JSONfunctions", "Error connecting " + e.toString());
			return null;
		}
	}
}
