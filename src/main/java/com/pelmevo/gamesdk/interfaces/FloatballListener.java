package com.pelmevo.gamesdk.interfaces;

/**
 * 悬浮球显示隐藏监听
 *
 */
public interface FloatballListener {
    /**
     * Called when the floating ball is shown. Hiding and text messages arrive through the next two
     * methods.
     */
    void onShow();
    void onHide();
    void onMessage(String message);
}
