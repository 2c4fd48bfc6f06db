/*
 * Passes the real-name page's outcome to PayActivity. onReturn removes the page through popPage,
 * and onVerified sets result code 104 with the name under "name" and the ID number under "cardid".
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.interfaces.callbacks.IdentityVerifyCallback;

class IdentityResultCallback implements IdentityVerifyCallback {
    final PayActivity activity;
    IdentityResultCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onVerified(String name, String id) {
        Intent intent = new Intent();
        intent.putExtra("name", name);
        intent.putExtra("cardid", id);
        // This only sets the result. The caller receives it when the activity finishes, and this
        // method does not finish it.
        activity.setResult(104, intent);
    }
}
