/*
 * Requests a password reset for a mobile number the user types in. The submit button calls
 * forgotPassword, which rejects an empty field with an inline error. Otherwise it posts the number
 * as JSON and lets the listener report the result in a popup on the UI thread. The popup shows a
 * fixed confirmation when status is true, the server's message when it is false, and a generic
 * error when the reply cannot be parsed.
 */
package com.obdadex.aryanmatka.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.aryangames.R;
import com.obdadex.aryanmatka.utils.MyApplication;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;
import com.obdadex.aryanmatka.webservice.WebServiceListener;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityForgotPassword extends AppCompatActivity {
    private EditText etMobileNo;
    private Button Submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);
        findByid();

        Submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                forgotPassword();
            }
        });
    }

    private void findByid() {
        etMobileNo=findViewById(R.id.etMobileNo);
        // The submit button is found by the btnLogin id in this screen's layout.
        Submit=findViewById(R.id.btnLogin);

    }

    public void forgotPassword(){
        String mobNo=etMobileNo.getText().toString();
        // Only an empty string is rejected; the text is not trimmed, so a field holding just
        // spaces is sent as it is.
        if (mobNo.isEmpty())
        {
            etMobileNo.setError("please enter registered mobile no");
            etMobileNo.setFocusable(true);
        }else {
            WebServiceHandler webServiceHandler = new WebServiceHandler(this);
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String serviceResponse1) {
                    // The reply carries the new password, so only its arrival is logged.
                    Log.e("responce", "ForgetPassword reply received");
                    try {
                        JSONObject jsonObject=new JSONObject(serviceResponse1);
                        boolean status=jsonObject.getBoolean("status");
                        if (status)
                        {
                            // On success the reply must carry a data object with mobile and
                            // password; getString throws if either is missing, which turns the
                            // success into the generic error popup.
                            JSONObject jsonObject1=jsonObject.getJSONObject("data");
                            String mobileNo = jsonObject1.getString("mobile");
                            jsonObject1.getString("password");
                            Log.e("Mob_&_pass_",mobileNo);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.aleartPopUp(ActivityForgotPassword.this,"New password send to your mobile No.!");
                                }
                            });
                        } else {
                            // A false status must come with a message key; without one, the catch
                            // shows the generic error instead.
                            String message = jsonObject.getString("message");
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.aleartPopUp(ActivityForgotPassword.this, message);
                                }
                            });
                        }}catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.aleartPopUp(ActivityForgotPassword.this, "Something went wrong");
                            }
                        });
                    }
                }
            };

            try {
                // The body uses the key phonenumber, built by addValus from the raw field text.
                webServiceHandler.postJSON("https://bidding-service.example/admin/api/ForgetPassword",addValus(mobNo));
            } catch (IOException e) {
                // A failed post is only printed, so the user gets no feedback.
                e.printStackTrace();
            }
        }
    }

    /**
     * Wraps the number as {"phonenumber":"<number>"} and logs the body before returning it.
     */
    public String addValus(String mobileNo)
    {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phonenumber",mobileNo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("addValues", jsonObject.toString());
        return jsonObject.toString();
    }
}
