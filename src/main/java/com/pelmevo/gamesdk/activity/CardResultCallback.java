package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.interfaces.callbacks.ConnectCallback;

class CardResultCallback implements ConnectCallback {
    final PayActivity activity;
    CardResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnect() {
        activity.popPage();
    }

    @Override
    public void onMessage(String name, String id) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("cardid", id);
        activity.setResult(104, intent);
    }
}
