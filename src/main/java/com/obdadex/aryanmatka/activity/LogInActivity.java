/*
 * Chooses the first screen from the saved isLognin flag; a saved login skips the layout and goes
 * straight to MainActivity. Otherwise logIn checks that both fields are filled, posts them as JSON
 * to Constant.LogIn and waits for the answer on OkHttp's thread. A true status saves the user id,
 * name and wallet amount and sets the flag before MainActivity opens, so the dashboard and later
 * launches can read them. A false status shows the server's message.
 */
package com.obdadex.aryanmatka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
 * The launcher: a saved login goes straight to the dashboard, else the player logs in with name
 * and password.
 */
public class LogInActivity extends AppCompatActivity {
    private EditText etUserName, etPassword;
    private Button btnLogin, btnForgotPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView, so a logged-in start never inflates the login layout;
        // finish removes this screen so Back from the dashboard does not return to it.
        if (SharedPreferenceUtility.getInstance().get(Constant.isLognin, false)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
            // The return is needed because the views below were never inflated when the layout is
            // skipped.
            return;
        }
        setContentView(R.layout.activity_login);
        findById();

        btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logIn();
            }
        });
        btnForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LogInActivity.this, ActivityForgotPassword.class));
            }
        });
    }

    private void findById() {
        etUserName = findViewById(R.id.etUserName);
        etPassword = findViewById(R.id.etPassword);
        btnLogin = findViewById(R.id.btnLogin);
        btnForgotPassword = findViewById(R.id.btnForgotPassword);
    }

    public void logIn() {
        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();
        // The user name is checked first, so when both fields are empty only that field shows an
        // error.
        if (userName.isEmpty()) {
            etUserName.setError("please enter user name");
            etUserName.requestFocus();
        } else if (password.isEmpty()) {
            etPassword.setError("please enter password");
            etPassword.requestFocus();
        } else {
            WebServiceHandler webServiceHandler = new WebServiceHandler(this);
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String response) {
                    Log.e("loginResponse", "" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // getBoolean throws when status is missing or is neither a boolean nor the
                        // text true or false. The exception is only printed, and no popup or
                        // screen change follows.
                        if (jsonObject.getBoolean("status")) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            // All four values are saved before the screen change is posted, so
                            // MainActivity's onCreate already sees the wallet amount. A data
                            // object that lacks one of these keys throws partway, which leaves the
                            // earlier keys saved and isLognin unset.
                            SharedPreferenceUtility.getInstance().save(Constant.user_id, data.getString("user_id"));
                            SharedPreferenceUtility.getInstance().save(Constant.UserName, data.getString("username"));
                            SharedPreferenceUtility.getInstance().save(Constant.walletAmount, data.getString("wallet_amount"));
                            SharedPreferenceUtility.getInstance().save(Constant.isLognin, true);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    startActivity(new Intent(LogInActivity.this, MainActivity.class));
                                    finish();
                                }
                            });
                        } else {
                            // An answer without a message gives an empty popup.
                            String message = jsonObject.optString("message");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.aleartPopUp(LogInActivity.this, message);
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };
            try {
                // postJSON only queues the call, so this returns at once and the listener above
                // runs later.
                webServiceHandler.postJSON(Constant.LogIn, addValues(userName, password));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Uses the Constant key names, which are also the keys the saved login values use. If put
     * throws, the object built so far is still returned.
     */
    public String addValues(String userName, String password) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Constant.UserName, userName);
            jsonObject.put(Constant.Password, password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
