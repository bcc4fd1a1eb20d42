/*
 * Calls the messaging service's onMessageReceived directly with a data-only message and reads the
 * result from the shadow NotificationManager. It checks the notification's title, big text and
 * expanded layout, and where its tap leads depending on the saved login flag.
 */
package com.obdadex.aryanmatka.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.aryangames.R;
import com.google.firebase.messaging.RemoteMessage;
import com.obdadex.aryanmatka.activity.LogInActivity;
import com.obdadex.aryanmatka.activity.MainActivity;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FireBaseMessagingServiceTest {

    /** Hands the service a message as the push delivery would and returns the tap's intent. */
    private Notification receive() {
        FireBaseMessagingService service = Robolectric.setupService(FireBaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("title", "Result").addData("message", "Day King 128").addData("time", "12:00").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected each time; on the second call this holds only
        // because the new one replaces the first under NOTIFICATION_ID.
        assertEquals(1, shadowOf(manager).size());
        return shadowOf(manager).getNotification(FireBaseMessagingService.NOTIFICATION_ID);
    }

    private static String tapOpens(Notification notification) {
        // The content PendingIntent's saved Intent names the activity that a tap starts.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return tap.getComponent().getClassName();
    }

    @Test
    public void aPushMessageShowsANotificationWhoseTapOpensLogInOrTheDashboard() {
        Notification notification = receive();
        assertEquals("Result", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Day King 128", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(R.layout.activity_custom_notification, notification.bigContentView.getLayoutId());
        // With no login flag saved, the tap leads to LogInActivity.
        assertEquals(LogInActivity.class.getName(), tapOpens(notification));

        // After isLogin is saved as true, the tap on a fresh message opens MainActivity instead.
        SharedPreferenceUtility.getInstance().save("isLogin", true);
        assertEquals(MainActivity.class.getName(), tapOpens(receive()));
    }
}
