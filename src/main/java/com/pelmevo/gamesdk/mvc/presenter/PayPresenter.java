/*
 * Drives one payment for the pay screen. requestPay posts the order, then PayOrderCallback fills
 * signUrl and payUrl and calls one of the pay methods here. The outcome is written into the shared
 * JjPayResult and reported through PayView. Those pay methods are meaningful only after that
 * callback has run. Several of them cast context to Activity or PayActivity, so the presenter has
 * to be built with that activity.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.content.Context;
import android.os.Bundle;

import com.pribetra.plugin.api.PribetraPlugin;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.SignUrl;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.view.PaymentView;
import com.pelmevo.gamesdk.mvc.views.PayView;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PayPresenter {
    private JjPayResult result;
    Context context;
    PayView view;

    public PayPresenter(Context context, PayView payView, JjPayResult result) {
        this.context = context;
        this.view = payView;
        this.result = result;
    }

    /**
     * 支付成功
     */
    final void onPaySuccess() {
        // Result code 4 marks a completed order and 5 a cancelled one. The code is set even with
        // no view attached, so the caller's JjPayResult still carries the outcome.
        result.setResultCode(4);
        if (view == null) {
            return;
        }
        view.onPayResult(result, "订单完成");
    }

    final void onPayCancel() {
        result.setResultCode(5);
        if (view == null) {
            return;
        }
        view.onPayResult(result, "订单取消");
    }

    /**
     * 代金券支付
     */
    final void payVoucher() {
        // Voucher payments need no third-party step and are reported as successful immediately.
        onPaySuccess();
    }

    /**
     * 支付宝支付
     */
    final void payAli() {
        // The Alipay call blocks, so it runs on its own thread. AlipayResultRunnable later calls
        // onPaySuccess or onPayCancel on the UI thread.
        AlipayTask task = new AlipayTask(this);
        task.start();
    }

    /**
     * hfb_ali：Pribetra 支付宝支付
     */
    final void payHfbAli() {
        // The static PaymentView.payInProgress flag is raised before the plugin takes over with
        // the decrypted payUrl.
        PaymentView.payInProgress = true;
        PribetraPlugin.pay((PayActivity) context, payUrl);
    }

    /**
     * yb_ali 支付
     */
    final void payYbAli() {
    }

    /**
     * hfb_wx 支付
     */
    final void payHfbWeixin() {
        // The view receives payUrl together with the callback URL from the same pay block.
        String pair = payUrl;
        String callbackUrl = signUrl.getData().getPay().getCallbackurl();
        view.onPair(pair, callbackUrl);
    }

    /**
     * WAP支付——打开URL
     */
    final void openWapPayUrl() {
        String cashier = payUrl;
        String callbackUrl = signUrl.getData().getPay().getCallbackurl();
        view.onWarning(cashier, callbackUrl);
    }

    /**
     * yb_wx 支付
     */
    final void payYbWeixin() {
    }

    /**
     * hfb_bank：银行卡快捷支付
     */
    final void payHfbBank() {
        // payUrl needs at least three comma-separated fields. For example, "t1,42,b9" gives tid
        // t1, aid 42 and bn b9. Fewer fields throw ArrayIndexOutOfBoundsException, and a
        // non-numeric second field throws NumberFormatException.
        String[] hfbBankData = payUrl.split(",");
        //bundle中装载着支付支付时需要的数据
        Bundle mBundle = new Bundle();
        mBundle.putString("tid", hfbBankData[0]);
        mBundle.putInt("aid", Integer.parseInt(hfbBankData[1]));
        mBundle.putString("bn", hfbBankData[2]);
        // ShortPayCallback turns the short-pay status into onPaySuccess or onPayCancel.
        HyPayManager.getInstance().start((PayActivity) context, mBundle, new ShortPayCallback(this));
    }

    /**
     * yb_bank 支付
     */
    final void payYbBank() {
    }

    /**
     * Both fields are filled by PayOrderCallback from the latest reply. payUrl holds the decrypted
     * payurl.
     */
    SignUrl signUrl;
    String payUrl;

    public void requestPay(String orderid, String cost, String _voucher, String paymentId) {
        // 请求数据
        Map<String, String> params = new HashMap<>();
        params.put("orderid", orderid);
        params.put("cost", cost);

        params.put("voucher", _voucher);

        params.put("payid", paymentId);
        // The reply goes to PayOrderCallback, which stores signUrl and payUrl and picks the
        // payment route.
        HttpClient.getInstance().postAsync(ApiUrls.payPath, params, null, new PayOrderCallback(this));
    }
}
