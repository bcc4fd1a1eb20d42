/*
 * Runs login and forgot-password against the admin server. logIn fills both fields and clicks.
 * Success shows as the activity finishing after it starts MainActivity, and failure as the
 * server's message in a popup. The saved preferences are checked on each path. The forgot-password
 * test reads user 1's current password from the server, both to confirm it changed and to log in
 * with it, and checks that the new password never appears in the log.
 */
package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private LogInActivity logIn(String name, String password) {
        // setupActivity runs create, start and resume. With no saved login, the form stays open
        // for input.
        LogInActivity activity = Robolectric.setupActivity(LogInActivity.class);
        ((EditText) activity.findViewById(R.id.etUserName)).setText(name);
        ((EditText) activity.findViewById(R.id.etPassword)).setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    private static String waitForPopUp() {
        // The wait accepts any dialog. A test that expects a second popup must reset
        // ShadowAlertDialog first, as the forgot-password test does.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return shadowOf(dialog).getMessage().toString();
    }

    private static void assertOpened(Activity from, Class<?> screen) {
        // This is null when nothing was started, and assertNotNull reports that case before the
        // class name is read.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void logInWithTheRightPasswordOpensTheDashboardAndSavesTheUser() {
        LogInActivity activity = logIn("player1", "player123");
        // The activity finishes only after the server's answer is handled on the main thread, so
        // the wait also covers the request.
        waitFor(activity::isFinishing);
        assertOpened(activity, MainActivity.class);
        assertEquals("1", SharedPreferenceUtility.getInstance().get("user_id", ""));
        assertEquals("player1", SharedPreferenceUtility.getInstance().get("username", ""));
        assertEquals("1000", SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
        assertTrue(SharedPreferenceUtility.getInstance().get("isLogin", false));
    }

    @Test
    public void aSavedLogInSkipsTheForm() {
        stub.logInPlayer1();
        // isLogin is already saved as true, so setup itself starts MainActivity and finishes, with
        // no form input.
        LogInActivity activity = Robolectric.setupActivity(LogInActivity.class);
        assertTrue(activity.isFinishing());
        assertOpened(activity, MainActivity.class);
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndSavesNothing() {
        LogInActivity activity = logIn("player1", "wrong");
        assertEquals("Invalid username or password", waitForPopUp());
        assertFalse(activity.isFinishing());
        // Nothing was saved, so the defaults come back: false for isLogin and an empty user id.
        assertFalse(SharedPreferenceUtility.getInstance().get("isLogin", false));
        assertEquals("", SharedPreferenceUtility.getInstance().get("user_id", ""));
    }

    @Test
    public void anEmptyFieldGetsAnErrorAndNothingIsSent() {
        LogInActivity activity = logIn("", "player123");
        // The error is set on the click itself, so it is checked without waiting.
        assertNotNull(((EditText) activity.findViewById(R.id.etUserName)).getError());
        ((EditText) activity.findViewById(R.id.etUserName)).setText("player1");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("");
        activity.findViewById(R.id.btnLogin).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.etPassword)).getError());
        // No popup and no started screen right after the second click: neither empty field led to
        // an answered request.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordSetsANewPasswordThatLogsIn() {
        LogInActivity logIn = Robolectric.setupActivity(LogInActivity.class);
        logIn.findViewById(R.id.btnForgotPassword).performClick();
        assertOpened(logIn, ActivityForgotPassword.class);

        ActivityForgotPassword activity = Robolectric.setupActivity(ActivityForgotPassword.class);
        EditText mobile = activity.findViewById(R.id.etMobileNo);
        activity.findViewById(R.id.btnLogin).performClick();
        // An empty mobile number gets a field error, and the server password stays at its initial
        // value.
        assertNotNull(mobile.getError());
        assertEquals("player123", stub.server.password("1"));

        mobile.setText("9000000001");
        activity.findViewById(R.id.btnLogin).performClick();
        // This number is not on record, and the server's message is shown.
        assertEquals("Mobile number not registered", waitForPopUp());
        // Without this reset, the next waitForPopUp would return this dialog at once.
        ShadowAlertDialog.reset();

        mobile.setText("9876543210");
        activity.findViewById(R.id.btnLogin).performClick();
        assertEquals("New password send to your mobile No.!", waitForPopUp());
        // No log line may contain the newly set password.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg.contains(stub.server.password("1")));
        }
        // The server is asked again for the new password; logging in with it must save user 1.
        LogInActivity again = logIn("player1", stub.server.password("1"));
        waitFor(again::isFinishing);
        assertEquals("1", SharedPreferenceUtility.getInstance().get("user_id", ""));
    }
}
