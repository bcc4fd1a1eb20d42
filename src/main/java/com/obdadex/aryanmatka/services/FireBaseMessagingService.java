/*
 * Receives Firebase Cloud Messaging push messages and turns each message's data payload into a
 * system notification. onMessageReceived reads the "title", "message" and "time" entries and
 * passes them to showNotification. showNotification chooses which activity to open from the stored
 * login flag and wraps it in a PendingIntent. On Android O and later it attaches a custom expanded
 * layout and registers the channel before posting; older releases get a plain notification. Both
 * branches post under NOTIFICATION_ID, so a new message replaces the one already shown.
 */
package com.obdadex.aryanmatka.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.aryangames.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.obdadex.aryanmatka.activity.LogInActivity;
import com.obdadex.aryanmatka.activity.MainActivity;
import com.obdadex.aryanmatka.utils.Constant;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

import java.util.Map;

public class FireBaseMessagingService extends FirebaseMessagingService {
    private static String TAG = "FireBaseMessagingService";
    /**
     * Shared by both posting branches, so only the newest message stays visible.
     */
    public static final int NOTIFICATION_ID = 1;
    /**
     * Fixed at true, so both icon helpers resolve to the drawable rather than the launcher mipmap.
     */
    private static final boolean USE_WHITE_ICON = true;
    /**
     * The builder and the channel created in showNotification both take this id. On Android O and
     * later, a notification appears only if its channel id has been registered.
     */
    public static String NOTIFICATION_CHANNEL_ID = "com.itw.firebasepushnotificationdemo";

    @Override
    public void onNewToken(@NonNull String token) {
        // The refreshed token is only logged here.
        Log.e(TAG, "Refreshed token: " + token);
    }

    // Called when message is received
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);

        if (remoteMessage.getData() != null) {
            // data with title and message
            Map<String, String> dataMap = remoteMessage.getData();
            Log.e(TAG, "notificationxxxx: " + dataMap.toString());
            Log.e(TAG, "Message Notification title: " + dataMap.get("title"));
            Log.e(TAG, "Message Notification message: " + dataMap.get("message"));

            // Call show notification with data
            String title = dataMap.get("title");
            // A key missing from the payload yields null, which is passed on unchanged. Only the
            // channel name falls back to the app name when the title is null.
            String message = dataMap.get("message");
            String time = dataMap.get("time");
            showNotification(getBaseContext(), title, message, time);
        }

    }


    private void showNotification(Context context, final String title, final String message, String time) {

        Intent intent;
        // The preference is read with a false default, so a user without the stored flag is sent
        // to LogInActivity.
        if (SharedPreferenceUtility.getInstance().get(Constant.isLognin, false)) {
            intent = new Intent(context, MainActivity.class);
        } else {
            intent = new Intent(context, LogInActivity.class);
        }
        // The unique data URI and action make every intent distinct under Intent.filterEquals.
        // Without them, getActivity with request code 0 would hand back an earlier immutable
        // PendingIntent instead of building a new one.
        intent.setData(Uri.parse("custom://" + System.currentTimeMillis()));
        intent.setAction("actionstring" + System.currentTimeMillis());
        // If the target activity is already in the task, the activities above it are cleared and
        // the existing instance receives the intent instead of a new one being created.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // For capable devices with atleast Android O and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The three text views of the custom layout are filled with the payload's title,
            // message and time.
            RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.activity_custom_notification);
            notificationLayout.setTextViewText(androidx.media.R.id.title, title);
            notificationLayout.setTextViewText(androidx.media.R.id.text, message);
            notificationLayout.setTextViewText(androidx.media.R.id.time, time);
            Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                    .setSmallIcon(getNotificationIcon())
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.kalyan_logo))
                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentTitle(title)
                    .build();
            // Assigned after build(), so the expanded view shows the custom layout.
            notification.bigContentView = notificationLayout;

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // On O and later, the channel's importance rather than the builder's PRIORITY_HIGH
            // decides how the notification is presented.
            final int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel's visible name is the title of the latest message, or the app's name
            // when it has none. Re-creating an existing channel leaves its importance unchanged.
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    title != null ? title : getString(R.string.app_name), importance);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(NOTIFICATION_ID, notification);
        } else {

            // This builder has no channel id, which older releases do not need. Auto-cancel is
            // true here, so a tap dismisses it, unlike the O branch.
            Notification notification = new NotificationCompat.Builder(this)
                    .setSmallIcon(getNotificationIcon())
                    .setAutoCancel(true)
                    .setContentText(message)
                    .setContentIntent(pendingIntent)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentTitle(title)
                    .build();

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(NOTIFICATION_ID, notification);
        }
    }

    private int getNotificationIcon() {
        return USE_WHITE_ICON ? R.drawable.kalyan_logo : R.mipmap.ic_launcher;
    }

    private int getNotificationLargeIcon() {
        return USE_WHITE_ICON ? R.drawable.kalyan_logo : R.mipmap.ic_launcher;
    }
}
