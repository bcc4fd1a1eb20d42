/*
 * Checks the fund and withdraw history screens for player1 against the requests the admin server
 * holds from the start. The static rows helper is shared with ActivityAddFundsWithGooglePayTest.
 * It launches the given screen, waits until its ListView adapter holds count items, and builds
 * each row by asking the adapter for a fresh view. Because of that, rows that are not on screen
 * are read too.
 */
package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Fund history and withdraw history. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCashAddHistoryTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    /** Opens a history screen, waits for count rows and returns "name amount status date" of each. */
    static List<String> rows(Class<? extends Activity> screen, int listId, int count) {
        ListView list = Robolectric.setupActivity(screen).findViewById(listId);
        // The adapter is set only when the server's answer arrives, so both null and a short count
        // keep the wait going.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Passing null as the recycled view makes the adapter inflate a new row, without
            // depending on the list's layout.
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder text = new StringBuilder();
            for (int id : new int[] {R.id.tvName, R.id.tvAmount, R.id.tvApproved_declined, R.id.tvDate}) {
                text.append(text.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            rows.add(text.toString());
        }
        return rows;
    }

    @Test
    public void fundAndWithdrawHistoriesListTheSeededRequests() {
        stub.logInPlayer1();
        // Each history has two rows, the later request first, with the status text the screen
        // shows.
        assertEquals(List.of("player1 200 Decline 2024-01-12", "player1 500 Approved 2024-01-10"),
                rows(ActivityCashAddHistory.class, R.id.addFundHistoryList, 2));
        assertEquals(List.of("player1 150 Decline 2024-01-18", "player1 300 Approved 2024-01-15"),
                rows(ActivityCashWithdrownHistory.class, R.id.withdrawHistoryList, 2));
    }
}
