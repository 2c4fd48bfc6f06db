/*
 * Routes pay-order events into PayActivity: start and error close all pages, results go to
 * notifyPayResult, and a new order opens another PayActivity page.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.utils.ResourceUtil;

class PayOrderCallback implements com.pelmevo.gamesdk.interfaces.callbacks.PayOrderCallback {
    final PayActivity activity;
    PayOrderCallback(PayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onStart() {
        activity.finishAll();
    }

    @Override
    public void onPayResult(JjPayResult jjPayResult, String code) {
        activity.notifyPayResult(jjPayResult, code);
    }

    @Override
    public void onOrder(Order order) {
        // The order travels as a Serializable extra under "Order" with intent_type 6; request code
        // 103 brings its result back to this activity.
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 6);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Order", order);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 103);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onError(String code, String msg) {
        // resultListener is static and may be unset, so the error is reported only when one is
        // registered; pages close either way.
        if (PayActivity.resultListener != null) {
            PayActivity.resultListener.payBack(code, msg);
        }
        activity.finishAll();
    }
}
