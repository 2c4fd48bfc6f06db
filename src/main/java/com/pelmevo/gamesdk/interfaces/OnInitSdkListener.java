package com.pelmevo.gamesdk.interfaces;

/**
 *
 * 初始化sdk结果回调
 *
 */
public interface OnInitSdkListener {
    /**
     * 初始化sdk结果事件回调
     * @param resultCode 结果码
     * @param resultStatus 结果码对于初始化阶段子状态
     */
    void onEvent(int resultCode, int resultStatus);
}
