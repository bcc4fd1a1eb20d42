/*
 * Shows the number saved under Constant.AdminMobile at once, then asks the server for it again and
 * saves the answer for later visits. Pressing submit hands the amount field and the stored user id
 * to sendRequest, which checks the field, posts the request and shows the server's message in a
 * popup. Network answers arrive on OkHttp's thread, so every view change is posted back through
 * runOnUiThread.
 */
package com.obdadex.aryanmatka.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aryangames.R;
import com.obdadex.aryanmatka.utils.Constant;
import com.obdadex.aryanmatka.utils.MyApplication;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;
import com.obdadex.aryanmatka.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the admin for funds: shows the admin's number that payments go to and sends the amount as
 * a fund request, which waits for the admin's approval. No payment app is opened.
 */
public class ActivityAddFundsWithGooglePay extends AppCompatActivity {
    private TextView tvAdminMobile;
    private EditText etAmount;
    private Button btnSubmit;
    /**
     * Read once in onCreate; an empty string means no saved login, which sendRequest turns into
     * the log-out popup.
     */
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        userID = SharedPreferenceUtility.getInstance().get(Constant.user_id, "");
        tvAdminMobile = findViewById(R.id.tvAdminMobile);
        etAmount = findViewById(R.id.etAmount);
        btnSubmit = findViewById(R.id.btnSubmit);
        // The saved number is shown first, so the label is filled before the request answers; if
        // nothing was saved, it reads "Pay to " with nothing after it.
        tvAdminMobile.setText("Pay to " + SharedPreferenceUtility.getInstance().get(Constant.AdminMobile, ""));
        getAdminMobileNo();

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendRequest(ActivityAddFundsWithGooglePay.this, etAmount, userID, Constant.AddFundRequest);
            }
        });
    }

    /** Asks for the admin's number as FragmentHome does, then shows and saves it. */
    private void getAdminMobileNo() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                try {
                    // Takes the Constant.Mobile field of the first element of the data array. A
                    // missing field or an empty array throws JSONException, which is only printed,
                    // so the label keeps the saved number.
                    final String adminMobile = new JSONObject(response).getJSONArray("data").getJSONObject(0).getString(Constant.Mobile);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Saved before display so that the next visit's onCreate shows this
                            // number straight away.
                            SharedPreferenceUtility.getInstance().save(Constant.AdminMobile, adminMobile);
                            tvAdminMobile.setText("Pay to " + adminMobile);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // The body is an empty string: this request carries no parameters.
            webServiceHandler.postJSON(Constant.GetMobileNumber, "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts {user_id, amount} to url and shows the server's message; ActivityWithdrawFunds sends
     * its requests through here too.
     */
    static void sendRequest(final AppCompatActivity activity, EditText etAmount, String userID, String url) {
        String amount = etAmount.getText().toString();
        // Only emptiness is checked; any other text, such as "0" or "abc", is sent as typed and
        // left to the server.
        if (amount.isEmpty()) {
            etAmount.setError("please enter amount");
            etAmount.requestFocus();
            return;
        }
        WebServiceHandler webServiceHandler = new WebServiceHandler(activity);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("fundsResponse", "" + response);
                try {
                    // optString gives an empty string when the answer has no message, so the popup
                    // can be blank. A body that is not JSON throws, and then no popup appears.
                    final String message = new JSONObject(response).optString("message");
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyApplication.aleartPopUp(activity, message);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        try {
            // Checked after the listener is built but before posting, so with no user id nothing
            // is sent and the popup leads to the log in screen.
            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(activity, "LogOut your app first !");
            } else {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(Constant.user_id, userID);
                // The amount goes out as the typed string, not as a number.
                jsonObject.put("amount", amount);
                webServiceHandler.postJSON(url, jsonObject.toString());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
