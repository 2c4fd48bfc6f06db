/*
 * Turns provider bank codes into display names once, at construction, and colours each row as it
 * is drawn. Names keep the order of the codes, so a row's position is the index of its code in the
 * array passed in.
 */
package com.calnolor.hyshortpay.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnolor.hyshortpay.api.ShortPayApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists banks by name, from the provider's bank codes, one row each in the screen's colours.
 */
public class BankListAdapter extends ArrayAdapter<String> {
    private final int itemBackground;
    private final int itemTextColor;

    public BankListAdapter(Context context, String[] bankCodes, int itemBackground, int itemTextColor) {
        this(context, bankNames(bankCodes), itemBackground, itemTextColor);
    }

    protected BankListAdapter(Context context, List<String> labels, int itemBackground, int itemTextColor) {
        super(context, android.R.layout.simple_list_item_1, labels);
        this.itemBackground = itemBackground;
        this.itemTextColor = itemTextColor;
    }

    private static List<String> bankNames(String[] bankCodes) {
        List<String> names = new ArrayList<>();
        for (String code : bankCodes) {
            // Each code must be an integer string, otherwise Integer.parseInt throws
            // NumberFormatException.
            names.add(ShortPayApi.getInstance().bankName(Integer.parseInt(code)));
        }
        return names;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root view of simple_list_item_1 is a TextView, so the cast holds for this layout.
        TextView row = (TextView) super.getView(position, convertView, parent);
        // Set on every call because a row recycled through convertView may be reused here.
        row.setBackgroundColor(itemBackground);
        row.setTextColor(itemTextColor);
        return row;
    }
}
