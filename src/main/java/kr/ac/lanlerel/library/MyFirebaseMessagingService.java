/*
 * Turns each incoming Firebase message into a system notification that opens MyPushList.
 * onMessageReceived takes the title and body from the data payload only and passes them to
 * sendNotification. That method creates the notification channel on Android 8.0 and later, then
 * posts the notification.
 */
package kr.ac.lanlerel.library;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A payload without title or body passes null for that text.
        Map<String, String> data = message.getData();
        String title = data.get("title");
        String _message = data.get("body");
        sendNotification(title, _message);
    }

    private void sendNotification(String _title, String _message) {
        Intent intent = new Intent(this, MyPushList.class);
        // SINGLE_TOP with CLEAR_TOP brings an existing MyPushList in the task forward and clears
        // the activities above it, instead of creating another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // OreoEight API (26) 이상에서는 채널이 필요
        if  (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            String channelID = "channel-01";
            String channelNM = "도서관 알림메시지";

            // 채널 설정
            NotificationChannel notichannel = new NotificationChannel(channelID, channelNM, NotificationManager.IMPORTANCE_HIGH);
            // Calling this again with an existing channel ID does not create a second channel, so
            // running it on every message keeps a single channel-01.
            notificationManager.createNotificationChannel(notichannel);
        }
        // The request code is the current time in milliseconds cast to int, so it changes from
        // call to call; FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent
        // already exists.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Notification.Builder notificationBuilder = new Notification.Builder(this,"channel-01");
            notificationBuilder.setContentTitle(_title)
                    .setContentText(_message)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.appicon)
                    .setContentIntent(pendingIntent);

            // The notification ID is always 0 in both branches, so each new message replaces the
            // previous notification rather than adding another.
            notificationManager.notify(0, notificationBuilder.build());

        }else{
            Notification.Builder notificationBuilder = new Notification.Builder(this);
            notificationBuilder.setContentTitle(_title)
                    .setContentText(_message)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.appicon)
                    .setContentIntent(pendingIntent);

            notificationManager.notify(0, notificationBuilder.build());
        }
    }
}
