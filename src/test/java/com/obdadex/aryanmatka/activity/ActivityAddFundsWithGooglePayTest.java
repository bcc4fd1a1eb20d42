/*
 * Drives the add-funds and withdraw screens against the admin server that StubServerRule starts
 * for each test. Each test checks three things: the popup message, the server-side wallet, and the
 * history row that a request leaves. submit remembers the latest dialog before it clicks, so it
 * waits for a new popup and not one left from an earlier submit. openAddFunds waits for the admin
 * number, which the screen fetches when it starts, so submissions happen after that fetch. History
 * rows are read through ActivityCashAddHistoryTest.rows, which opens the history screen itself.
 */
package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static com.obdadex.aryanmatka.activity.ActivityCashAddHistoryTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;

import okhttp3.Dispatcher;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Add funds and withdraw funds, which send through the same code. */
@RunWith(RobolectricTestRunner.class)
public class ActivityAddFundsWithGooglePayTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Types the amount, submits and returns the message of the popup that follows. */
    private static String submit(Activity screen, String amount) {
        // The dialog is compared by reference. Without this snapshot, a second submit on the same
        // screen would return at once with the first popup's message.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) screen.findViewById(R.id.etAmount)).setText(amount);
        screen.findViewById(R.id.btnSubmit).performClick();
        // waitFor keeps idling the main looper, so the answer handled on an OkHttp thread can post
        // its popup and have it shown.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** No request under way in the app's HTTP client; an answered one has posted its popup, shown on idle. */
    private static void assertNothingSent() {
        Dispatcher calls = WebServiceHandler.client.dispatcher();
        // Queued calls count as well as running ones, so a request that has been enqueued but not
        // yet started still fails the check.
        assertEquals(0, calls.runningCallsCount() + calls.queuedCallsCount());
        // Idling after the count lets an answer that already came back show its popup now, so the
        // assertions that follow see the final dialog state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens add funds on a fresh log-in and waits for the admin's number to arrive from the server. */
    private static ActivityAddFundsWithGooglePay openAddFunds() {
        ActivityAddFundsWithGooglePay screen = Robolectric.setupActivity(ActivityAddFundsWithGooglePay.class);
        TextView adminMobile = screen.findViewById(R.id.tvAdminMobile);
        // The number arrives only after a request made at setup completes; the first test then
        // checks that the same value was saved.
        waitFor(() -> adminMobile.getText().toString().equals("Pay to 9123456780"));
        return screen;
    }

    @Test
    public void addFundsRequestIsListedAndLeavesTheWallet() {
        stub.logInPlayer1();
        ActivityAddFundsWithGooglePay screen = openAddFunds();
        assertEquals("9123456780", SharedPreferenceUtility.getInstance().get("admin_mobile", ""));
        assertEquals("Fund request sent, waiting for approval", submit(screen, "700"));
        // An add request is only pending, so user 1's wallet on the server stays at its starting
        // 1000.
        assertEquals(1000, stub.server.wallet("1"));
        // The new request is the first of 3 rows, ahead of the two seeded ones; \w+ accepts any
        // status word.
        assertTrue(rows(ActivityCashAddHistory.class, R.id.addFundHistoryList, 3).get(0).matches("player1 700 \\w+ 2026-12-18"));
    }

    @Test
    public void withdrawalWithinTheWalletIsTakenOneOverItIsRefused() {
        stub.logInPlayer1();
        ActivityWithdrawFunds screen = Robolectric.setupActivity(ActivityWithdrawFunds.class);
        // 1001 is one over the balance of 1000, so it is refused and the wallet is unchanged. 400
        // is then taken at once: 1000 - 400 = 600.
        assertEquals("Insufficient balance", submit(screen, "1001"));
        assertEquals(1000, stub.server.wallet("1"));
        assertEquals("Withdraw request sent", submit(screen, "400"));
        assertEquals(600, stub.server.wallet("1"));
        assertTrue(rows(ActivityCashWithdrownHistory.class, R.id.withdrawHistoryList, 3).get(0).matches("player1 400 \\w+ 2026-12-18"));
    }

    @Test
    public void emptyAmountIsFlaggedAndAMissingUserIsAskedToLogOut() {
        stub.logInPlayer1();
        ActivityWithdrawFunds withdraw = Robolectric.setupActivity(ActivityWithdrawFunds.class);
        withdraw.findViewById(R.id.btnSubmit).performClick();
        // The empty amount is caught on the field itself; the click leaves a field error instead
        // of a request.
        assertEquals("please enter amount", ((EditText) withdraw.findViewById(R.id.etAmount)).getError().toString());
        assertNothingSent();
        // No popup at all, even after the idle in assertNothingSent, so no answer arrived for that
        // click.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // A blank user id makes the screen refuse before sending anything. The check at the end
        // shows that no later answer replaced that popup.
        SharedPreferenceUtility.getInstance().save("user_id", "");
        assertEquals("LogOut your app first !", submit(openAddFunds(), "100"));
        assertNothingSent();
        assertEquals("LogOut your app first !", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
