/*
 * Shows the same bid rows through a RecyclerView adapter. Each bind fills the type, panna and
 * points, and gives the delete button a listener that removes that index from the caller's list,
 * which is shared by reference.
 */
package com.obdadex.aryanmatka.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aryangames.R;
import com.obdadex.aryanmatka.models.MultipleBidsModels;

import java.util.ArrayList;

public class SP_Motor_Adapter extends RecyclerView.Adapter<SP_Motor_Adapter.ViewHolder> {

    private Context mContext;
    private ArrayList<MultipleBidsModels> arrayMultipleBids;
    public SP_Motor_Adapter(Context c, ArrayList<MultipleBidsModels> arrayListBids) {
        mContext = c;
        arrayMultipleBids = arrayListBids;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.row_multiple_bids, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MultipleBidsModels bid = arrayMultipleBids.get(position);
        holder.tvSelectType.setText(bid.getSelectType());
        holder.tvPanna.setText(bid.getPanna());
        holder.tvPoints.setText(bid.getPoints());

        // The lambda captures the bind-time position. Example: with four bids, deleting index 1
        // leaves three, and notifyItemRangeChanged(1, 3) rebinds the rows now at indices 1 and 2,
        // so their listeners point to their new indices.
        holder.btnDelete.setOnClickListener(v -> {
            arrayMultipleBids.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, arrayMultipleBids.size());
        });
    }

    @Override
    public int getItemCount() {
        return arrayMultipleBids.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvSelectType, tvPanna, tvPoints;
        Button btnDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            tvSelectType = itemView.findViewById(R.id.tvSelectType);
            tvPanna = itemView.findViewById(R.id.tvPanna);
            tvPoints = itemView.findViewById(R.id.tvPoints);
            btnDelete = itemView.findViewById(R.id.btnDelete);
        }
    }
}
