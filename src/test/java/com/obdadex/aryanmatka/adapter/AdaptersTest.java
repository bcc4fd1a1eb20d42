/*
 * Builds adapter rows directly, without an activity, and checks two things: editing a row's amount
 * writes back into the model list the adapter was given, and a row's delete button removes its own
 * item from that list.
 */
package com.obdadex.aryanmatka.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.aryangames.R;
import com.obdadex.aryanmatka.models.MultipleBidsModels;
import com.obdadex.aryanmatka.models.PointsModels;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

    private final Application context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    @Test
    public void anAmountTypedInAPointRowLandsInItsModel() {
        ArrayList<PointsModels> points = new ArrayList<>(Arrays.asList(new PointsModels("128", 0), new PointsModels("137", 5)));

        // Row 1 is built with no recycled view, so it should show the second model's number, 137.
        View row = new TEMP_ADAPTER_JAVA(context, R.layout.row_final_value, points).getView(1, null, parent);
        assertEquals("137", ((TextView) row.findViewById(R.id.tvPoint)).getText().toString());
        ((EditText) row.findViewById(R.id.etAmount)).setText("40");
        // Typing 40 into row 1 changes only the second model; the first keeps 0.
        assertEquals(40, points.get(1).getAmount());
        assertEquals(0, points.get(0).getAmount());

        Temp_Recyclerview_Adapter adapter = new Temp_Recyclerview_Adapter(context, points);
        Temp_Recyclerview_Adapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        // Binding position 0 shows that model's amount of 0 as text.
        assertEquals("0", holder.etAmount.getText().toString());
        holder.etAmount.setText("25");
        assertEquals(25, points.get(0).getAmount());
        // Clearing the field sets the amount back to 0 instead of leaving 25, and row 1's 40 is
        // untouched.
        holder.etAmount.setText("");
        assertEquals(0, points.get(0).getAmount());
        assertEquals(40, points.get(1).getAmount());
    }

    @Test
    public void aBidRowsDeleteRemovesTheBidItShows() {
        ArrayList<MultipleBidsModels> bids = new ArrayList<>();
        for (String panna : new String[] {"128", "137", "146"}) {
            MultipleBidsModels bid = new MultipleBidsModels();
            bid.setPanna(panna);
            bids.add(bid);
        }
        SP_Motor_Adapter adapter = new SP_Motor_Adapter(context, bids);
        SP_Motor_Adapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding position 1 ties the holder to the middle bid, 137.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("137", holder.tvPanna.getText().toString());
        // Delete removes that bound bid from the shared list, leaving 128 and 146 in their order
        // and a count of 2.
        holder.btnDelete.performClick();
        assertEquals(2, adapter.getItemCount());
        assertEquals("128", bids.get(0).getPanna());
        assertEquals("146", bids.get(1).getPanna());
    }
}
