package com.obdadex.aryanmatka.activity;

import static com.obdadex.aryanmatka.StubServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.aryangames.R;
import com.obdadex.aryanmatka.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void dashboard() {
        stub.logInPlayer1();
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = c.get();
        ListView list = activity.findViewById(R.id.grid_Home);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        ViewPager2 pager = activity.findViewById(R.id.viewPagerImageSlider);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() == 2);
        c.pause().resume();
        TextView help = activity.findViewById(R.id.adminMobileNo);
        waitFor(() -> help.getText().toString().contains("9123456780"));
        RecyclerView rv = (RecyclerView) pager.getChildAt(0);
        activity.findViewById(android.R.id.content).measure(0,0);
        System.out.println("children " + rv.getChildCount());
        waitFor(() -> rv.getChildCount() > 0 && ((ImageView) rv.getChildAt(0)).getDrawable() != null);
        assertEquals("1000", MainActivity.tvWallet.getText().toString());
    }
}
