/*
 * Seeds three bids for player1 by posting straight to the admin server's bid endpoint, then opens
 * the bid history screen and reads its RecyclerView. rows waits until both the adapter count and
 * the laid-out child count equal the expected number, then joins four text views of each child.
 * The tests cover the listing order, the game-type filter spinner, cancelling with its refund to
 * the server wallet, and a second cancel tapped while the first cancel's answer is still waiting
 * on the main thread.
 */
package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;
import com.obdadex.aryanmatka.fragments.FragmentHome;

import java.util.ArrayList;
import java.util.List;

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

@RunWith(RobolectricTestRunner.class)
public class ActivityBidHistoryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Places one bid of player1 on Day King through the stub's API, as a bid screen would. */
    private void placeBid(String gameType, String bid, String point) throws Exception {
        // One entry in "data" for user 1 on market 2, dated the day of the rule's fixed clock.
        JSONObject body = new JSONObject().put("user_id", "1").put("market_id", "2").put("data", new JSONArray().put(new JSONObject()
                .put("date", "2026-12-18").put("market_type", "Open").put("game_type", gameType).put("bid", bid).put("point", point)));
        // A separate client is used, so the seeding never shows up in the app's
        // WebServiceHandler.client dispatcher. try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(stub.server.baseUrl() + "admin/api/AddBidRecord")
                .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build()).execute()) {
            assertTrue(new JSONObject(response.body().string()).getBoolean("status"));
        }
    }

    /** Waits until the list shows count rows and returns "game type, bid, amount, date" of each. */
    private static List<String> rows(RecyclerView list, int count) {
        // The child count is checked too, because the loop reads getChildAt; the adapter can reach
        // the count before its rows are laid out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            StringBuilder row = new StringBuilder();
            for (int id : new int[] {R.id.tvGameType, R.id.tvBid, R.id.tvAmount, R.id.tvDate}) {
                // A separator goes before every field but the first, giving rows such as "Jodi,
                // 42, 50, ..." with the date last.
                row.append(row.length() == 0 ? "" : ", ").append(((TextView) list.getChildAt(i).findViewById(id)).getText());
            }
            rows.add(row.toString());
        }
        return rows;
    }

    /** Logs player1 in, places three bids and opens the bid history. */
    private ActivityBidHistory openWithThreeBids() throws Exception {
        stub.logInPlayer1();
        // The flag is static and outlives a single test; MainActivityTest resets it to false.
        // Setting it here keeps this test independent of test order.
        FragmentHome.isScreenVisiable = true;
        placeBid("Single", "5", "100");
        placeBid("Jodi", "42", "50");
        placeBid("Jodi", "17", "30");
        return Robolectric.setupActivity(ActivityBidHistory.class);
    }

    @Test
    public void listsFiltersAndCancelsTheBids() throws Exception {
        ActivityBidHistory activity = openWithThreeBids();
        RecyclerView list = activity.findViewById(R.id.list_bid_history);
        // Rows come in reverse order of placing: the last bid placed, Jodi 17, is on top.
        assertEquals(List.of("Jodi, 17, 30, 18 Dec 2026", "Jodi, 42, 50, 18 Dec 2026", "Single, 5, 100, 18 Dec 2026"), rows(list, 3));
        assertEquals(View.VISIBLE, list.getVisibility());

        Spinner filter = activity.findViewById(R.id.filter_spinner);
        filter.setSelection(2);  // "Jodi"
        // The filter keeps both Jodi rows in their original order and drops the Single one.
        assertEquals(List.of("Jodi, 17, 30, 18 Dec 2026", "Jodi, 42, 50, 18 Dec 2026"), rows(list, 2));
        filter.setSelection(0);  // "All"
        // The test waits for all 3 rows again, so that child 1 in the next step is Jodi 42.
        rows(list, 3);

        list.getChildAt(1).findViewById(R.id.cancelBid).performClick();  // Jodi 42 for 50
        assertEquals(List.of("Jodi, 17, 30, 18 Dec 2026", "Single, 5, 100, 18 Dec 2026"), rows(list, 2));
        // Cancelling gives back its 50. The wallet ends at 1000 minus the 100 and 30 still placed,
        // which is 870.
        assertEquals(1000 - 100 - 30, stub.server.wallet("1"));

        activity.findViewById(R.id.imageLeft_arrow).performClick();
        // The back arrow starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSecondCancelBeforeTheFirstAnswerRemovesItsOwnRow() throws Exception {
        RecyclerView list = openWithThreeBids().findViewById(R.id.list_bid_history);
        rows(list, 3);

        list.getChildAt(0).findViewById(R.id.cancelBid).performClick();  // Jodi 17 for 30
        long deadline = System.currentTimeMillis() + 10_000;
        // The test sleeps while the main looper is idle. The loop ends once the first cancel's
        // answer has been posted but not yet run, or after 10 s.
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);  // until its answer waits on the main thread
        }
        // The list still shows 3 rows here, so child 1 is Jodi 42. The test expects each answer to
        // remove the row it was sent for, not whatever row then holds that position. That leaves
        // only Single, and 1000 - 100 = 900.
        list.getChildAt(1).findViewById(R.id.cancelBid).performClick();  // Jodi 42 for 50
        assertEquals(List.of("Single, 5, 100, 18 Dec 2026"), rows(list, 1));
        assertEquals(1000 - 100, stub.server.wallet("1"));
    }
}
