/*
 * Lets request code drive a loading dialog and messages. Each onShow should be paired with an
 * onHide so the dialog is not left open.
 */
package com.pelmevo.gamesdk.interfaces;

/**
 * 加载框显示隐藏及提示消息监听
 *
 */
public interface ProgressListener {
    /**
     * Shows the loading dialog. onHide dismisses it, and onMessage shows a toast.
     */
    void onShow();
    void onHide();
    void onMessage(String message);
}
