package com.pelmevo.gamesdk.interfaces;

/**
 * 支付回调接口
 *
 */
public interface PayBackListener {
    /**
     * 游戏对应支付结果
     * @param code 结果码
     * @param errormsg 错误消息
     */
    void payBack(String code,String errormsg);
}
