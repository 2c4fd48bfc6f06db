package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.interfaces.callbacks.AmountCallback;

class VoucherResultCallback implements AmountCallback {
    final PayActivity activity;

    VoucherResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.popPage();
    }

    @Override
    public void onAmount(String vocherId, double amount) {
        Intent intent = new Intent();
        intent.putExtra("vocherid", vocherId);
        intent.putExtra("amount", amount);
        activity.setResult(103, intent);
    }
}
