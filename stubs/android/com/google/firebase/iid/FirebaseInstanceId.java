// Stand-in for Firebase Cloud Messaging's FirebaseInstanceId (Google's push service needs its servers).
// The push token is made once per install and kept in the app's preferences; the Task is the real gms Tasks one.
package com.google.firebase.iid;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseInstanceId {
	private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

	public static FirebaseInstanceId getInstance() {
		return INSTANCE;
	}

	public Task<InstanceIdResult> getInstanceId() {
		SharedPreferences pref = ActivityThread.currentApplication().getSharedPreferences("FirebaseInstanceId", Context.MODE_PRIVATE);
		String token = pref.getString("token", "");
		if (token.isEmpty()) {
			token = UUID.randomUUID().toString().replace("-", "");
			pref.edit().putString("token", token).commit();
		}
		final String kept = token;
		return Tasks.forResult((InstanceIdResult) () -> kept);
	}
}
