package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private LogInActivity logIn(String name, String password) {
        LogInActivity activity = Robolectric.setupActivity(LogInActivity.class);
        ((EditText) activity.findViewById(R.id.etUserName)).setText(name);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void logInWithTheRightPasswordOpensTheDashboardAndSavesTheUser() {
        LogInActivity activity = logIn("player1", "player123");
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null || activity.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals("1", SharedPreferenceUtility.getInstance().get("user_id", ""));
        assertEquals("1000", SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
        assertTrue(SharedPreferenceUtility.getInstance().get("isLogin", false));
    }
}
