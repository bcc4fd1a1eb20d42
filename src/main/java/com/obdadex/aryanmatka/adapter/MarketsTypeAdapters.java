/*
 * Feeds market rows to an AdapterView; each row shows a market's name, opening and closing times,
 * its result and a bid-status line. getView reuses recycled rows through a ViewHolder kept in the
 * view's tag, so findViewById runs only once per inflated row. Every call rewrites all five
 * fields, so a reused row shows nothing left over from its previous market. The color of the
 * status text depends on an exact text match.
 */
package com.obdadex.aryanmatka.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.models.MarketModel;

import java.util.ArrayList;

public class MarketsTypeAdapters extends BaseAdapter {

    ArrayList<MarketModel> arrayListMarket = new ArrayList<>();
    private Context mContext;

    /**
     * Holds the caller's list by reference, replacing the empty list the field starts with.
     */
    public MarketsTypeAdapters(Context c, ArrayList<MarketModel> arrayList) {
        mContext = c;
        arrayListMarket = arrayList;
    }

    @Override
    public int getCount() {
        return arrayListMarket.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the MarketModel stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // The row_home layout is inflated without a parent, and it must contain the five ids
            // looked up below.
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_home, null);

            viewHolder.tvMarketName = convertView.findViewById(R.id.tvMarketName);
            viewHolder.tvOpen_Bids = convertView.findViewById(R.id.tvOpen_Bids);
            viewHolder.tvClose_Bids = convertView.findViewById(R.id.tvClose_Bids);
            viewHolder.tvBidOpenOrClose = convertView.findViewById(R.id.tvStatusa);
            viewHolder.result = convertView.findViewById(R.id.results);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvMarketName.setText(arrayListMarket.get(position).getName());
        viewHolder.tvOpen_Bids.setText(arrayListMarket.get(position).getOpen_at());
        viewHolder.tvClose_Bids.setText(arrayListMarket.get(position).getClose_at());
        String openOrClose = arrayListMarket.get(position).getMarketstatus();
        String resultDatail = arrayListMarket.get(position).getResult();
        // A result stored as the text "null" is shown as the placeholder xxx-xx-xxx, while an
        // actual null reference would throw NullPointerException here.
        if (resultDatail.equals("null")) {
            viewHolder.result.setText("xxx-xx-xxx");
        } else {
            viewHolder.result.setText(resultDatail);
        }
        // Only the exact text "Bid is Closed For Today" gets the #f6ee19 color; every other status
        // is drawn in white. Both branches show the status text unchanged.
        if (openOrClose.equals("Bid is Closed For Today")) {
            viewHolder.tvBidOpenOrClose.setText(openOrClose);
            viewHolder.tvBidOpenOrClose.setTextColor(Color.parseColor("#f6ee19"));
        } else {
            viewHolder.tvBidOpenOrClose.setText(openOrClose);
            viewHolder.tvBidOpenOrClose.setTextColor(Color.parseColor("#FFFFFF"));
        }
        return convertView;
    }

    private static class ViewHolder {
        TextView tvMarketName;
        TextView tvOpen_Bids;
        TextView tvClose_Bids;
        TextView tvBidOpenOrClose;
        TextView result;
    }
}
