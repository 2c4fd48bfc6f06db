/*
 * Reports a real-name verification result to RealNamePresenter's TextPanel. The panel is always
 * hidden first, then its text is set.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 实名认证回调
 */
class RealNameCallback implements ResultCallback {

    private final RealNamePresenter outer;

    RealNameCallback(RealNamePresenter realNamePresenter) {
        outer = realNamePresenter;
    }

    @Override
    public void onSuccess(final String content) {
        if (outer.view == null) {
            return;
        }
        outer.view.onHide();
        outer.view.onText(content);
    }

    /**
     * A body that fails to parse sets code -100 and the message 返回数据为空.
     */
    public int code;
    public String message;

    @Override
    public void onError(final String content) {
        // code, message
        try {
            JSONObject jsonObject = new JSONObject(content);
            // optInt returns 0 when code is absent, so a JSON body without code is handled as
            // success.
            code = jsonObject.optInt("code");
            message = jsonObject.optString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
            code = -100;
            message = "返回数据为空";
        }
        if (outer.view == null) {
            return;
        }
        outer.view.onHide();
        String msg = message;
        // Success shows the panel and replaces the message. Codes 1 to 10 become 系统错误(n); for
        // example, 7 gives 系统错误(7). Every other code, including -100 from a parse failure, keeps
        // the message.
        if (code == 0) {
            outer.view.onShow();
            msg = "实名认证成功";
        } else if (code > 0 && code <= 10) {
            msg = String.format("系统错误(%s)", code);
        }
        outer.view.onText(msg);
    }
}
