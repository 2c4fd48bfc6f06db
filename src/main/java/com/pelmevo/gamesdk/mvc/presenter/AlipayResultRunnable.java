/*
 * Runs on the UI thread after an Alipay payment returns. It parses the raw result string stored on
 * the AlipayTask and reports either success or cancellation to that task's PayPresenter.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.text.TextUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.alipay.AlipayResult;

class AlipayResultRunnable implements Runnable {
    private final AlipayTask task;

    AlipayResultRunnable(AlipayTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        AlipayResult payResult = new AlipayResult(task.result);
        payResult.getResult();
        // 获取交易状态码
        String status = payResult.getResultStatus();
        payResult.getMemo();
        // Only status "9000" counts as success. Any other value, including null, takes the cancel
        // path, and the toast shows that value, for example 支付失败(6001).
        if (TextUtils.equals(status, "9000")) {
            // 订单完成
            task.presenter.onPaySuccess();
        } else {
            // 订单取消
            task.presenter.onPayCancel();
            PelmevoGamesApi.getInstance().toastShow(String.format("支付失败(%s)", status));
        }
    }
}
