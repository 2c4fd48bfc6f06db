/*
 * Maps the bank short-pay result back to PayPresenter. Status 1 completes the order; any other
 * status cancels it, including a missing one, which optInt reads as 0.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.calnolor.hyshortpay.listener.HYShortPayCallBack;

import org.json.JSONObject;

class ShortPayCallback implements HYShortPayCallBack {
    final PayPresenter presenter;

    ShortPayCallback(PayPresenter payPresenter) {
        this.presenter = payPresenter;
    }

    @Override
    public void onSuccess(JSONObject mJsonObject) {
        int status = mJsonObject.optInt("status");
        if (status == 1) {
            // 支付成功
            presenter.onPaySuccess();
        } else {
            // 订单取消
            presenter.onPayCancel();
        }
    }
}
