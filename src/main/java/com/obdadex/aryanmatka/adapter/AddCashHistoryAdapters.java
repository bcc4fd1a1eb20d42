/*
 * Binds a list of WithdrawHistoryModels to rows of the add-cash history layout for an AdapterView
 * such as a ListView. getView inflates a row only when no recycled view is offered, and caches its
 * four TextViews in a ViewHolder stored as the view's tag. It then fills the row's name, amount,
 * status label and shortened date from the model at that position. The list is held by reference,
 * so changes the caller makes appear once the adapter is notified.
 */
package com.obdadex.aryanmatka.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.models.WithdrawHistoryModels;

import java.util.ArrayList;

public class AddCashHistoryAdapters extends BaseAdapter {

    ArrayList<WithdrawHistoryModels> arrayListAddCashHistory = new ArrayList<>();
    private Context mContext;

    /**
     * Keeps the caller's list itself, not a copy, and replaces the empty list the field starts
     * with.
     */
    public AddCashHistoryAdapters(Context c, ArrayList<WithdrawHistoryModels> arrayList) {
        mContext = c;
        arrayListAddCashHistory = arrayList;
    }

    @Override
    public int getCount() {
        return arrayListAddCashHistory.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the model stored at it.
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
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_add_cash_history, null);

            viewHolder.tvAddCashHistoryName = convertView.findViewById(R.id.tvName);
            viewHolder.tvAddCashHistoryAmount = convertView.findViewById(R.id.tvAmount);
            viewHolder.tvStatus = convertView.findViewById(R.id.tvApproved_declined);
            viewHolder.tvDate = convertView.findViewById(R.id.tvDate);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Keeps only the first ten characters of the date string; a value shorter than ten
        // characters throws StringIndexOutOfBoundsException.
        String Date = arrayListAddCashHistory.get(position).getDate().substring(0, 10);
        Log.e("datexx", "" + Date);
        // A status of exactly "0" shows Approved; any other status value shows Decline.
        if (arrayListAddCashHistory.get(position).getStatus().equals("0")) {
            viewHolder.tvStatus.setText("Approved");
        } else {
            viewHolder.tvStatus.setText("Decline");
        }
        // The literal text "null" in the name is shown as an empty field rather than printed.
        if (arrayListAddCashHistory.get(position).getTvName().equals("null")) {
            viewHolder.tvAddCashHistoryName.setText("");
        } else {
            viewHolder.tvAddCashHistoryName.setText(arrayListAddCashHistory.get(position).getTvName());
        }
        viewHolder.tvAddCashHistoryAmount.setText(arrayListAddCashHistory.get(position).getTvAmount());
        viewHolder.tvDate.setText(Date);
        return convertView;
    }

    private class ViewHolder {
        TextView tvAddCashHistoryName;
        TextView tvAddCashHistoryAmount;
        TextView tvStatus;
        TextView tvDate;
    }
}
