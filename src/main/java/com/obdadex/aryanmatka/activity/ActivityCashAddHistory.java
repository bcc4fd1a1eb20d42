/*
 * Fetches and lists the signed-in user's fund addition history. onCreate reads the stored user id
 * and calls fundHistory, which posts the id as JSON. The listener parses each data entry into a
 * WithdrawHistoryModels, appends it to arrayList, and then attaches a new AddCashHistoryAdapters
 * over that list on the UI thread. If no id is stored, a log-out prompt replaces the request.
 */
package com.obdadex.aryanmatka.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.aryangames.R;
import com.obdadex.aryanmatka.adapter.AddCashHistoryAdapters;
import com.obdadex.aryanmatka.models.WithdrawHistoryModels;
import com.obdadex.aryanmatka.utils.MyApplication;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;
import com.obdadex.aryanmatka.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCashAddHistory extends AppCompatActivity {
    private ImageView imageLeft_arrow;
    private ListView addFundHistoryList;
    /**
     * Filled by the response callback and cleared before each request, so calling fundHistory
     * again does not append duplicate rows.
     */
    private ArrayList<WithdrawHistoryModels> arrayList = new ArrayList<>();
    private AddCashHistoryAdapters addCashHistoryAdapters;
    private String userID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fund_history);
        userID= SharedPreferenceUtility.getInstance().get("user_id","");
        findViewsID();
        arrayList.clear();
        fundHistory();
        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns to the previous screen instead of starting a new activity.
                onBackPressed();
            }
        });
    }

    public void findViewsID(){
        addFundHistoryList=findViewById(R.id.addFundHistoryList);
        imageLeft_arrow=findViewById(R.id.imageLeft_arrow);
    }

    /**
     * Clears arrayList, installs the listener, then posts the stored user id; the listener builds
     * rows on whatever thread delivers the response and switches to the UI thread only to attach
     * the adapter.
     */
    public void fundHistory() {
        arrayList.clear();
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String serviceResponse) {
                Log.e("withdrawResponce",serviceResponse);
                try {
                    JSONObject jsonObject = new JSONObject(serviceResponse);
                    // A false status has no branch here: no message is shown and the list stays
                    // empty.
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        // A missing key in any entry throws JSONException, which ends the loop
                        // before the adapter is set and shows the generic error popup.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String userName = jsonObject1.getString("username");
                            String userAmount = jsonObject1.getString("amount");
                            // This local shadows the userID field; only the model receives the
                            // server's value.
                            String userID = jsonObject1.getString("user_id");
                            String status1 = jsonObject1.getString("status");
                            String date=jsonObject1.getString("create_date");

                            // The withdrawal model type also carries fund-addition rows, using the
                            // same five fields.
                            WithdrawHistoryModels withdrawHistoryModels=new WithdrawHistoryModels();
                            withdrawHistoryModels.setTvName(userName);
                            withdrawHistoryModels.setTvAmount(userAmount);
                            withdrawHistoryModels.setUserId(userID);
                            withdrawHistoryModels.setStatus(status1);
                            withdrawHistoryModels.setDate(date);
                            arrayList.add(withdrawHistoryModels);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Each response gets a new adapter over the same shared arrayList
                                // instance.
                                addCashHistoryAdapters=new AddCashHistoryAdapters(ActivityCashAddHistory.this,arrayList);
                                addFundHistoryList.setAdapter(addCashHistoryAdapters);
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The popup goes through runOnUiThread because this catch runs on the
                    // callback's thread, not necessarily the UI thread.
                    runOnUiThread(() -> MyApplication.aleartPopUp(ActivityCashAddHistory.this, "Something went wrong"));
                }



            }
        };

        try {
            if (TextUtils.isEmpty(userID))
            {
                MyApplication.aleartPopUpForLogOut(this, "LogOut your app first !");
            }else {
                webServiceHandler.postJSON("https://bidding-service.example/admin/api/FundHistory",addValues(userID));
            }
        } catch (IOException e) {
            // A failed post is only printed; the user gets no popup.
            e.printStackTrace();
        }
    }

    /**
     * Produces {"user_id":"<id>"} and logs the body before returning it.
     */
    public String addValues(String userid)
    {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("user_id",userid);
            Log.e("values", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
