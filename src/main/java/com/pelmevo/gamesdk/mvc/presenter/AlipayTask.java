/*
 * Runs the blocking Alipay PayTask.pay call off the UI thread and stores its result string. It
 * then posts an AlipayResultRunnable back to the UI thread.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

class AlipayTask extends Thread {
    final PayPresenter presenter;
    String result;

    AlipayTask(PayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // presenter.context must be an Activity; otherwise both casts throw ClassCastException.
        PayTask task = new PayTask((Activity) presenter.context);
        result = task.pay(presenter.payUrl, true);
        ((Activity) presenter.context).runOnUiThread(new AlipayResultRunnable(this));
    }
}
