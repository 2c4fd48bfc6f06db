/*
 * One countdown step: it lowers remaining by one interval, sends the new value as the message's
 * int what, and reposts itself only while time remains.
 */
package com.pelmevo.gamesdk.utils;

class TickRunnable implements Runnable {
    final CountdownTimer timer;
    TickRunnable(CountdownTimer timer) {
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.handler.sendEmptyMessage((int) (timer.remaining -= timer.tickInterval));
        if (timer.remaining>0)
            timer.handler.postDelayed(this, timer.tickInterval);
    }
}
