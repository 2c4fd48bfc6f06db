/*
 * Passes the row layout and the strings straight to ArrayAdapter, so the layout must itself be a
 * TextView.
 */
package com.calnolor.hyshortpay.ui.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * Spinner rows of plain strings in the given row layout.
 */
public class StringSpinnerAdapter extends ArrayAdapter<String> {

    public StringSpinnerAdapter(Context context, int layoutRes, String[] items) {
        super(context, layoutRes, items);
    }
}
