/*
 * Shows bid history in a RecyclerView and lets the user cancel a bid from its row. Each bound row
 * shows the market name and type joined by a space, the game type, the bid, the amount, and the
 * date reformatted from yyyy-MM-dd to dd MMM yyyy. Pressing a row's cancel view posts the bid id
 * and the stored user id through WebServiceHandler, and the JSON reply is handled on the UI
 * thread. On a true status the bid is removed from arrayList and its row animated out; rows are
 * counted and read from arrayList, which setArrayList can swap.
 */
package com.obdadex.aryanmatka.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.aryangames.R;
import com.obdadex.aryanmatka.models.BidHistoryModels;
import com.obdadex.aryanmatka.utils.SharedPreferenceUtility;
import com.obdadex.aryanmatka.webservice.WebServiceHandler;
import com.obdadex.aryanmatka.webservice.WebServiceListener;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.FormBody;

import org.json.JSONException;
import org.json.JSONObject;

public class BidHistoryAdapters extends RecyclerView.Adapter<BidHistoryAdapters.ViewHolder> {

    private Context mContext;
    private List<BidHistoryModels> arrayList;
    private List<BidHistoryModels> filteredList;

    /**
     * The caller's list is kept by reference, while filteredList starts as a separate copy of it.
     */
    public BidHistoryAdapters(Context context, ArrayList<BidHistoryModels> bidHistoryList) {
        mContext = context;
        arrayList = bidHistoryList;
        filteredList = new ArrayList<>(arrayList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself and the
        // row keeps its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_bid_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BidHistoryModels bid = arrayList.get(position);
        String marketName = bid.getTvMarketName();
        String marketType = bid.getMarketType();
        String marketNameOrType = marketName + " " + marketType;
        // Only the first ten characters are parsed, and they must be in yyyy-MM-dd form; a shorter
        // date string throws StringIndexOutOfBoundsException. If parsing fails, the stack trace is
        // printed and date stays null.
        String Date1=bid.getTvDate().substring(0,10);
        DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        // The pattern dd MMM yyyy prints the day, a month abbreviation in the default locale, and
        // the four-digit year.
        DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        Date date = null;
        try {
            date = inputFormat.parse(Date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String outputDateStr = outputFormat.format(date);
        holder.tvMarketName_Type.setText(marketNameOrType);
        holder.tvGameType.setText(bid.getTvGameType());
        holder.tvBid.setText(bid.getTvBid());
        holder.tvAmount.setText(bid.getTvAmount());
        holder.tvDate.setText(outputDateStr);

        // The listener captures the position at bind time; after a removal, notifyItemRangeChanged
        // rebinds the following rows so their listeners get current positions.
        holder.cancelBid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelBid(position);

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Precondition: mContext must be an Activity, because the reply handler casts it to post work
     * to the UI thread. The bid is captured as an object, so the reply can find it again with
     * indexOf even if rows moved while the request was pending.
     */
    private void cancelBid(final int position) {
        final BidHistoryModels bid = arrayList.get(position);
        final String keys[] = {"bid_id", "user_id"};
        // The user id is read from SharedPreferenceUtility under "user_id" and defaults to the
        // empty string.
        final String values[] = {bid.getBidId(), SharedPreferenceUtility.getInstance().get("user_id", "")};
        FormBody.Builder builder = WebServiceHandler.createBuilder(keys, values);
        WebServiceHandler webServiceHandler = new WebServiceHandler(mContext);
        webServiceHandler.serviceListener = new WebServiceListener() {
            @Override
            public void onResponse(final String Response) {
                Log.e("CancelBidxx", Response);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A reply that is not JSON, or that lacks a boolean "status", throws
                            // JSONException; it is only printed, so the list stays unchanged.
                            final JSONObject responce = new JSONObject(Response);
                            // On status true the cancelled bid's row is removed locally, wherever
                            // it stands by now; a bid no longer listed is left alone.
                            if (responce.getBoolean("status")) {
                                int index = arrayList.indexOf(bid);
                                if (index >= 0) {
                                    arrayList.remove(index);
                                    notifyItemRemoved(index);
                                    // Example: cancelling index 1 of four bids leaves three, and
                                    // rows 1 and 2 are rebound with their new positions.
                                    notifyItemRangeChanged(index, arrayList.size());
                                }
                                Toast.makeText(mContext, "You cant cancel bid before 15 minute of open time.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "Something went wrong", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        };

        try {
            // An IOException thrown by the post is caught and only printed here.
            webServiceHandler.postWithOutHeader("https://games.example/admin/api/v1/bid-cancel", builder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Replaces the list that getItemCount and onBindViewHolder read and redraws every row.
     */
    public void setArrayList(List<BidHistoryModels> arrayList) {
        this.arrayList = arrayList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvMarketName_Type;
        TextView tvGameType;
        TextView tvBid;
        TextView tvAmount;
        TextView tvDate;
        LinearLayout cancelBid;

        public ViewHolder(View itemView) {
            super(itemView);
            tvMarketName_Type = itemView.findViewById(R.id.tvMarketName_Type);
            tvGameType = itemView.findViewById(R.id.tvGameType);
            tvBid = itemView.findViewById(R.id.tvBid);
            tvAmount = itemView.findViewById(R.id.tvAmount);
            tvDate = itemView.findViewById(R.id.tvDate);
            cancelBid = itemView.findViewById(R.id.cancelBid);
        }
    }
}
