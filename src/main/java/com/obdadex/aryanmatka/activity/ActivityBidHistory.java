/*
 * Shows the signed-in user's bid history in a RecyclerView and lets a spinner narrow it to one
 * game type. onCreate reads the stored user id, binds the views, installs the spinner, then posts
 * the id to the bid history endpoint. The response callback fills arrayList and attaches a fresh
 * BidHistoryAdapters over it. arrayList is the master copy shared by that callback and
 * filterListByGameType, which hands the adapter either the whole list or a new filtered copy, so
 * switching back to All restores every record. The spinner can report a selection before any
 * response has arrived, which is why the filter also handles a null adapter.
 */
package com.obdadex.aryanmatka.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aryangames.R;
import com.obdadex.aryanmatka.adapter.BidHistoryAdapters;
import com.obdadex.aryanmatka.fragments.FragmentHome;
import com.obdadex.aryanmatka.models.BidHistoryModels;
import com.obdadex.aryanmatka.utils.MyApplication;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;
import com.obdadex.aryanmatka.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityBidHistory extends AppCompatActivity {

    private ImageView imageLeft_arrow;
    private RecyclerView list_bid_history;
    private BidHistoryAdapters bidHistoryAdapters;
    /**
     * Master list of every parsed record; filtering never removes entries from it and only passes
     * a filtered copy to the adapter.
     */
    private ArrayList<BidHistoryModels> arrayList = new ArrayList<>();
    private String userID;
    private Spinner spinnerGameType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bid_history);

        // Get User ID from shared preferences
        userID = SharedPreferenceUtility.getInstance().get("user_id", "");

        // Views must be bound first, because the spinner setup and later the response callback
        // both use spinnerGameType and list_bid_history.
        findById();
        setupSpinner();  // Call setup for the spinner

        // Rows reach the screen only through the listener's onResponse, which builds the adapter,
        // not through anything this call returns.
        BidHistory();

        // The list's visibility follows the static isScreenVisiable flag on FragmentHome, read
        // once here; choosing All in the filter later sets it back to VISIBLE.
        if (FragmentHome.isScreenVisiable) {
            list_bid_history.setVisibility(View.VISIBLE);
        } else {
            list_bid_history.setVisibility(View.GONE);
        }

        // Starts MainActivity with a plain intent and never calls finish on this screen.
        imageLeft_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityBidHistory.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findById() {
        imageLeft_arrow = findViewById(R.id.imageLeft_arrow);
        list_bid_history = findViewById(R.id.list_bid_history);
        spinnerGameType = findViewById(R.id.filter_spinner);
    }

    private void setupSpinner() {
        // Labels are compared case-insensitively with each record's game_type, so apart from case
        // they must match the server's values exactly; All must stay at index 0 because
        // setSelection(0) relies on it.
        String[] gameTypes = {"All","Single", "Jodi", "Single Patti", "Double Patti", "Triple Patti"};
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, gameTypes);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerGameType.setAdapter(spinnerAdapter);

        spinnerGameType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Filter the list based on the selected type
                String selectedGameType = (String) parent.getItemAtPosition(position);
                // The chosen label string itself is the filter key; no mapping from position to
                // type exists.
                filterListByGameType(selectedGameType);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        spinnerGameType.setSelection(0);  // Start with "All" selected (no filter)
    }

    /**
     * Registers the response listener, then posts the stored user id; if the id is empty, a
     * log-out prompt is shown and no request is sent.
     */
    private void BidHistory() {
        WebServiceHandler webServiceHandler = new WebServiceHandler(this);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("bidHistoryRes", response + "");
                // Parsing and all widget work run through runOnUiThread, so arrayList and the
                // adapter are only touched on the UI thread, the same thread the spinner filter
                // runs on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getBoolean throws JSONException when status is missing or not
                            // boolean-like, which ends in the generic Something went wrong popup.
                            boolean status = jsonObject.getBoolean("status");
                            if (status) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // Each getString below throws when its key is absent, so one
                                // incomplete entry stops the loop and skips the adapter setup,
                                // leaving only the entries before it in arrayList.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String market_type = jsonObject1.getString("market_type");
                                    String game_type = jsonObject1.getString("game_type");
                                    String bid = jsonObject1.getString("bid");
                                    // The server's point field is stored as the amount, and bd_id
                                    // becomes the bid id.
                                    String amount = jsonObject1.getString("point");
                                    String date = jsonObject1.getString("create_date");
                                    String market_name = jsonObject1.getString("market_name");
                                    String bid_id = jsonObject1.getString("bd_id");

                                    BidHistoryModels bidHistoryModels = new BidHistoryModels();
                                    bidHistoryModels.setMarketType(market_type);
                                    bidHistoryModels.setTvGameType(game_type);
                                    bidHistoryModels.setTvBid(bid);
                                    bidHistoryModels.setTvAmount(amount);
                                    bidHistoryModels.setTvDate(date);
                                    bidHistoryModels.setTvMarketName(market_name);
                                    bidHistoryModels.setBidId(bid_id);
                                    arrayList.add(bidHistoryModels);
                                }

                                // Set LayoutManager for RecyclerView
                                list_bid_history.setLayoutManager(new LinearLayoutManager(ActivityBidHistory.this));
                                // A new adapter over the full arrayList replaces any placeholder
                                // made by the spinner's All branch; it shows every record whatever
                                // the spinner currently shows, until the selection changes.
                                bidHistoryAdapters = new BidHistoryAdapters(ActivityBidHistory.this, arrayList);
                                list_bid_history.setAdapter(bidHistoryAdapters); // Set adapter
                            } else {
                                // A false status is treated as no records, and the list is left as
                                // it was.
                                MyApplication.aleartPopUp(ActivityBidHistory.this, "No Record Found!!");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            MyApplication.aleartPopUp(ActivityBidHistory.this, "Something went wrong");
                        }
                    }
                });
            }
        };

        try {
            if (TextUtils.isEmpty(userID)) {
                MyApplication.aleartPopUpForLogOut(this, "LogOut your app first !");
            } else {
                webServiceHandler.postJSON("https://bidding-service.example/admin/api/v1/BidHistory", addValues(userID));
            }
        } catch (IOException e) {
            // A failed post is only printed; no popup appears and the list stays empty.
            e.printStackTrace();
        }
    }

    /**
     * Builds the request body as a one-field JSON object; for example, user id 42 becomes
     * {"user_id":"42"} because the id is a string.
     */
    public String addValues(String userID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", userID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * Matching is whole-string and case-insensitive: with Single selected, a record of type single
     * is kept, but one of type Single Patti is not.
     */
    private void filterListByGameType(String gameType) {
        if (bidHistoryAdapters != null) {
            if ("All".equalsIgnoreCase(gameType)) {
                // If "All" is selected, set all items in the adapter
                bidHistoryAdapters.setArrayList(arrayList);
                list_bid_history.setVisibility(View.VISIBLE);
            } else {
                // Filter the list based on the selected game type
                List<BidHistoryModels> filteredList = new ArrayList<>();
                for (BidHistoryModels model : arrayList) {
                    if (model.getTvGameType().equalsIgnoreCase(gameType)) {
                        filteredList.add(model);
                    }
                }
                // A fresh list on every call leaves arrayList intact for later filters. This
                // branch does not change visibility, so a list hidden earlier stays hidden until
                // All is chosen.
                bidHistoryAdapters.setArrayList(filteredList);  // Set the filtered list
            }
        } else {
            // If the adapter is null, create it with all items when "All" is selected
            if ("All".equalsIgnoreCase(gameType)) {
                bidHistoryAdapters = new BidHistoryAdapters(ActivityBidHistory.this, arrayList);
                list_bid_history.setAdapter(bidHistoryAdapters);  // Reinitialize the adapter with the full list
                list_bid_history.setVisibility(View.VISIBLE);
            } else {
                // A null adapter means no successful response has been applied yet, so a specific
                // type is refused and the list is hidden; choosing All later builds the adapter
                // and shows the list again.
                Toast.makeText(ActivityBidHistory.this, "Adapter is null", Toast.LENGTH_SHORT).show();
                list_bid_history.setVisibility(View.GONE);
            }
        }
    }

}
