/*
 * A RecyclerView version of the points list: each bound row shows a PointsModels point label and
 * its amount in an EditText. Each row's EditText gets a TextWatcher helper built on the shared
 * list and that field. The holder keeps a reference to its watcher so the watcher can be swapped
 * out when the row is rebound to another position.
 */
package com.obdadex.aryanmatka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aryangames.R;
import com.obdadex.aryanmatka.helper.TextWatcher;
import com.obdadex.aryanmatka.models.PointsModels;

import java.util.ArrayList;

public class Temp_Recyclerview_Adapter extends RecyclerView.Adapter<Temp_Recyclerview_Adapter.ViewHolder> {

    private ArrayList<PointsModels> arrayListMarket;
    private Context mContext;

    public Temp_Recyclerview_Adapter(Context c, ArrayList<PointsModels> arrayListMarket) {
        mContext = c;
        this.arrayListMarket = arrayListMarket;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates row_final_value with attachToRoot false; the layout must provide tvPoint and
        // etAmount.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_final_value, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The field's tag is set to the current position on each bind, because a holder can move
        // between positions.
        holder.etAmount.setTag(position);
        holder.tvPoint.setText(arrayListMarket.get(position).getPoint());
        // A rebound row drops the watcher of its earlier bind, so one watcher serves each row.
        holder.etAmount.removeTextChangedListener(holder.watcher);
        // Set after the old watcher is removed and before the new one is added, so this text
        // change triggers neither watcher.
        holder.etAmount.setText(String.valueOf(arrayListMarket.get(position).getAmount()));
        holder.watcher = new TextWatcher(arrayListMarket, holder.etAmount, mContext);
        holder.etAmount.addTextChangedListener(holder.watcher);
    }

    @Override
    public int getItemCount() {
        return arrayListMarket.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvPoint;
        EditText etAmount;
        TextWatcher watcher;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPoint = itemView.findViewById(R.id.tvPoint);
            etAmount = itemView.findViewById(R.id.etAmount);
        }
    }
}
