/*
 * Counts down on a Handler. TickRunnable subtracts the interval from remaining and sends the
 * result as a message, and TickHandlerCallback turns that message into onTick or, at zero or
 * below, into onFinish. stop returns a timestamp that restore later uses to resume with only the
 * unexpired time left.
 */
package com.pelmevo.gamesdk.utils;

import android.os.Handler;

/**
 * 倒计时通用类
 */
public class CountdownTimer{

    CountdownListener listener;
    /**当前剩余的时间*/
    long remaining;

    long tickInterval;

    public boolean finished = true;
    /**持有Handler对象*/
    Handler handler;

    Runnable ticker = new TickRunnable(this);

    /**以毫秒为单位的倒计时时间*/
    private long duration;

    /** 传入总共的倒计时时间和倒计时间隔时间 */
    public CountdownTimer(long millisInFuture, long countDownInterval){
        duration = millisInFuture;
        tickInterval = countDownInterval;
        remaining = millisInFuture;
        if(handler == null) {
            // The Handler binds to the constructing thread's Looper, so the timer must be built on
            // a thread that has one.
            handler = new Handler(new TickHandlerCallback(this));
        }
    }

    /** 传入总共的倒计时时间,倒计时时间间隔和监听者  */
    public CountdownTimer(long millisInFuture, long countDownInterval, CountdownListener listener) {
        this.listener = listener;
        duration = millisInFuture;
        remaining = millisInFuture;
        tickInterval = countDownInterval;
        if(handler == null) {
            handler = new Handler(new TickHandlerCallback(this));
        }
    }

    /** 启动倒计时 */
    public void start() {
        remaining = duration;
        finished = false;
        // The first tick runs at once and already reports duration minus one interval.
        handler.postDelayed(ticker, 0);
        if(listener != null) {
            listener.onStart();
        }
    }

    /**
     * 重启定时器
     * @param time 上次停止时的时间戳
     */
    public void restore(long time) {
        //经过的时间小于总时长时才继续倒计时
        if(System.currentTimeMillis() - time < duration) {
            // Example: duration 60000, restored 20000 ms after stop returned, leaves remaining at
            // 40000; at 60000 ms or more nothing restarts.
            remaining = duration - (System.currentTimeMillis() - time);

            handler.postDelayed(ticker, 0);
            finished = false;

            if(listener != null) {
                listener.onStart();
            }
        }
    }

    /**
     * 设置倒计时监听者
     */
    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    /**
     * 取消倒计时任务并返回当前时间
     */
    public long stop() {
        handler.removeCallbacks(ticker);
        return System.currentTimeMillis();
    }
}
