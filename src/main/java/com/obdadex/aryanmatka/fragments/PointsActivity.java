/*
 * Runs a bid-entry screen: it reads the bid kind from the launching intent, fetches the next open
 * date for the stored market, then that market's open/close sessions, and lets the user stack
 * several bids in a list after per-kind validation before posting them all in one JSON request.
 * getDate has to answer before a bid can pass validation, because its response fills selectedDate,
 * and for non-jodi kinds the session popup reached through btnSelectType fills selectedType and
 * openOrclose. The static arrayList is the one store of pending bids, read by the adapter, by both
 * wallet checks and by the payload builder. When the server accepts a submit, the stored wallet
 * total is reduced locally and the list is emptied.
 */
package com.obdadex.aryanmatka.fragments;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.aryangames.R;
import com.obdadex.aryanmatka.adapter.MultipleBidsAdapters;
import com.obdadex.aryanmatka.models.DateModels;
import com.obdadex.aryanmatka.models.MultipleBidsModels;
import com.obdadex.aryanmatka.utils.MyApplication;
import com.obdadex.aryanmatka.utils.NonScrollListView;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;
import com.obdadex.aryanmatka.webservice.WebServiceListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PointsActivity extends AppCompatActivity {

    private EditText etPanna,etSingle1,etSingle2,etPoints;
    private Button btnSelectDate,btnAddBids,btnSubmit,btnSelectType;
    private TextView tvGameType,tvWallet,tvGameTypeName,tvTitle;
    private String userId,marketId,marketName,selectedDate="";
    String walletAmount,openOrclose,marketName_O_C;
    /**
     * selectedType stays empty until an item is picked in the session popup, and the single and
     * patti validations refuse to add a bid while it is empty; openOrclose is set alongside it to
     * "Open" or "Close".
     */
    private String gameType,panna,rupees,selectedType="",selectedPoint;
    private String selectedPointForFullSangam;
    String batType;
    private RelativeLayout layoutEtAutoCmpltTv, layoutAutoCmpltTv,layoutEt,layoutForFullSangam;
    private NonScrollListView list_Multiple_Bids;
    MultipleBidsAdapters multipleBidsAdapters;
    /**
     * Static, so the pending bids outlive any one instance of this screen and are shared by every
     * instance; onCreate clears it so a new screen starts with no bids.
     */
    public static ArrayList<MultipleBidsModels> arrayList = new ArrayList<>();
    public static ArrayList<DateModels> dateList = new ArrayList<>();
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * bidResult starts as the literal text "null" and is replaced from preferences only for the
     * jodi kind.
     */
    String bidResult="null",date1,date2,date3;
    private Switch btnSwitch;
    boolean isSwitchActive;
    AutoCompleteTextView autocomplete,autoCmpltTV1,autoCmpltTV2;
    /**
     * Length caps applied as input filters: 1 digit for single, 2 for jodi; the patti kinds use 3
     * inline.
     */
    private int maxLength1 = 1;
    private int maxLength2 = 2;
    private LinearLayout lLayoutfirst,lLayoutSecond;
    private ImageView imageLeft_arrow;
    AutoCompleteTextView autoCmpltTvFullSangam1, autoCmpltTvFullSangam2;
    OkHttpClient client = new OkHttpClient();




    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_point );

        // Clearing here matters because arrayList is static and would otherwise still hold bids
        // left over from an earlier screen.
        arrayList.clear();
        gameType = getIntent().getStringExtra( "gameType" );
        // batType drives every branch below and in addValue, getDate and the validations; the code
        // calls equals on it directly, so the launching intent has to supply "clickFrom".
        batType = getIntent().getStringExtra( "clickFrom" );


        // Market id and name come from preferences rather than the intent, so they are whatever
        // market was stored last before this screen opened.
        userId = SharedPreferenceUtility.getInstance().get( "user_id", "" );
        marketId = SharedPreferenceUtility.getInstance().get( "id", "" );
        marketName = SharedPreferenceUtility.getInstance().get( "name", "" );
        walletAmount = SharedPreferenceUtility.getInstance().get( "wallet_amount", "" );

        // Views must be bound before the adapter and text setters below use them.
        finById();
        multipleBidsAdapters = new MultipleBidsAdapters( PointsActivity.this, arrayList );
        list_Multiple_Bids.setAdapter( multipleBidsAdapters );
        Log.e("gametype", ""+gameType );
        tvGameType.setText( gameType );
        tvWallet.setText( walletAmount );
        tvTitle.setText( marketName );
        // Selecting a TextView is what lets it scroll when its ellipsize mode is marquee.
        tvTitle.setSelected( true );

        // Single uses the plain EditText with a one-character filter and hides the autocomplete
        // box; every other kind types its number into the autocomplete box.
        if (batType.equals( "single" )) {
            autocomplete.setVisibility( View.GONE );
            etPanna.setVisibility( View.VISIBLE );

            InputFilter[] FilterArray = {new InputFilter.LengthFilter( maxLength1 )};
            etPanna.setFilters( FilterArray );

            tvGameTypeName.setText( "Single" );
        }
        // Jodi hides the session button because jodi bids always carry the fixed type "Jodi" and
        // need no open/close choice.
        if (batType.equals( "jodi" )) {
            btnSelectType.setVisibility( View.GONE );
            bidResult = SharedPreferenceUtility.getInstance().get( "bid_result", "" );

            InputFilter[] FilterArray = {new InputFilter.LengthFilter( maxLength2 )};
            autocomplete.setFilters( FilterArray );
            tvGameTypeName.setText( "Jodi" );
        }
        if (batType.equals( "singlePatti" )) {
            InputFilter[] FilterArray = {new InputFilter.LengthFilter( 3 )};
            autocomplete.setFilters( FilterArray );
            tvGameTypeName.setText( "Single Patti" );
        }
        if (batType.equals( "doublePatti" )) {
            InputFilter[] FilterArray = {new InputFilter.LengthFilter( 3 )};
            autocomplete.setFilters( FilterArray );
            tvGameTypeName.setText( "Double Patti" );
        }
        if (batType.equals( "triplePatti" )) {
            InputFilter[] FilterArray = {new InputFilter.LengthFilter( 3 )};
            autocomplete.setFilters( FilterArray );
            tvGameTypeName.setText( "Triple Patti" );
        }

        // Starts the date request at once; selectedDate stays empty, and jodi bids are refused,
        // until its response arrives.
        getDate();

        btnAddBids.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                MyApplication.hideKeyboard(PointsActivity.this);
                addValue();

            }
        } );
        btnSelectType.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v ) {
                Log.e("MarketID", ""+marketId);
                // The session list is keyed by date, so the button does nothing until getDate has
                // filled selectedDate.
                if (!selectedDate.equals( "" )) {
                    dataForSetType( selectedDate );
                }

            }
        } );

        btnSubmit.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {

                submit();

            }
        } );

        imageLeft_arrow.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
                onBackPressed();
            }
        } );

    }

    /**
     * Dispatches on batType to the matching validation; each validation appends the bid itself
     * when every check passes, so this method adds nothing on its own.
     */
    public void addValue() {
        Log.e("chexDate", ""+selectedDate );

        // amountValidation runs after the bid may already have been appended, so its total
        // includes the new bid; it only warns and never removes the bid. Example: wallet 100,
        // pending bids 60, new bid 50 gives a total of 110 and the balance alert.
        if (batType.equals( "single" )) {
            validationForSingle();
            amountValidation();
        }

        // Jodi calls amountValidation from inside validationForPatti, and only after a bid is
        // accepted.
        if (batType.equals( "jodi" )) {
            validationForPatti();
        }

        if (batType.equals( "singlePatti" )) {
            validationForSinglePatti();
            amountValidation();
        }

        if (batType.equals( "doublePatti" )) {
            validationForSinglePatti();
            amountValidation();
        }

        if (batType.equals( "triplePatti" )) {
            validationForSinglePatti();
            amountValidation();
        }

    }

    /**
     * Binds only the views this class uses; fields such as layoutEt and layoutAutoCmpltTv are
     * looked up but not used again.
     */
    private void finById() {
        layoutAutoCmpltTv = findViewById( R.id.layoutAutoCmpltTv );
        layoutEt = findViewById( R.id.layoutEt );
        etPanna = findViewById( R.id.etPanna );

        etPoints = findViewById( R.id.etPoints );
        tvGameType = findViewById( R.id.tvGameType );
        tvWallet = findViewById( R.id.tvWallet );
        tvGameTypeName = findViewById( R.id.tvGameTypeName );
        btnSelectDate = findViewById( R.id.btnSelectDate );
        btnSelectType = findViewById( R.id.btnSelectType );
        btnAddBids = findViewById( R.id.btnAddBids );
        btnSubmit = findViewById( R.id.btnSubmit );
        list_Multiple_Bids = findViewById( R.id.list_Multiple_Bids );
        tvTitle = findViewById( androidx.media.R.id.title );
        autocomplete = findViewById( R.id.autoCompleteTextView1 );
        imageLeft_arrow = findViewById( R.id.imageLeft_arrow );

    }


    /**
     * Asks the server for the dates open for the stored market and keeps the first one as
     * selectedDate; for jodi it then goes straight on to the session lookup.
     */
    private void getDate() {

        String pramsValues ="";
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put( "market_id", marketId );
            pramsValues = jsonObject.toString();
            Log.e( "paramsValues", "" + pramsValues );

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Second payload with flag "jodi"; the request below sends this one for jodi, halfSangam
        // and fullSangam, and the plain market_id payload for every other kind.
        String pramsValuesWithFlag ="";
        JSONObject jsonObject1 = new JSONObject();
        try {

            jsonObject1.put( "market_id", marketId );
            jsonObject1.put( "flag", "jodi" );
            pramsValuesWithFlag = jsonObject1.toString();
            Log.e( "paramsValues", "" + pramsValuesWithFlag );

        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        WebServiceHandler webServiceHandler = new WebServiceHandler( PointsActivity.this );
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {

                Log.e( "response", ""+response );

                try {

                    // Only element 0 of the "date" array is used; an empty array or a missing key
                    // throws JSONException, which is caught below, leaving selectedDate empty.
                    JSONArray jsonArray = new JSONObject( response ).getJSONArray( "date" );
                    date1 = jsonArray.getString( 0 );

                    selectedDate = date1;
                    // Button text and the follow-up request are done through runOnUiThread so they
                    // run on the main thread whatever thread the listener is called on.
                    PointsActivity.this.runOnUiThread( new Runnable() {
                        @Override
                        public void run() {
                            btnSelectDate.setText( selectedDate );
                            // For jodi there is no session button, so the session lookup is
                            // started automatically; an empty first date means bidding is shut for
                            // the day.
                            if (batType.equals( "jodi" )) {
                                if (!selectedDate.equals( "" )) {
                                    dataForSetType( selectedDate );
                                }
                                else {
                                    MyApplication.aleartPopUp( PointsActivity.this, "Bid is closed for today" );
                                }
                            }


                        }
                    } );

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        };

        try {
            if (batType.equals("jodi")) {
                Log.e("xxxxx","clickJODI_"+pramsValuesWithFlag );
                webServiceHandler.postJSON( "https://bidserver.example/admin/api/getDates", ""+pramsValuesWithFlag );
            }
            else if (batType.equals( "halfSangam" )) {
                Log.e("xxxxx","clickHlagSangam_"+pramsValuesWithFlag );
                webServiceHandler.postJSON( "https://bidserver.example/admin/api/getDates", ""+pramsValuesWithFlag );
            }
            else if (batType.equals( "fullSangam" )) {
                Log.e("xxxxx","clickFullSangam_"+pramsValuesWithFlag );
                webServiceHandler.postJSON( "https://bidserver.example/admin/api/getDates", ""+pramsValuesWithFlag );
            }
            else{
               webServiceHandler.postJSON( "https://bidserver.example/admin/api/getDates", ""+pramsValues );
                Log.e("xxxxx","youNotClickOnJodi"+pramsValues );
            }

        } catch (IOException e1) {
            e1.printStackTrace();
        }

    }

    public void dataForSetType(String date) {
        // Keeps the first 10 characters as the date sent to the server, so any text after them is
        // dropped; the date must be at least 10 characters long or substring throws.
        String Date = date.substring( 0, 10 );
        Log.e( "datexx_xx", ""+Date );
        String dataValues = "";
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put( "date", Date );
            jsonObject.put( "market_id", marketId );

            dataValues = jsonObject.toString();
            Log.e( "values", dataValues );
        } catch (JSONException e2) {
            e2.printStackTrace();
        }

        WebServiceHandler webServiceHandler = new WebServiceHandler( PointsActivity.this );
        // Reads a response with status, data[0].name and marketstatus.status holding "Open",
        // "Close" and "Closed" strings, where an empty string means that session is absent.
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(String response) {
                Log.e( "responce", ""+response );
                PointsActivity.this.runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject jsonObj = new JSONObject( response );
                            // A false status skips all parsing and shows the "no bids" dialog with
                            // the stored market name.
                            boolean status = jsonObj.getBoolean( "status" );
                            if (status) {
                                JSONArray jsonArray = jsonObj.getJSONArray( "data" );
                                JSONObject jsonObject = jsonArray.getJSONObject( 0 );
                                String name = jsonObject.getString( "name" );
                                // marketName_O_C holds the name from the response, which becomes
                                // the prefix of each popup item.
                                marketName_O_C = name;

                                JSONObject jsonObject2 = jsonObj.getJSONObject( "marketstatus" );
                                JSONObject jsonObject3 = jsonObject2.getJSONObject( "status" );
                                String open = jsonObject3.getString( "Open" );
                                String close = jsonObject3.getString( "Close" );
                                String closed = jsonObject3.getString( "Closed" );

                        // Jodi only needs to know that the open session exists; it sets
                        // openOrclose but never shows the popup.
                        if (batType.equals("jodi")){

                            if(!open.equals("")){
                                openOrclose = "Open";
                            }

                            else {

                                MyApplication.alertDialog(PointsActivity.this,"No Bids Available For Today",marketName);
                            }


                        }

                        else {
                            // Every other kind gets the popup with whichever sessions are
                            // non-empty.
                            setTypeDate( marketName_O_C, open, close, closed );

                        }
                    }

                                else {
                                        runOnUiThread( new Runnable() {
                                            @Override
                                            public void run() {
                                                MyApplication.alertDialog(PointsActivity.this,"No Bids Available For Today",marketName);
                                            }
                                        } );

                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                    }
                } );
            }
        };

        try {
            webServiceHandler.postJSON("https://bidserver.example/admin/api/MarketStatus",dataValues);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the session popup anchored on btnSelectType from the menu resource plus one item per
     * non-empty session, titled name, space, session text. Picking an item sets selectedType to
     * the full title and openOrclose from its ending.
     */
    public void setTypeDate(String name, String open, String close,  String closed){

        PopupMenu popup = new PopupMenu( PointsActivity.this, btnSelectType );

        //Inflating the Popup using xml file
        popup.getMenuInflater().inflate( R.menu.select_type_menu, popup.getMenu() );
        popup.setGravity(Gravity.RIGHT);

        if(!open.equals( "" )){
            popup.getMenu().add( name + " " + open );
        }
        if(!close.equals( "" )){
            popup.getMenu().add( name + " " + close );
        }
        // A non-empty "Closed" value only raises an alert; the popup below is still shown with any
        // open or close items.
        if (!closed.equals( "" )) {
            MyApplication.aleartPopUp(PointsActivity.this, "No Bids Available For Today");
        }



        popup.setOnMenuItemClickListener( new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                Toast.makeText( PointsActivity.this, "You Clicked : " + item.getTitle(), Toast.LENGTH_SHORT ).show();


                selectedType = item.getTitle()+"";
                // A title ending in "en" (as in "Open") selects the open session, anything else the close one
                String itemName = selectedType.substring(Math.max(selectedType.length() - 2, 0));
                if(itemName.equals("en")){
                    openOrclose = "Open";
                }else{
                    openOrclose = "Close";
                }

                Log.e("itemName",itemName);
                btnSelectType.setText( selectedType );
                return true;

            }
        } );

        popup.show();


    }

    /**
     * Reads typed points; digits beyond int range count as over the maximum, other text as 0.
     */
    public static int parsePoints(String rupees) {
        try {
            return Integer.parseInt( rupees );
        } catch (NumberFormatException e) {
            return rupees.matches( "[0-9]+" ) ? Integer.MAX_VALUE : 0;
        }
    }

    /**
     * Accepts exactly one digit and 5 to 999999 points, and needs a session picked; checks run in
     * order and only the first failure is reported.
     */
    public void validationForSingle() {

        int amount = 0;
        panna = etPanna.getText().toString();

        rupees = etPoints.getText().toString();
        // Empty points leave amount at 0, which the minimum check then rejects.
        if (!rupees.equals( "" )) {
            amount = parsePoints( rupees );
        }

        if (panna.isEmpty() || panna.length() > 1) {
            etPanna.setError( "Please enter number" );
            etPanna.requestFocus();
        }

        else if(amount < 5){
            etPoints.setError( "Please select minimum 5 rupees" );
            etPoints.requestFocus();
        }

        else if(amount > 999999){
            etPoints.setError( "Please select maximum 999999 rupees" );
            etPoints.requestFocus();
        }

        else if(selectedType.equals( "" )){

            MyApplication.aleartPopUp(PointsActivity.this,"Please select Any Type");
        }

        else {

            // The inputs are cleared only on success, so a rejected entry stays on screen for
            // correction.
            etPanna.getText().clear();
            etPoints.getText().clear();

            // Each accepted bid overwrites "panna" and "points" in preferences, so they hold only
            // the latest bid.
            SharedPreferenceUtility.getInstance().save( "panna", panna );
            SharedPreferenceUtility.getInstance().save( "points", rupees );

            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            // The bid keeps the openOrclose value current at the time it is added; changing the
            // session later does not change bids already listed.
            multipleBidsModels.setSelectType( openOrclose );
            multipleBidsModels.setSelectDate( selectedDate );
            multipleBidsModels.setPanna( panna );
            multipleBidsModels.setPoints( rupees );

            arrayList.add( multipleBidsModels );
            // A new adapter is built and set after every add rather than notifying the existing
            // one.
            multipleBidsAdapters = new MultipleBidsAdapters( PointsActivity.this, arrayList );
            list_Multiple_Bids.setAdapter( multipleBidsAdapters );
        }
    }

    /**
     * Jodi validation: the two-character filter plus the minimum of 2 means exactly two
     * characters. It checks selectedDate instead of the session, and the amount limits run maximum
     * first, unlike the other validations.
     */
    public void validationForPatti() {

        int amount = 0;

        panna = autocomplete.getText().toString();


        rupees = etPoints.getText().toString();
        if (!rupees.equals( "" )) {
            amount = parsePoints( rupees );
        }

        if (panna.isEmpty() || panna.length() < 2) {
            autocomplete.setError( "Please enter minimum 2 digit" );
            autocomplete.requestFocus();
        }

        else if (amount > 999999) {
            etPoints.setError( "Please select maximum 999999 rupees" );
            etPoints.requestFocus();
        }

        else if(amount < 5){
            etPoints.setError( "Please select minimum 5 rupees" );
            etPoints.requestFocus();
        }

        else if(selectedDate.equals( "" )){

            MyApplication.aleartPopUp(PointsActivity.this,"Select Date");
        }

        else {

            autocomplete.getText().clear();
            etPoints.getText().clear();
            SharedPreferenceUtility.getInstance().save( "panna", panna );
            SharedPreferenceUtility.getInstance().save( "points", rupees );

            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            // Jodi bids always carry the fixed type "Jodi" in place of openOrclose.
            multipleBidsModels.setSelectType( "Jodi" );
            multipleBidsModels.setSelectDate( selectedDate );
            multipleBidsModels.setPanna( panna );
            multipleBidsModels.setPoints( rupees );

            arrayList.add( multipleBidsModels );
            // Runs after the append, so the balance warning counts the bid just added.
            amountValidation();

                multipleBidsAdapters = new MultipleBidsAdapters( PointsActivity.this, arrayList );
                Log.e("checkAdapter", "checkAdapter");
                list_Multiple_Bids.setAdapter( multipleBidsAdapters );

        }
    }


    /**
     * Patti validation for the single, double and triple kinds: it picks a fixed list of
     * three-digit values by batType and accepts the typed number only if it appears in that list
     * exactly as typed, with its digits in that order.
     */
    public void validationForSinglePatti() {

        // Stays null unless batType is one of the three patti kinds; only those kinds reach this
        // method through addValue.
        List<String> list = null;


        if (batType.equals( "singlePatti" )) {
            String[] values = {"190", "569", "145", "460", "280", "235", "578", "370", "479", "389", "136", "127",
                    "128", "137", "236", "678", "245", "290", "470", "579", "380", "489", "560", "146", "129",
                    "147", "246", "679", "345", "390", "480", "589", "570", "138", "156", "237", "120", "157",
                    "256", "670", "139", "148", "346", "689", "247", "490", "580", "238", "130", "158", "680",
                    "356", "789", "347", "248", "239", "167", "149", "590", "257", "140", "159", "456", "690",
                    "230", "258", "357", "780", "249", "348", "168", "267", "123", "268", "367", "178", "240",
                    "259", "457", "790", "358", "349", "150", "169", "124", "179", "467", "269", "890", "458",
                    "340", "359", "250", "368", "160", "278", "170", "567", "125", "260", "189", "468", "369",
                    "134", "279", "459", "350", "378", "180", "568", "135", "360", "379", "478", "289", "234",
                    "126", "469", "450", "270"};

            list = Arrays.asList( values );
        }

        if (batType.equals( "doublePatti" )) {

            String[] values = {"244", "299", "334", "488", "668", "118", "677", "226", "225", "550", "335",
                    "588", "344", "399", "100", "155", "669", "119", "227", "255", "200", "336", "688", "660",
                    "110", "778", "228", "499", "779", "229", "445", "599", "300", "355", "337", "788", "166",
                    "112", "266", "446", "699", "400", "455", "220", "770", "338", "799", "447", "339", "889",
                    "113", "366", "122", "177", "500", "880", "330", "448", "899", "600", "556", "114", "466",
                    "277", "557", "700", "133", "188", "115", "566", "223", "377", "449", "477", "224", "990",
                    "440", "800", "558", "288", "388", "233", "116", "117", "144", "199", "577", "667", "900",
                    "559"};

            list = Arrays.asList( values );
        }

        if (batType.equals( "triplePatti" )) {

            String[] values = {"000", "111", "222", "333", "444", "555", "666", "777", "888", "999"};

            list = Arrays.asList( values );
        }
        int amount = 0;
        panna = autocomplete.getText().toString();


        rupees = etPoints.getText().toString();
        if (!rupees.equals( "" )) {
            amount = parsePoints( rupees );
        }

        // With the three-character filter this check means exactly three characters are needed
        // before the list lookup.
        if (panna.isEmpty() || panna.length() < 3) {
            autocomplete.setError( "Please enter minimum 3 digits" );
            autocomplete.requestFocus();
        }

        else if (!list.contains( panna )) {

            // The typed text must equal a list entry as a string, so the same digits in another
            // order are refused unless that order is listed too.
            MyApplication.aleartPopUp(PointsActivity.this,"Enter valid number!");

        }

        else if(amount < 5){
            etPoints.setError( "Please select minimum 5 rupees" );
            etPoints.requestFocus();
        }

        else if (amount > 999999) {
            etPoints.setError( "Please select maximum 999999 rupees" );
            etPoints.requestFocus();
        }

        else if(selectedType.equals( "" )){

            MyApplication.aleartPopUp(PointsActivity.this,"Please select Any Type");
        }

        else {

            autocomplete.getText().clear();
            etPoints.getText().clear();
            SharedPreferenceUtility.getInstance().save( "panna", panna );
            SharedPreferenceUtility.getInstance().save( "points", rupees );

            MultipleBidsModels multipleBidsModels = new MultipleBidsModels();
            // As in the single kind, the bid takes the session picked in the popup.
            multipleBidsModels.setSelectType( openOrclose );
            multipleBidsModels.setSelectDate( selectedDate );
            multipleBidsModels.setPanna( panna );
            multipleBidsModels.setPoints( rupees );

            arrayList.add( multipleBidsModels );
            multipleBidsAdapters = new MultipleBidsAdapters( PointsActivity.this, arrayList );
            list_Multiple_Bids.setAdapter( multipleBidsAdapters );
            // Sets the submit button text once a patti bid has been accepted.
            btnSubmit.setText( "SUBMIT" );


        }

    }

    /**
     * Kept as fields rather than locals because amount is changed inside the loop, and a local
     * changed that way could not be read by the anonymous Runnable in submit.
     */
    int amount,updatedAmount;

    /**
     * Sums the points of all pending bids, checks them against the stored wallet, and posts every
     * bid in one request if they fit.
     */
    private void submit() {
        // The wallet is read again from preferences, not from the field set in onCreate, so it
        // reflects deductions made by earlier submits on this screen. It has to be stored as
        // integer text for parseInt below.
        String walletAmount = SharedPreferenceUtility.getInstance().get( "wallet_amount", "" );
        amount = 0;
        updatedAmount = 0;

        // Every stored points value is parsed again here; values only reach the list after passing
        // the 5 to 999999 checks.
        for (int i = 0; i < arrayList.size(); i++) {
            amount += Integer.parseInt( arrayList.get( i ).getPoints() );

        }

        int wAmount = Integer.parseInt( walletAmount );
        Log.e("Amount", amount+"_walletAmount_"+wAmount);

        // Over budget, nothing is sent; the payload is only logged. Example: wallet 100 and bids
        // of 60 and 50 total 110, so the alert shows.
        if (amount>wAmount){

            Log.e( "submitData", addValues( userId, marketId, marketName, gameType, arrayList ) );
            MyApplication.aleartPopUp(PointsActivity.this,"Sorry! Insufficient Balance");
        }
        else{

            Log.e( "submitData", addValues( userId, marketId, marketName, gameType, arrayList ) );
            WebServiceHandler webServiceHandler = new WebServiceHandler( PointsActivity.this );
            // On a response with status true the local wallet is reduced and the list cleared; a
            // refusal only shows its message, and a response without one only logs the exception
            // and leaves everything unchanged.
            webServiceHandler.serviceListener = new WebServiceListener() {
                @Override
                public void onResponse(String response) {
                    Log.e( "responce", response );
                    try {

                        JSONObject jsonObject = new JSONObject( response );
                        String msg = jsonObject.getString( "message" );
                        boolean status = jsonObject.optBoolean( "status" );

                        runOnUiThread( new Runnable() {
                            @Override
                            public void run() {
                                MyApplication.aleartPopUp( PointsActivity.this, msg );
                                Toast.makeText( PointsActivity.this, "" + msg, Toast.LENGTH_SHORT ).show();
                                if (!status) {
                                    return;
                                }

                                // Deducts the total taken at submit time from the wallet read
                                // then. Example: wallet 100, bids 20 and 30, new wallet 50, saved
                                // as text so later reads can parse it.
                                updatedAmount = wAmount - amount;
                                SharedPreferenceUtility.getInstance().save( "wallet_amount", updatedAmount+"" );

                                Log.e("updatedAmount", ""+updatedAmount+"rupee");

                                tvWallet.setText( SharedPreferenceUtility.getInstance().get( "wallet_amount", "" ) );

                                // The list is cleared in place so the adapter attached to it shows
                                // no rows after notifyDataSetChanged.
                                arrayList.clear();
                                multipleBidsAdapters.notifyDataSetChanged();
                            }
                        } );
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("ffdfdf", e.getMessage());
                    }
                }
            };
            try {
                // The user id check runs only after the balance check, so an empty id still gets
                // the balance alert first when over budget.
                if(TextUtils.isEmpty(userId)){
                    MyApplication.aleartPopUpForLogOut(PointsActivity.this,"LogOut your app first !");
                }else {
                    webServiceHandler.postJSON( "https://bidserver.example/admin/api/AddBidRecord", addValues( userId, marketId, marketName, gameType, arrayList ) );
                }

            } catch (IOException e) {
                Log.e("gfgdg", e.getMessage());
                e.printStackTrace();
            }
        }

    }

    /**
     * Serializes the bids as one object with user_id, market_id, market_name and a "data" array
     * holding one object per bid. Example: one single bid of 7 for 10 points gives data [{date,
     * market_type: "Open", game_type, bid: "7", point: "10"}].
     */
    public String addValues(String userId, String marketID, String marketName, String gameType, ArrayList<MultipleBidsModels> arrayList) {
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put( "user_id", userId );
            jsonObject.put( "market_id", marketID );
            jsonObject.put( "market_name", marketName );
            // A JSONException during building is only printed, and whatever was put before it is
            // still returned.
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < arrayList.size(); i++) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put( "date", arrayList.get( i ).getSelectDate() );
                jsonObject1.put( "market_type", arrayList.get( i ).getSelectType() + "" );
                // game_type is the same screen-wide value for every bid; only date, type, number
                // and points vary per entry.
                jsonObject1.put( "game_type", gameType );
                jsonObject1.put( "bid", arrayList.get( i ).getPanna() );
                jsonObject1.put( "point", arrayList.get( i ).getPoints() );

                jsonArray.put( jsonObject1 );
            }
            jsonObject.put( "data", jsonArray );
            Log.e( "sdf", "" + jsonObject.toString() );
        } catch (JSONException e) {

            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    /**
     * Only calls the default back handling; the arrow button routes here too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Warns when the pending total exceeds the stored wallet; it changes no state and does not
     * stop the add that triggered it.
     */
    public void amountValidation(){
        String walletAmount = SharedPreferenceUtility.getInstance().get( "wallet_amount", "" );
        int amount = 0;

        for (int i = 0; i < arrayList.size(); i++) {
            amount += Integer.parseInt( arrayList.get( i ).getPoints() );

        }

        // Same comparison as submit: the total strictly greater than the wallet fails, so a total
        // equal to the wallet passes.
        int wAmount = Integer.parseInt( walletAmount );
        Log.e("Amount", amount+"_walletAmount_"+wAmount);

        if (amount>wAmount){
            MyApplication.aleartPopUp(PointsActivity.this,"Sorry! Insufficient Balance");
        }
    }

}
