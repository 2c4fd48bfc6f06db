/*
 * Turns each tick message into a listener call. msg.what carries the remaining time, and a value
 * at or below 0 marks the timer finished and calls onFinish. Returning false lets the Handler's
 * own handleMessage run after it.
 */
package com.pelmevo.gamesdk.utils;

import android.os.Handler;
import android.os.Message;

class TickHandlerCallback implements Handler.Callback {
    final CountdownTimer timer;
    TickHandlerCallback(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        long remain = msg.what;
        if(remain <= 0) {
            if (timer.listener != null) {
                timer.finished = true;
                timer.listener.onFinish();
            }
        } else if (timer.listener != null){
            timer.listener.onTick(remain);
        }
        return false;
    }
}
