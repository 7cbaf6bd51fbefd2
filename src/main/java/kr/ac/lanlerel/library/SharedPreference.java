/*
 * Stores and reads string settings in the single private preference file named by PREF_NAME. A key
 * that was never written reads as an empty string.
 */
package kr.ac.lanlerel.library;

import android.content.Context;
import android.content.SharedPreferences;

// 앱 설정값 저장 (언어, PUSH, 랜덤 문구 등)
public class SharedPreference {
	static final String PREF_NAME = "LibtechPref";

	public String getSharedPreference(Context context, String key) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		return pref.getString(key, "");
	}

	public void putSharedPreference(Context context, String key, String value) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		// commit writes synchronously before returning.
		pref.edit().putString(key, value).commit();
	}
}
