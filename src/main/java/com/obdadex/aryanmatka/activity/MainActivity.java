/*
 * Fills the title bar's wallet label from the saved walletAmount, wires the three history buttons
 * to their screens and puts FragmentHome into the container. The title bar views sit in public
 * static fields, so any class can reach them without a reference to this activity.
 */
package com.obdadex.aryanmatka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aryangames.R;
import com.obdadex.aryanmatka.fragments.FragmentHome;
import com.obdadex.aryanmatka.utils.Constant;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

/**
 * Hosts the home dashboard under a title bar with the wallet, and opens the three histories.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Reassigned on every onCreate, so they point at the views of the most recently created
     * MainActivity.
     */
    public static TextView tvWallet, textview_title;
    public static LinearLayout layoutWallet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvWallet = findViewById(R.id.tvWallet);
        textview_title = findViewById(R.id.textview_title);
        layoutWallet = findViewById(R.id.layoutWallet);
        tvWallet.setText(SharedPreferenceUtility.getInstance().get(Constant.walletAmount, ""));

        open(R.id.btnBidHistory, ActivityBidHistory.class);
        open(R.id.btnFundHistory, ActivityCashAddHistory.class);
        open(R.id.btnWithdrawHistory, ActivityCashWithdrownHistory.class);

        // Only on a fresh start. After a recreation the framework restores the fragment itself,
        // and replacing again would build a second FragmentHome.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.container, new FragmentHome()).commit();
        }
    }

    private void open(int buttonId, final Class<?> screen) {
        findViewById(buttonId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, screen));
            }
        });
    }
}
