package com.pelmevo.gamesdk.interfaces;

/**
 * 游戏退出结果回调
 */
public interface OnGameExitListener {
    /**
     * 游戏退出事件回调
     * @param resultCode 退出结果码
     */
    void onEvent(int resultCode);
}
