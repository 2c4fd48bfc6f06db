/*
 * Forwards a click to onSingleClick only when more than DEBOUNCE_MS has passed since the last
 * forwarded click.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {
    public static final int DEBOUNCE_MS = 600;
    private long lastClickTime = 0;

    /**
     * 需要在onSingleClick方法监听
     */
    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTimeMillions = Calendar.getInstance().getTimeInMillis();
        // Dropped clicks don't reset the clock: accepted at 1000, then 1500 is dropped and 1601
        // passes.
        if ((currentTimeMillions - lastClickTime) > DEBOUNCE_MS) {
            lastClickTime = currentTimeMillions;
            onSingleClick(v);
        }
    }
}
