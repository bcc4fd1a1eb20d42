/*
 * Shows the market name passed in the "name" extra and wires five buttons, each starting a bid
 * screen with the same two extras. Single goes to SingleGameActivity; Jodi and the three Patti
 * kinds share PointsActivity, which tells them apart by clickFrom.
 */
package com.obdadex.aryanmatka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aryangames.R;
import com.obdadex.aryanmatka.fragments.PointsActivity;

/**
 * The game kinds of the chosen market; each opens its bid screen.
 */
public class GameTypeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_type);
        TextView tvMarketName = findViewById(R.id.tvMarketName);
        // A missing extra gives null, which leaves the label empty.
        tvMarketName.setText(getIntent().getStringExtra("name"));

        open(R.id.btnSingle, SingleGameActivity.class, "Single", "single");
        open(R.id.btnJodi, PointsActivity.class, "Jodi", "jodi");
        open(R.id.btnSinglePatti, PointsActivity.class, "Single Patti", "singlePatti");
        open(R.id.btnDoublePatti, PointsActivity.class, "Double Patti", "doublePatti");
        open(R.id.btnTriplePatti, PointsActivity.class, "Triple Patti", "triplePatti");
    }

    /**
     * gameType is the kind as the bid history filter spells it; clickFrom picks the screen's rules.
     */
    private void open(int buttonId, final Class<?> screen, final String gameType, final String clickFrom) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The screen class and both strings are captured per button, so one listener shape
                // serves all five. For example, the Jodi button sends gameType "Jodi" and
                // clickFrom "jodi".
                startActivity(new Intent(GameTypeActivity.this, screen).putExtra("gameType", gameType).putExtra("clickFrom", clickFrom));
            }
        });
    }
}
