/*
 * Callback for a date chosen in a picker, or for cancellation.
 */
package com.pelmevo.gamesdk.view;

import android.widget.DatePicker;

public interface DatePickerCallback {
    void onDateSet(DatePicker view, int year, int month, int dayOfMonth);
    void onCancel();
}
