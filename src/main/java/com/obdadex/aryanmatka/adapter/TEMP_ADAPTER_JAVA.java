/*
 * Shows one row per PointsModels entry, with its point label and an editable amount, using the
 * layout id passed to the constructor. Each bind writes the model's amount into the EditText. It
 * then attaches a new TextWatcher helper built on the list and that field, so later edits go
 * through the watcher.
 */
package com.obdadex.aryanmatka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.helper.TextWatcher;
import com.obdadex.aryanmatka.models.PointsModels;

import java.util.ArrayList;

public class TEMP_ADAPTER_JAVA extends ArrayAdapter<PointsModels> {

    ArrayList<PointsModels> arrayListMarket = new ArrayList<>();
    int resource;
    private Context mContext;

    public TEMP_ADAPTER_JAVA(Context c, int resource, ArrayList<PointsModels> arrayList) {
        // The superclass receives no list, so getCount below counts arrayListMarket instead.
        super(c, resource);
        mContext = c;
        arrayListMarket = arrayList;
        // The layout must contain etAmount and tvPoint, which are looked up only when a row is
        // first inflated.
        this.resource = resource;
    }

    @Override
    public int getCount() {
        return arrayListMarket.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(resource, parent, false);
            holder = new ViewHolder();
            holder.etAmount = view.findViewById(R.id.etAmount);
            holder.tvPoint = view.findViewById(R.id.tvPoint);
        } else {
            holder = (ViewHolder) view.getTag();
        }


        // Stores the row's current position on the field as its tag before the new watcher is
        // built for it.
        holder.etAmount.setTag(position);
        holder.tvPoint.setText(arrayListMarket.get(position).getPoint());
        // A reused row drops the watcher of its earlier bind, so one watcher serves each row.
        holder.etAmount.removeTextChangedListener(holder.watcher);
        // Runs after the old watcher is removed and before the new one is added, so this
        // programmatic text change reaches no watcher.
        holder.etAmount.setText("" + arrayListMarket.get(position).getAmount());
        holder.watcher = new TextWatcher(arrayListMarket, holder.etAmount, mContext);
        holder.etAmount.addTextChangedListener(holder.watcher);
        // Tagging the view on every bind keeps the holder retrievable when this view comes back as
        // convertView.
        view.setTag(holder);

        return view;
    }

    private class ViewHolder {

        TextView tvPoint;
        EditText etAmount;
        TextWatcher watcher;
    }
}
