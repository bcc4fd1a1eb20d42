/*
 * Reads the saved user id once. Each submit press passes the amount field to
 * ActivityAddFundsWithGooglePay.sendRequest with the Constant.AddWithdrawl URL, so the empty
 * check, the log-out popup for a missing user and the message popup behave exactly as they do for
 * fund requests.
 */
package com.obdadex.aryanmatka.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.aryangames.R;
import com.obdadex.aryanmatka.utils.Constant;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;

/**
 * Sends a withdraw request for the typed amount; the dashboard shows the new wallet when it
 * resumes.
 */
public class ActivityWithdrawFunds extends AppCompatActivity {
    private EditText etAmount;
    private Button btnSubmit;
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_funds);
        userID = SharedPreferenceUtility.getInstance().get(Constant.user_id, "");
        etAmount = findViewById(R.id.etAmount);
        btnSubmit = findViewById(R.id.btnSubmit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the URL differs from the add-funds screen; the body is the same user_id and
                // amount pair.
                ActivityAddFundsWithGooglePay.sendRequest(ActivityWithdrawFunds.this, etAmount, userID, Constant.AddWithdrawl);
            }
        });
    }
}
