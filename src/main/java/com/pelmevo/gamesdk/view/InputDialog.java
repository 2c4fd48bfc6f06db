/*
 * Wraps the platform date picker dialog so that one callback object gets both the picked date and
 * the cancel. The constructor adapts the callback to the dialog's date-set and cancel listeners.
 * It then searches the picker's view tree for a text field and keeps it in editText, which stays
 * null when the picker has none.
 */
package com.pelmevo.gamesdk.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;

/**
 * The month filter of the pay records: a date picker that reports the chosen date, or a cancel that
 * clears the filter.
 */
public class InputDialog extends DatePickerDialog {
    /** The picker's first text input, when its style has one; it gives up focus on dismiss. */
    EditText editText;

    public InputDialog(Context context, int theme, final DatePickerCallback callback, int year, int month, int day) {
        super(context, theme, new OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // Year, month and day are passed through unchanged, so the month stays zero-based
                // as DatePicker gives it.
                callback.onDateSet(view, y, m, d);
            }
        }, year, month, day);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling the dialog, for example with the back key, reaches the callback's
                // onCancel.
                callback.onCancel();
            }
        });
        editText = findEditText(getDatePicker());
    }

    /**
     * Searches depth first and returns the first EditText found. A view is checked before its
     * children, and children are checked in index order. Returns null when the tree has none.
     */
    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
