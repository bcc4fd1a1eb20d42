/*
 * Single-digit bid screen: the user picks an Open or Close session, types points against the
 * digits 0 to 9, and submits them in one request. On start it reads the user, market and wallet
 * from shared preferences. When opened with clickFrom "single", it asks the server for the bid
 * date and then for the market's session status, which labels or hides the two session buttons.
 * Add rebuilds the static bid list from all ten fields through validationForSingle and isValidate,
 * and amountValidation totals it against the stored wallet. Submit needs a non-empty list that
 * passes that check; submit then posts the JSON from addValues and, on success, lowers the stored
 * wallet and empties the list.
 */
package com.obdadex.aryanmatka.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.obdadex.aryanmatka.fragments.PointsActivity;
import com.obdadex.aryanmatka.models.MultipleBidsModels;
import com.obdadex.aryanmatka.models.SinglePointsValuesModel;
import com.obdadex.aryanmatka.utils.MyApplication;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;
import com.obdadex.aryanmatka.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleGameActivity extends AppCompatActivity {
    TextView wallet_amount, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9, tv0, total_bid, total_amount,tv_title;
    EditText point_ed1, point_ed2, point_ed3, point_ed4, point_ed5, point_ed6, point_ed7, point_ed8, point_ed9, point_ed0;
    Button date_btn, open_btn, close_btn, add_btn, submit_btn;
    ImageView back_arrow;
    /**
     * Empty until a session button is pressed, then "Open" or "Close". Each bid copies it as its
     * select type, and Add builds no bids while it is empty.
     */
    String openOrclose = "";
    String walletAmount, bidResult = "null";
    /**
     * One entry per digit field accepted by the latest Add, holding the digit and the typed text.
     * It is replaced with a new list at each Add.
     */
    public ArrayList<SinglePointsValuesModel> alSPV;
    /**
     * This list is static, so it outlives any single instance of this screen. Opening the screen
     * and Add clear it, Add rebuilds it, and a successful submit empties it again.
     */
    public static ArrayList<MultipleBidsModels> arrayList = new ArrayList<>();
    /**
     * batType comes from the "clickFrom" extra, and only the value "single" makes getDate ask the
     * server for dates. date1 holds the first date returned.
     */
    String isselect, date1, batType;
    private String panna1,panna2,panna3,panna4,panna5,panna6,panna7,panna8,panna9,panna0,
             rupees0,rupees1,rupees2,rupees3,rupees4,rupees5,rupees6,rupees7,rupees8,rupees9;
    /**
     * Both are written by submit: amount is the total of the listed points, and updatedAmount is
     * the wallet left after a successful post.
     */
    int updatedAmount, amount;

    private String marketId, marketName, gameType, userId;

    /**
     * First date from the server, empty until the reply arrives. Every bid built by isValidate
     * carries this value.
     */
    private String selectedDate = "";

    private String selectedType = "";
    /**
     * Market name from the status reply, used as the prefix of both session button labels.
     */
    String marketName_O_C;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(com.aryangames.R.layout.activity_single_game);
        // Edge-to-edge drawing lets the layout run under the system bars, so the root view is
        // padded by their insets to keep the controls clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(com.aryangames.R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });

        find_id();
        arrayList.clear();

        gameType = getIntent().getStringExtra("gameType");
        batType = getIntent().getStringExtra("clickFrom");

        // An empty string stands for a missing preference. The wallet is shown as the stored text,
        // without parsing.
        userId = SharedPreferenceUtility.getInstance().get("user_id","");
        marketId = SharedPreferenceUtility.getInstance().get("id","");
        marketName = SharedPreferenceUtility.getInstance().get("name", "");
        walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        wallet_amount.setText(walletAmount);
        tv_title.setText(marketName);
        tv_title.setSelected(true);
        // getDate starts the network chain that later sets selectedDate and the session buttons.
        // Until its reply arrives, any bid built would carry an empty date.
        getDate();
        settextvalue();
        Log.e("gametype",""+gameType);

        open_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen button gets the active shape and the other one the disabled shape.
                // Only openOrclose is recorded in the bids.
                openOrclose = "Open";
                close_btn.setBackground(ContextCompat.getDrawable(SingleGameActivity.this, com.aryangames.R.drawable.login_button_shape_disable));
                open_btn.setBackground(ContextCompat.getDrawable(SingleGameActivity.this, com.aryangames.R.drawable.login_button_shape));
            }
        });

        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close_btn.setBackground(ContextCompat.getDrawable(SingleGameActivity.this, com.aryangames.R.drawable.login_button_shape));
                openOrclose = "Close";
                open_btn.setBackground(ContextCompat.getDrawable(SingleGameActivity.this, com.aryangames.R.drawable.login_button_shape_disable));
            }
        });
        add_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add always rebuilds the list from all ten fields first. amountValidation then
                // refreshes the totals or shows the balance popup; its return value is not used
                // here.
                validationForSingle();
                amountValidation();

            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit acts only on bids already built by Add, and only when their total fits
                // the stored wallet. Points typed after the last Add are not sent.
                if (amountValidation()) {
                    if ((arrayList.size() > 0)) {
                        submit();

                    }
                }
            }
        });

    }

    /**
     * Fixed digit labels for the ten rows. validationForSingle reads them back into the panna
     * fields, while the bids themselves use the digit passed to isValidate.
     */
    public void settextvalue() {
        tv1.setText("1");
        tv2.setText("2");
        tv3.setText("3");
        tv4.setText("4");
        tv5.setText("5");
        tv6.setText("6");
        tv7.setText("7");
        tv8.setText("8");
        tv9.setText("9");
        tv0.setText("0");


    }

    public void find_id() {
        date_btn = findViewById(com.aryangames.R.id.date_button);
        open_btn = findViewById(com.aryangames.R.id.select_open);
        close_btn = findViewById(com.aryangames.R.id.select_close);
        add_btn = findViewById(com.aryangames.R.id.value_add);
        submit_btn = findViewById(com.aryangames.R.id.btn_submit);
        back_arrow = findViewById(com.aryangames.R.id.imageLeft_arrow);

        tv1 = findViewById(com.aryangames.R.id.tv_v1);
        tv2 = findViewById(com.aryangames.R.id.tv_v2);
        tv3 = findViewById(com.aryangames.R.id.tv_v3);
        tv4 = findViewById(com.aryangames.R.id.tv_v4);
        tv5 = findViewById(com.aryangames.R.id.tv_v5);
        tv6 = findViewById(com.aryangames.R.id.tv_v6);
        tv7 = findViewById(com.aryangames.R.id.tv_v7);
        tv8 = findViewById(com.aryangames.R.id.tv_v8);
        tv9 = findViewById(com.aryangames.R.id.tv_v9);
        tv0 = findViewById(com.aryangames.R.id.tv_v0);

        point_ed1 = findViewById(com.aryangames.R.id.pointed_v1);
        point_ed2 = findViewById(com.aryangames.R.id.pointed_v2);
        point_ed3 = findViewById(com.aryangames.R.id.pointed_v3);
        point_ed4 = findViewById(com.aryangames.R.id.pointed_v4);
        point_ed5 = findViewById(com.aryangames.R.id.pointed_v5);
        point_ed6 = findViewById(com.aryangames.R.id.pointed_v6);
        point_ed7 = findViewById(com.aryangames.R.id.pointed_v7);
        point_ed8 = findViewById(com.aryangames.R.id.pointed_v8);
        point_ed9 = findViewById(com.aryangames.R.id.pointed_v9);
        point_ed0 = findViewById(com.aryangames.R.id.pointed_v0);

        wallet_amount = findViewById(com.aryangames.R.id.tvWallet);
        tv_title = findViewById(androidx.media.R.id.title);

        total_bid = findViewById(com.aryangames.R.id.total_bid_number);
        total_amount = findViewById(com.aryangames.R.id.total_bid_amount);


    }

    /**
     * Posts the market id with an empty flag to the dates endpoint, and only on the "single" entry
     * path. The first date in the reply goes to the date button and, when non-empty, starts
     * dataForSetType. A reply that is not JSON or has no "date" array shows a generic error popup.
     */
    private void getDate() {
        String params = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("market_id", marketId);
            params = jsonObject.toString();
            Log.e("paramsValues", "" + params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String clickJODI = "";
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("market_id", marketId);
            jsonObject1.put("flag", "");
            clickJODI = jsonObject1.toString();
            Log.e("paramsValues", "" + clickJODI);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        WebServiceHandler wsh = new WebServiceHandler(this);
        wsh.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e("response", "" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("date");

                    // Only the first entry of "date" is used. An empty array gives "", which is
                    // reported below as closed for today.
                    date1 = jsonArray.optString(0);
                      selectedDate = date1;


                    // Every view change from the reply is posted through runOnUiThread, so it runs
                    // on the UI thread.
                    runOnUiThread(() -> {
                        date_btn.setText(selectedDate);
                        if (Objects.equals(batType, "single")) {
                            if (!selectedDate.equals("")) {
                                dataForSetType(selectedDate);
                            } else {
                                MyApplication.aleartPopUp(SingleGameActivity.this, "Bid is closed for today");
                            }
                        }
                    });


                } catch (JSONException e) {
                    e.printStackTrace();
                    runOnUiThread(() -> MyApplication.aleartPopUp(SingleGameActivity.this, "Something went wrong"));
                }
            }
        };
        try {
                 // For any other batType no request is made, so the date stays empty and the
                 // session buttons keep their layout text.
                 if (Objects.equals(batType, "single")) {
            Log.e("xxxxx","clickJODI_"+clickJODI);
            wsh.postJSON("https://bids.example/admin/api/getDates", ""+clickJODI);
        }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Sends the first ten characters of date, with the market id, to the market-status endpoint.
     * date must have at least ten characters, or substring throws StringIndexOutOfBoundsException.
     * When the reply's status is true, it reads data[0].name and the Open, Close and Closed
     * strings under marketstatus.status before calling either setter, so a false status or a
     * malformed reply leaves the screen unchanged.
     */
    public void dataForSetType(String date) {
        String Date = date.substring(0, 10);

        Log.e("datexx_xx",""+Date);
        String values = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("date",Date);
            jsonObject.put("market_id", marketId);
            values = jsonObject.toString();
            Log.e("values", values);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        WebServiceHandler wsh = new WebServiceHandler(this);
        wsh.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String responce) {
                Log.e("responce", "" + responce);
                runOnUiThread(()->{

                    try {
                        JSONObject jsonObj=new JSONObject(responce);
                        boolean status=jsonObj.getBoolean("status");
                        if(status){

                            JSONArray jsonArray =jsonObj.getJSONArray("data");
                            JSONObject jsonObjdata = jsonArray.getJSONObject(0);
                            marketName_O_C = jsonObjdata.getString("name");
                            JSONObject jsonObjectmarketstatus = jsonObj.getJSONObject("marketstatus");
                            JSONObject jsonObjstatus = jsonObjectmarketstatus.getJSONObject("status");
                            String Open = jsonObjstatus.getString("Open");
                            String Close = jsonObjstatus.getString("Close");
                            String Closed = jsonObjstatus.getString("Closed");
                            // Close is handled before Open. When Closed is non-empty,
                            // setTypeDateopen ends by hiding both buttons, whatever the first call
                            // did.
                            setTypeDateclose(marketName_O_C,Close,Closed);
                            setTypeDateopen(marketName_O_C,Open,Closed);

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                });

            }

        };
        try {
            wsh.postJSON("https://bids.example/admin/api/MarketStatus", values);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Labels the Open button as the name and the status joined by a space when the Open status is
     * non-empty, and hides it otherwise. Example: name "M" and status "X" give "M X".
     */
    public void setTypeDateopen(String name,String OpenStatus,String closeStatus) {
        if(!OpenStatus.equals("")){
            open_btn.setText(name + " " + OpenStatus);
        }else{
            open_btn.setVisibility(View.GONE);
        }
        // a non-empty "Closed" status means the market takes no bids today
        if(!closeStatus.equals("")) {
            open_btn.setVisibility(View.GONE);
            close_btn.setVisibility(View.GONE);
            MyApplication.aleartPopUp(SingleGameActivity.this, "No Bids Available For Today");
        }
    }

    /**
     * Same rule for the Close button, using the Close status. A non-empty Closed status hides this
     * button and shows the no-bids popup.
     */
    public void setTypeDateclose(String name,String CloseStatus,String closeStatus){
        if(!CloseStatus.equals("")){
            close_btn.setText(name + " " + CloseStatus);
        }else{
            close_btn.setVisibility(View.GONE);
        }
        if(!closeStatus.equals("")) {
            close_btn.setVisibility(View.GONE);
            MyApplication.aleartPopUp(SingleGameActivity.this, "No Bids Available For Today");
        }

    }

    /**
     * Adds up the points text of every listed bid and compares the total with the wallet stored in
     * preferences, not the one on screen. Example: bids of 10 and 20 against a wallet of 25 give
     * 30 > 25, so it returns false with both totals at 0. An empty list sums to 0 and returns
     * true.
     */
    public boolean amountValidation() {
        String walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        int sumAmount = 0;
        for (int i = 0; i < arrayList.size(); i++) {
            String points = arrayList.get(i).getPoints();
            int pointsValue = Integer.parseInt(points);
            sumAmount += pointsValue;
        }
        // The stored wallet text must parse as an int, as must every bid's points text in the loop
        // above.
        int wAmount = Integer.parseInt(walletAmount);
        Log.e("Amount", sumAmount + "_walletAmount_" + wAmount);
        if (sumAmount > wAmount) {
            MyApplication.aleartPopUp(SingleGameActivity.this, "Sorry! Insufficient Balance");
            total_bid.setText("0");
            total_amount.setText("0");

            return false;
        } else {
            total_bid.setText("" + arrayList.size());
            total_amount.setText("" + sumAmount);
            return true;

        }

    }

    /**
     * Rebuilds both lists from scratch on every Add, so pressing Add twice never doubles a bid,
     * and an edited field replaces the earlier bids.
     */
    public void validationForSingle() {
        panna1 = tv1.getText().toString();
        panna2 = tv2.getText().toString();
        panna3 = tv3.getText().toString();
        panna4 = tv4.getText().toString();
        panna5 = tv5.getText().toString();
        panna6 = tv6.getText().toString();
        panna7 = tv7.getText().toString();
        panna8 = tv8.getText().toString();
        panna9 = tv9.getText().toString();
        panna0 = tv0.getText().toString();

        rupees1 = point_ed1.getText().toString();
        rupees2 = point_ed2.getText().toString();
        rupees3 = point_ed3.getText().toString();
        rupees4 = point_ed4.getText().toString();
        rupees5 = point_ed5.getText().toString();
        rupees6 = point_ed6.getText().toString();
        rupees7 = point_ed7.getText().toString();
        rupees8 = point_ed8.getText().toString();
        rupees9 = point_ed9.getText().toString();
        rupees0 = point_ed0.getText().toString();


        alSPV = new ArrayList<>();
        // Both lists are emptied before the session check, so Add with no session chosen also
        // drops bids built earlier.
        arrayList.clear();
        // With no session chosen, nothing is added and the popup is shown once.
        if (openOrclose.equals("")) {
            MyApplication.aleartPopUp(SingleGameActivity.this, "Please select Any Type");
            return;
        }

        // Digits are checked from 0 to 9, so bids are listed in that order. A field rejected by
        // isValidate is skipped, and the digits after it are still checked.
        isValidate("0", point_ed0);
        isValidate("1", point_ed1);
        isValidate("2", point_ed2);
        isValidate("3", point_ed3);
        isValidate("4", point_ed4);
        isValidate("5", point_ed5);
        isValidate("6", point_ed6);
        isValidate("7", point_ed7);
        isValidate("8", point_ed8);
        isValidate("9", point_ed9);
        Log.e("Al_SPV_sizexx", "" + alSPV.size());
        Log.e("MultibidSizexx_0", "" + arrayList.size());

    }


    /**
     * Serialises the request body: user id, market id and market name at the top, plus a data
     * array with one object per bid holding its date, session, the shared game type, digit and
     * points text. On a JSONException the fields put so far are still returned.
     */
    public String addValues(String userId, String marketID, String marketName, String gameType, ArrayList<MultipleBidsModels> arrayList) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("user_id", userId);
            jsonObject.put("market_id", marketID);
            jsonObject.put("market_name", marketName);
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();

                jsonObject1.put("date", arrayList.get(i).getSelectDate());
                jsonObject1.put("market_type", "" + arrayList.get(i).getSelectType());
                jsonObject1.put("game_type", gameType);
                jsonObject1.put("bid", arrayList.get(i).getPanna());
                jsonObject1.put("point", arrayList.get(i).getPoints());

                jsonArray.put(jsonObject1);
            }
            jsonObject.put("data", jsonArray);
            Log.e("sdf", "" + jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * An empty field counts as 0 and adds nothing. A number beyond int range counts as over the
     * maximum, and other non-numeric text as 0.
     */
    public void isValidate(String betNum, EditText editText) {
        // Builds at most one bid for betNum. The bid keeps the field text s as typed, and
        // amountValidation and submit later parse that text with Integer.parseInt.
        int points = 0;

        String s = editText.getText().toString();
        if (!s.equals("")) {
            points = PointsActivity.parsePoints(s);
        }
        // Values above 999999 mark the field with an error and are not added.
        if (points > 999999) {
            editText.setError("Please select maximum 999999 rupees");
            // When several fields fail, each one requests focus in turn, so the last failing digit
            // ends up focused.
            editText.requestFocus();
            return;
        }
        // With no session chosen, nothing is added; validationForSingle shows the popup once
        // before calling here.
        if (openOrclose.equals("")) {
            MyApplication.aleartPopUp(SingleGameActivity.this, "Please select Any Type");
        } else if (points > 0) {
            // Values 1–4 mark the field and are not added.
            if (points > 0 && points < 5) {
                editText.setError("Please select minimum 5 rupees");
                editText.requestFocus();
                return;
            }
            alSPV.add(new SinglePointsValuesModel(betNum, s));

            if (alSPV != null) {
                if (alSPV.size() > 0) {
                    // Example: "50" in the digit 7 field with Open chosen adds a bid with panna
                    // "7", points "50", select type "Open" and the current selectedDate.
                    MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
                    multipleBidsModels.setSelectType(openOrclose);
                    multipleBidsModels.setSelectDate(selectedDate);
                    multipleBidsModels.setPanna(betNum);
                    multipleBidsModels.setPoints(s);
                    arrayList.add(multipleBidsModels);
                    Log.e("MultibidSizexx_", "" + arrayList.size());
                }
            }
        }
    }

    /**
     * Re-sums the listed points against the stored wallet before posting. Over the wallet, it only
     * logs the payload and shows the balance popup. Otherwise it posts the JSON from addValues to
     * the bid endpoint when a user id is present; an empty user id shows the logout popup instead
     * and nothing is sent.
     */
    private void submit() {
        String walletAmount = SharedPreferenceUtility.getInstance().get("wallet_amount", "");
        amount = 0;

        updatedAmount = 0;

        for (int i = 0; i < arrayList.size(); i++) {

            String points = arrayList.get(i).getPoints();
            int pointsValue = Integer.parseInt(points);
            amount += pointsValue;
        }
        // wAmount and amount are captured here and reused in the reply handler, so the new wallet
        // is based on the values at submit time.
        int wAmount = Integer.parseInt(walletAmount);
        Log.e("Amount", amount + "_walletAmount_" + wAmount);
        if (amount > wAmount) {
            Log.e("submitData", addValues(userId, marketId, marketName, gameType, arrayList));

            MyApplication.aleartPopUp(SingleGameActivity.this, "Sorry! Insufficient Balance");
        } else {
            Log.e("submitData", addValues(userId, marketId, marketName, gameType, arrayList));

            WebServiceHandler webServiceHandler = new WebServiceHandler(this);
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(final String s) {
                    Log.e("responce", s);
                    try {

                        JSONObject jsonObject = new JSONObject(s);
                        // A reply without "message" throws here and is only logged, so no popup
                        // appears and the list stays. A missing "status" reads as false.
                        String msg = jsonObject.getString("message");
                        boolean status = jsonObject.optBoolean("status");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The message is shown both as a popup and as a toast, whatever
                                // the status.
                                MyApplication.aleartPopUp(SingleGameActivity.this, msg );
                                Toast.makeText(SingleGameActivity.this, ""+msg, Toast.LENGTH_SHORT).show();

                                // A refused post keeps the wallet and the listed bids.
                                if (!status) {
                                    return;
                                }
                                // An accepted post reduces the stored wallet by the submitted
                                // total. Example: 100 − 30 stores "70".
                                updatedAmount = wAmount - amount;
                                SharedPreferenceUtility.getInstance().save("wallet_amount", "" + updatedAmount);
                                Log.e("updatedAmount", "" + updatedAmount + "rupee");
                                wallet_amount.setText(SharedPreferenceUtility.getInstance().get("wallet_amount", ""));
                                // With the list empty, a second Submit does nothing until Add
                                // builds bids again, because submit requires a non-empty list.
                                arrayList.clear();




                            }
                        });


                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("ffdfdf", e.getMessage());
                    }
                }
            };
            try {
                if (TextUtils.isEmpty(userId)) {
                    MyApplication.aleartPopUpForLogOut(SingleGameActivity.this, "LogOut your app first !");
                } else
                    webServiceHandler.postJSON("https://bids.example/admin/api/AddBidRecord", addValues(userId, marketId, marketName, gameType, arrayList));
            } catch (IOException e) {
                Log.e("gfgdg", e.getMessage());
                e.printStackTrace();
            }
        }
    }
}
