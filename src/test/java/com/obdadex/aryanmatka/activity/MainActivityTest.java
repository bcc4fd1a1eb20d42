/*
 * Drives the dashboard against the admin server. open builds MainActivity through a controller
 * kept in a field, so a test can later pause, resume or destroy it. markets waits for the
 * three-market list. The helpers take started intents from the application's shadow, one per call.
 * The tests cover the fetched wallet, help line and image slider; answers that arrive after the
 * screen is gone; the hidden dashboard for testuser; closed and open markets; and every link,
 * button and pull-to-refresh. FragmentHome's static flag is reset before each test.
 */
package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;
import com.obdadex.aryanmatka.fragments.FragmentHome;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();
    private ActivityController<MainActivity> controller;

    @Before
    public void freshStart() {
        FragmentHome.isScreenVisiable = false;  // static; a fresh app start has it false
    }

    private MainActivity open() {
        // setup runs create, start and resume, and the controller is kept for the lifecycle calls
        // made later.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static ListView markets(MainActivity activity) {
        ListView list = activity.findViewById(R.id.grid_Home);
        // The server lists three markets; the wait ends once the adapter holds all of them.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent started() {
        // Returns null when nothing was started, and removes the intent it returns.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent assertStarts(Class<?> screen) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String viewUrl(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The data string is the address the view intent opens.
        return intent.getDataString();
    }

    @Test
    public void dashboardShowsMarketsWalletHelpLineAndSlider() {
        stub.logIn("1", "player1", "5");  // stale: the stub's wallet must be fetched
        MainActivity activity = open();
        ListView list = markets(activity);
        String[][] rows = {{"Morning Star", "123-60-578"}, {"Day King", "xxx-xx-xxx"}, {"Night Queen", "450-91-234"}};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Each row is read as the market name plus its result text.
            assertEquals(rows[i][0] + " " + rows[i][1], text(row, R.id.tvMarketName) + " " + text(row, R.id.results));
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        // tvWallet is a static field of MainActivity. The saved 5 must give way to the server's
        // 1000.
        waitFor(() -> MainActivity.tvWallet.getText().toString().equals("1000"));

        controller.pause().resume();  // the help line loads on a resume once the screen is enabled
        waitFor(() -> text(activity.getWindow().getDecorView(), R.id.adminMobileNo).equals("9123456780"));
        assertEquals("9123456780", SharedPreferenceUtility.getInstance().get("admin_mobile", ""));

        ViewPager2 pager = activity.findViewById(R.id.viewPagerImageSlider);
        // Two slider images come from the server, and the pager gets its adapter only after they
        // arrive.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        // The wait ends only when the first page's image has been loaded into its ImageView.
        waitFor(() -> pages.getChildCount() > 0 && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
    }

    @Test
    public void noBannersAndAnswersAfterLeavingTheDashboardThrowNothing() throws Exception {
        // A copy-on-write list, because the handler adds to it from OkHttp threads while the test
        // thread reads it.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));  // answers run on OkHttp's threads
        try {
            stub.logInPlayer1();
            stub.server.removeSliderImages();
            MainActivity activity = open();
            markets(activity);
            // All of the first screen's requests must be answered. Only then does a null adapter
            // show that an empty image list sets none.
            waitFor(() -> WebServiceHandler.client.dispatcher().runningCallsCount() == 0);
            assertNull(((ViewPager2) activity.findViewById(R.id.viewPagerImageSlider)).getAdapter());

            synchronized (stub.server.lock) {  // every request below is answered only after the user has left
                // Opening and destroying both happen while the server holds its lock, so every
                // request of this screen stays unanswered until the screen is gone.
                open();
                controller.pause().stop().destroy();
            }
            waitFor(() -> WebServiceHandler.client.dispatcher().runningCallsCount() == 0);
            // Once the calls have finished, the extra 200 ms lets their callbacks run, so any
            // exception reaches the handler before the check.
            Thread.sleep(200);
            assertEquals(List.of(), thrown);
        } finally {
            // Restoring the earlier handler keeps later tests from sending their exceptions into
            // this list.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void testuserGetsTheHiddenDashboardAndTodaysThought() {
        // User id 3 with the name testuser; the dashboard opens with a thought-of-the-day dialog.
        stub.logIn("3", "testuser", "500");
        MainActivity activity = open();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Today's Thought!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The markets list, both add-point views, the phone row and the wallet row are all hidden
        // for this user.
        for (int id : new int[] {R.id.grid_Home, R.id.addPoint, R.id.add_Point, R.id.layoutPhoneNo, R.id.layoutWallet}) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
        // Unlike the other tests, this account leaves the static flag false.
        assertFalse(FragmentHome.isScreenVisiable);
    }

    @Test
    public void closedMarketIsRefusedAndAnOpenOneOpensItsGames() {
        stub.logInPlayer1();
        ListView list = markets(open());
        // The rule's clock is fixed at noon, after this market's close, so the click gives a popup
        // and no screen.
        list.performItemClick(null, 0, 0);  // Morning Star, closed at 11:00
        assertEquals("Bid is closed for today", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(started());

        list.performItemClick(null, 1, 1);  // Day King
        assertEquals("Day King", assertStarts(GameTypeActivity.class).getStringExtra("name"));
        // The market's id is saved under "id"; Day King is market 2, the same id the bid seeding
        // uses.
        assertEquals("2", SharedPreferenceUtility.getInstance().get("id", ""));
    }

    @Test
    public void linksButtonsAndPullToRefreshStartTheirScreens() throws Exception {
        stub.logInPlayer1();
        SharedPreferenceUtility.getInstance().save("admin_mobile", "9123456780");  // from an earlier fetch
        MainActivity activity = open();
        markets(activity);
        // Both share buttons open fixed addresses, independent of the saved admin number.
        assertEquals("https://api.whatsapp.com/send?phone=911234567890&text=Hello ", viewUrl(activity, R.id.btn_share_with_whatsapp));
        assertEquals("https://play.google.com/store/apps/details?id=org.telegram.messenger&pcampaignid=web_share",
                viewUrl(activity, R.id.btn_share_with_telegram));
        // The help line opens a chat with the admin number saved above.
        assertEquals("https://api.whatsapp.com/send?phone=9123456780", viewUrl(activity, R.id.adminMobileNo));

        // The two arrays match by index; both add buttons open the same add-funds screen.
        int[] buttons = {R.id.btn_add, R.id.btnAddPoints, R.id.btn_withdraw, R.id.btnBidHistory, R.id.btnFundHistory, R.id.btnWithdrawHistory};
        Class<?>[] screens = {ActivityAddFundsWithGooglePay.class, ActivityAddFundsWithGooglePay.class, ActivityWithdrawFunds.class,
                ActivityBidHistory.class, ActivityCashAddHistory.class, ActivityCashWithdrownHistory.class};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertStarts(screens[i]);
        }

        // What a pull-down gesture ends in; SwipeRefreshLayout has no public trigger.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The field is private, so it has to be made accessible before it is read.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.pullToRefresh))).onRefresh();
        // A refresh starts MainActivity again.
        assertStarts(MainActivity.class);
    }
}
