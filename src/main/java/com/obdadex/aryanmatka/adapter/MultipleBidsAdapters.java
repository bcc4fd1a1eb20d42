/*
 * Lists pending bids in an AdapterView, showing each bid's type, panna and points, and lets each
 * row delete its own entry. getView recycles rows through a tag-held ViewHolder and attaches a new
 * delete listener on every call. Because of that, a reused row always deletes the entry it
 * currently shows. Deleting changes the caller's list directly, because the adapter holds it by
 * reference.
 */
package com.obdadex.aryanmatka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.models.MultipleBidsModels;

import java.util.ArrayList;

public class MultipleBidsAdapters extends BaseAdapter {

     ArrayList<MultipleBidsModels> arrayMultipleBids=new ArrayList<>();
    private Context mContext;

    /**
     * Holds the caller's list itself, so removals made below are visible to the caller.
     */
    public MultipleBidsAdapters(Context c, ArrayList<MultipleBidsModels> arrayListBids) {
        mContext = c;
        arrayMultipleBids=arrayListBids;
    }

    @Override
    public int getCount() {
        return arrayMultipleBids.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position as an Integer, not the model stored at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_multiple_bids, null);

            viewHolder.tvSelectType = convertView.findViewById(R.id.tvSelectType);
            viewHolder.tvPanna = convertView.findViewById(R.id.tvPanna);
            viewHolder.tvPoints = convertView.findViewById(R.id.tvPoints);
            viewHolder.btnDelete = convertView.findViewById(R.id.btnDelete);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvSelectType.setText(arrayMultipleBids.get(position).getSelectType());
        viewHolder.tvPanna.setText(arrayMultipleBids.get(position).getPanna());
        viewHolder.tvPoints.setText(arrayMultipleBids.get(position).getPoints());

        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes by object rather than by index, so the first element equal to the one at
                // this position is taken out. notifyDataSetChanged then redraws all rows, and
                // getView binds their listeners to the current positions again.
                arrayMultipleBids.remove(arrayMultipleBids.get(position));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {

        TextView tvSelectType;
        TextView tvPanna;
        TextView tvPoints;
        Button btnDelete;
    }
}
