package com.pelmevo.gamesdk.mvc.views;

import java.util.List;

/**
 * 找回密码页面接口
 *
 */
public interface PasswordRetrieveView {
    /**
     * 展示数据列表
     *
     * @param list 数据列表
     */
    void showList(List<String> list);

    /**
     * 展示文本信息
     *
     * @param text 文本内容
     */
    void showText(String text);

    /**
     * 展示错误码详情
     *
     * @param code    错误码
     * @param message 消息
     */
    void showCode(int code, String message, int viewType);

    /**
     * 显示空状态界面
     */
    void showEmpty();

    /**
     * 隐藏空状态界面
     */
    void hideEmpty();
}
