package com.obdadex.aryanmatka.helper;

import android.content.Context;
import android.text.Editable;
import android.widget.EditText;

import com.obdadex.aryanmatka.models.PointsModels;

import java.util.ArrayList;

/**
 * Writes the amount typed in a point row's EditText into the PointsModels at the position that
 * the adapter keeps in the EditText's tag.
 */
public class TextWatcher implements android.text.TextWatcher {

    private ArrayList<PointsModels> arrayList;
    private EditText editText;

    public TextWatcher(ArrayList<PointsModels> arrayList, EditText editText, Context context) {
        this.arrayList = arrayList;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int position = (int) editText.getTag();
        String amount = s.toString();
        arrayList.get(position).setAmount(amount.isEmpty() ? 0 : Integer.parseInt(amount));
    }
}
