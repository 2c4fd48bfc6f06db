package com.pelmevo.gamesdk.interfaces;

/**
 * 接口请求结果回调
 *
 */
public interface ResultCallback {
    /**
     * 请求成功返回
     * @param response 响应内容
     */
    void onSuccess(String response);

    /**
     * 请求失败返回
     * @param message
     */
    void onError(String message);
}
