/*
 * Callbacks a CountdownTimer calls on start, on each tick and at the finish.
 */
package com.pelmevo.gamesdk.utils;

public interface CountdownListener {
    /** 动作开始 */
    void onStart();

    /**
     * @param remain 当前剩余时间
     */
    void onTick(long remain);

    /** 倒计时结束 */
    void onFinish();
}
