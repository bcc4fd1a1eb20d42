/*
 * Drives the single-digit bid board end to end against the server held by StubServerRule. Each
 * test logs in with a chosen saved wallet, opens the board for market id 2 through openBoard,
 * types points into digit fields, adds them and submits. Results are checked in three places that
 * can disagree: the wallet TextView, the saved "wallet_amount" preference and the server's own
 * wallet. SingleGameActivity.arrayList is static, so openBoard empties it first, and the last test
 * checks that a newly built screen also starts with it empty.
 */
package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SingleGameActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private SingleGameActivity activity;

    /** Logs in with the given saved wallet, taps Day King and opens the board as GameTypeActivity does. */
    private void openBoard(String savedWallet) {
        stub.logIn("1", "player1", savedWallet);
        // Saved as the tapped market, so the session buttons are expected to read "Day King Open"
        // and "Day King Close".
        SharedPreferenceUtility.getInstance().save("id", "2");
        SharedPreferenceUtility.getInstance().save("name", "Day King");
        // A static list outlives the activity instance, so it is emptied before the screen is
        // built to keep earlier bids out.
        SingleGameActivity.arrayList.clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleGameActivity.class)
                .putExtra("gameType", "Single").putExtra("clickFrom", "single");
        activity = Robolectric.buildActivity(SingleGameActivity.class, intent).setup().get();
        // Waits until both session labels show the market name before the bid date is checked.
        waitFor(() -> text(R.id.select_close).equals("Day King Close") && text(R.id.select_open).equals("Day King Open"));
        assertEquals("2026-12-18", text(R.id.date_button));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void points(int id, String points) {
        ((EditText) activity.findViewById(id)).setText(points);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Gives null while no alert has been shown, so waitFor conditions can call equals on a
        // literal without a null check.
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    private JSONArray stubBidHistory() throws Exception {
        // Reads the server's stored bids over HTTP, apart from the app, so the test sees exactly
        // what was posted.
        Request request = new Request.Builder().url(stub.server.baseUrl() + "admin/api/v1/BidHistory")
                .post(RequestBody.create("{\"user_id\":\"1\"}", MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string()).optJSONArray("data");
        }
    }

    @Test
    public void openBidsOnTwoDigitsArePostedAndChargedToTheWallet() throws Exception {
        openBoard("1000");
        // A session must be chosen before adding; without one the add is refused, as the next test
        // shows.
        click(R.id.select_open);
        points(R.id.pointed_v3, "10");
        points(R.id.pointed_v7, "25");
        click(R.id.value_add);
        // Two filled point fields make two bids: 10 + 25 = 35 points.
        assertEquals("2", text(R.id.total_bid_number));
        assertEquals("35", text(R.id.total_bid_amount));

        click(R.id.btn_submit);
        waitFor(() -> "Bid placed successfully".equals(dialogMessage()));
        // 1000 saved minus 35 posted leaves 965, and the same figure must appear on screen, in the
        // saved preference and on the server.
        assertEquals("965", text(R.id.tvWallet));
        assertEquals("965", SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
        assertEquals(965, stub.server.wallet("1"));

        JSONArray bids = stubBidHistory();   // newest first
        assertEquals(2, bids.length());
        // The digit 7 row with 25 points comes first, so it was stored after the digit 3 row.
        String[][] expected = {{"7", "25"}, {"3", "10"}};
        for (int i = 0; i < 2; i++) {
            JSONObject bid = bids.getJSONObject(i);
            assertEquals("Single", bid.getString("game_type"));
            assertEquals("Open", bid.getString("market_type"));
            assertEquals("2026-12-18", bid.getString("date"));
            assertEquals(expected[i][0], bid.getString("bid"));
            assertEquals(expected[i][1], bid.getString("point"));
        }
    }

    @Test
    public void addWithoutSessionAndTotalsOverTheSavedWalletAreRefused() {
        openBoard("30");   // the stub itself holds 1000, so only the app's own check can refuse
        // Points are typed before any session is chosen, so the add is refused with the session
        // prompt and nothing reaches the list or the counters.
        points(R.id.pointed_v3, "10");
        points(R.id.pointed_v7, "25");
        click(R.id.value_add);
        assertEquals("Please select Any Type", dialogMessage());
        assertTrue(SingleGameActivity.arrayList.isEmpty());
        assertEquals("0", text(R.id.total_bid_number));

        click(R.id.select_open);
        click(R.id.value_add);
        // With Open chosen, 10 + 25 = 35 exceeds the saved 30, so the app's own balance check
        // refuses the add.
        assertEquals("Sorry! Insufficient Balance", dialogMessage());
        assertEquals("0", text(R.id.total_bid_amount));
        AlertDialog addAlert = ShadowAlertDialog.getLatestAlertDialog();
        click(R.id.btn_submit);
        // The identity check shows that submit raised a new alert of its own, not that the add's
        // alert was still the latest.
        assertTrue(addAlert != ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("Sorry! Insufficient Balance", dialogMessage());

        // A fitting total goes through afterwards, and the stub charges only that one.
        points(R.id.pointed_v7, "");
        // Only the 10 points on digit 3 remain, which fits within the saved 30.
        click(R.id.value_add);
        click(R.id.btn_submit);
        waitFor(() -> "Bid placed successfully".equals(dialogMessage()));
        // 30 - 10 = 20 on screen, while the server's 1000 drops to 990.
        assertEquals("20", text(R.id.tvWallet));
        assertEquals(990, stub.server.wallet("1"));
    }

    @Test
    public void pointsBeyondIntRangeAreRefusedAndARefusedPostKeepsTheWalletAndBids() {
        openBoard("5000");   // stale: the stub holds 1000 and refuses more
        click(R.id.select_open);
        // The value does not fit an int, and the add is refused with an error on that field.
        points(R.id.pointed_v2, "99999999999");
        click(R.id.value_add);
        assertEquals("Please select maximum 999999 rupees", ((EditText) activity.findViewById(R.id.pointed_v2)).getError().toString());

        points(R.id.pointed_v2, "");
        points(R.id.pointed_v3, "2000");
        click(R.id.value_add);
        // 2000 is under the saved 5000, so the app accepts the add.
        assertEquals(1, SingleGameActivity.arrayList.size());

        click(R.id.btn_submit);
        // The server holds only 1000, so it refuses the 2000-point post with its own message.
        waitFor(() -> "Insufficient balance".equals(dialogMessage()));
        assertEquals("5000", text(R.id.tvWallet));
        assertEquals("5000", SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
        assertEquals(1, SingleGameActivity.arrayList.size());
        assertEquals(1000, stub.server.wallet("1"));
    }

    @Test
    public void bidsLeftUnsentAreNotCarriedToTheNextBoard() {
        openBoard("1000");
        click(R.id.select_open);
        points(R.id.pointed_v3, "10");
        click(R.id.value_add);
        activity.finish();

        SharedPreferenceUtility.getInstance().save("id", "3");
        // Built directly, without openBoard, so the test does not clear arrayList here; an empty
        // list can only come from the screen itself.
        activity = Robolectric.buildActivity(SingleGameActivity.class, new Intent(RuntimeEnvironment.getApplication(), SingleGameActivity.class)
                .putExtra("gameType", "Single").putExtra("clickFrom", "single")).setup().get();
        assertTrue(SingleGameActivity.arrayList.isEmpty());
    }
}
