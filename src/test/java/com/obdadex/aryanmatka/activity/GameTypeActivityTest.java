/*
 * Opens the game type screen for the market given in the "name" extra. It clicks each of the five
 * kind buttons in turn and checks which screen each one starts and which "gameType" and
 * "clickFrom" extras it passes. No server is used, so there is no StubServerRule. Single goes to
 * SingleGameActivity; the other four all go to PointsActivity and differ only in their extras.
 */
package com.obdadex.aryanmatka.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.fragments.PointsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameTypeActivityTest {

    @Test
    public void eachKindOpensItsBidScreenWithItsGameTypeAndRules() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), GameTypeActivity.class).putExtra("name", "Day King");
        GameTypeActivity activity = Robolectric.buildActivity(GameTypeActivity.class, start).setup().get();
        assertEquals("Day King", ((TextView) activity.findViewById(R.id.tvMarketName)).getText().toString());

        // Each entry holds a button id, the screen it must start, the gameType extra and the
        // clickFrom extra.
        Object[][] kinds = {
                {R.id.btnSingle, SingleGameActivity.class, "Single", "single"},
                {R.id.btnJodi, PointsActivity.class, "Jodi", "jodi"},
                {R.id.btnSinglePatti, PointsActivity.class, "Single Patti", "singlePatti"},
                {R.id.btnDoublePatti, PointsActivity.class, "Double Patti", "doublePatti"},
                {R.id.btnTriplePatti, PointsActivity.class, "Triple Patti", "triplePatti"}};
        for (Object[] kind : kinds) {
            activity.findViewById((Integer) kind[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the one
            // its own click started.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) kind[1]).getName(), started.getComponent().getClassName());
            assertEquals(kind[2], started.getStringExtra("gameType"));
            assertEquals(kind[3], started.getStringExtra("clickFrom"));
        }
    }
}
