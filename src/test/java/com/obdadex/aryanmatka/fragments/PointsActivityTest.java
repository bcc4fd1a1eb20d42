/*
 * Exercises the multiple-bid screen for Jodi and the Patti games against the server held by
 * StubServerRule. Before each test, player1 is logged in and market id 2, "Day King", is saved;
 * then open builds the screen. The helpers type a number and points and press add, pick a session
 * from the popup menu and read rows back from the bids ListView. Assertions compare the screen,
 * the saved wallet and the server's wallet.
 */
package com.obdadex.aryanmatka.fragments;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PointsActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    private PointsActivity activity;

    @Before
    public void tapDayKing() {
        stub.logInPlayer1();
        SharedPreferenceUtility.getInstance().save("id", "2");
        SharedPreferenceUtility.getInstance().save("name", "Day King");
    }

    /** Opens the screen as GameTypeActivity does and waits for the market's bid date. */
    private void open(String gameType, String clickFrom) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PointsActivity.class)
                .putExtra("gameType", gameType).putExtra("clickFrom", clickFrom);
        activity = Robolectric.buildActivity(PointsActivity.class, intent).setup().get();
        // Waits until the date button shows the expected bid date before any test step runs.
        waitFor(() -> text(R.id.btnSelectDate).equals("2026-12-18"));
    }

    /**
     * The session menu appears as a PopupWindow; its ListView is located and the item with the
     * matching title is clicked, after which the button label must show that title.
     */
    private void pickSession(String title) {
        activity.findViewById(R.id.btnSelectType).performClick();
        waitFor(() -> popup() != null && popup().isShowing());
        ListView list = findList(popup().getContentView());
        ListAdapter items = list.getAdapter();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are matched by MenuItem title text; if no title matches, nothing is clicked
            // and the final assertEquals fails.
            if (title.equals(((MenuItem) items.getItem(i)).getTitle().toString())) {
                list.performItemClick(null, i, i);
            }
        }
        assertEquals(title, text(R.id.btnSelectType));
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static ListView findList(View view) {
        // Depth-first search that returns the first ListView in the popup's view tree, or null if
        // there is none.
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void add(String number, String points) {
        ((EditText) activity.findViewById(R.id.autoCompleteTextView1)).setText(number);
        ((EditText) activity.findViewById(R.id.etPoints)).setText(points);
        activity.findViewById(R.id.btnAddBids).performClick();
        // Idling the main looper runs work posted by the add click, so rows and dialogs are in
        // place before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private ListView rows() {
        return activity.findViewById(R.id.list_Multiple_Bids);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void jodiBidNeedsNoSessionAndIsPostedAndCharged() {
        open("Jodi", "jodi");
        // Jodi has no Open/Close choice, so the session button is hidden and the add needs no
        // session.
        assertEquals(View.GONE, activity.findViewById(R.id.btnSelectType).getVisibility());
        add("45", "50");
        assertEquals(1, rows().getAdapter().getCount());
        assertEquals("Jodi", ((TextView) rows().getChildAt(0).findViewById(R.id.tvSelectType)).getText().toString());

        activity.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> "Bid placed successfully".equals(dialogMessage()));
        // 1000 minus 50 points leaves 950 on screen and on the server, and the submitted row is
        // cleared from the list.
        assertEquals("950", text(R.id.tvWallet));
        assertEquals(950, stub.server.wallet("1"));
        assertEquals(0, rows().getAdapter().getCount());
    }

    @Test
    public void singlePattiTakesOnlyListedNumbersAfterASessionIsPicked() {
        open("Single Patti", "singlePatti");
        add("128", "10");
        // With no session chosen, Single Patti refuses the add with the session prompt.
        assertEquals("Please select Any Type", dialogMessage());
        assertEquals(0, rows().getAdapter().getCount());

        pickSession("Day King Open");
        add("100", "10");
        // 100 is not accepted for Single Patti, so the add shows the invalid-number alert.
        assertEquals("Enter valid number!", dialogMessage());
        add("128", "4");
        // 4 is below the minimum of 5 points; this shows as a field error, and no row is added.
        assertEquals("Please select minimum 5 rupees", ((EditText) activity.findViewById(R.id.etPoints)).getError().toString());
        assertEquals(0, rows().getAdapter().getCount());

        add("128", "10");
        assertEquals(1, rows().getAdapter().getCount());
        View row = rows().getChildAt(0);
        assertEquals("Open", ((TextView) row.findViewById(R.id.tvSelectType)).getText().toString());
        assertEquals("128", ((TextView) row.findViewById(R.id.tvPanna)).getText().toString());
        assertEquals("10", ((TextView) row.findViewById(R.id.tvPoints)).getText().toString());

        // Deleting the row empties both the adapter and PointsActivity.arrayList.
        row.findViewById(R.id.btnDelete).performClick();
        assertEquals(0, rows().getAdapter().getCount());
        assertEquals(0, PointsActivity.arrayList.size());
    }

    @Test
    public void doubleAndTriplePattiAcceptTheirNumbers() {
        // Each entry holds the screen title, the clickFrom extra and a number valid for that game:
        // 100 for Double Patti, 555 for Triple Patti.
        String[][] kinds = {{"Double Patti", "doublePatti", "100"}, {"Triple Patti", "triplePatti", "555"}};
        for (String[] kind : kinds) {
            open(kind[0], kind[1]);
            pickSession("Day King Close");
            add(kind[2], "20");
            // The second pass reads index 0 of the static arrayList, so it relies on each opened
            // screen starting with an empty list.
            assertEquals(kind[0], 1, rows().getAdapter().getCount());
            assertEquals(kind[2], PointsActivity.arrayList.get(0).getPanna());
            assertEquals("Close", PointsActivity.arrayList.get(0).getSelectType());
        }
    }

    @Test
    public void pointsBeyondIntRangeAreRefusedAndARefusedPostKeepsTheWalletAndBids() {
        SharedPreferenceUtility.getInstance().save("wallet_amount", "5000");  // stale: the stub holds 1000
        open("Jodi", "jodi");
        // The points do not fit an int, so the add is refused with the maximum named in the field
        // error.
        add("45", "99999999999");
        assertEquals("Please select maximum 999999 rupees", ((EditText) activity.findViewById(R.id.etPoints)).getError().toString());
        assertEquals(0, rows().getAdapter().getCount());

        add("45", "2000");
        activity.findViewById(R.id.btnSubmit).performClick();
        // The saved 5000 lets the app add 2000 points, but the server holds 1000 and refuses them.
        // The screen wallet, the saved wallet and the row all stay as they were.
        waitFor(() -> "Insufficient balance".equals(dialogMessage()));
        assertEquals("5000", text(R.id.tvWallet));
        assertEquals("5000", SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
        assertEquals(1, rows().getAdapter().getCount());
    }
}
