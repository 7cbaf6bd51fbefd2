// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (Google's push service needs its servers).
// A started intent's string extras are handed to onMessageReceived as one message.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public class FirebaseMessagingService extends Service {

	public void onMessageReceived(RemoteMessage message) {
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null && intent.getExtras() != null) {
			Map<String, String> data = new HashMap<String, String>();
			for (String key : intent.getExtras().keySet()) {
				data.put(key, intent.getStringExtra(key));
			}
			onMessageReceived(new RemoteMessage(data));
		}
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
