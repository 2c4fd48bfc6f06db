/*
 * Shows the service phone numbers fetched for PasswordRetrieveRequest in its view, hiding the
 * empty state before showing anything.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

import java.util.List;

/**
 * 获取服务电话的回调
 */
class ServicePhoneCallback implements ResultCallback {
    private final PasswordRetrieveRequest outer;

    ServicePhoneCallback(PasswordRetrieveRequest outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(final String data) {
        // The string received here is shown as plain text.
        outer.view.hideEmpty();
        outer.view.showText(data);
    }

    @Override
    public void onError(final String content) {
        outer.view.hideEmpty();
        List<String> phones = ResponseParser.parseServicePhones(content);
        // A null list and an empty list both fall back to the fixed not-found text.
        if (phones == null || phones.size() <= 0) {
            outer.view.showText("未找到服务电话！");
        } else {
            // 找到了号码
            outer.view.showList(phones);
        }
    }
}
