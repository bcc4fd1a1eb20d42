/*
 * Opens the cash-add history screen with a login flag and a wallet saved but no user id. It checks
 * that the screen prompts the user to log out, and that confirming clears the saved login and
 * wallet and starts LogInActivity.
 */
package com.obdadex.aryanmatka.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.obdadex.aryanmatka.activity.ActivityCashAddHistory;
import com.obdadex.aryanmatka.activity.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void withNoUserIdTheLogOutPromptsOkClearsTheLogInAndOpensLogIn() {
        SharedPreferenceUtility.getInstance().save("isLogin", true);
        SharedPreferenceUtility.getInstance().save("wallet_amount", "1000");
        ActivityCashAddHistory activity = Robolectric.setupActivity(ActivityCashAddHistory.class);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("LogOut your app first !", shadowOf(dialog).getMessage().toString());
        // Pressing the positive button and then idling the main looper lets the click's posted
        // work finish before the checks.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SharedPreferenceUtility.getInstance().get("isLogin", false));
        // The wallet reads back as the "" default, so the saved 1000 is gone.
        assertEquals("", SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LogInActivity.class.getName(), next.getComponent().getClassName());
    }
}
