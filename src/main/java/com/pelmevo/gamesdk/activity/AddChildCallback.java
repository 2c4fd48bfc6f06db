/*
 * Ends a PayActivity opened to add a child. A chosen child goes into the result intent under
 * child, with result code 105, before finishAll runs. A cancel runs finishAll without setting a
 * result, so the caller sees the default result.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildUserCallback;

/**
 * Hands the added child back to the child manager that asked for it (request and result 105).
 */
class AddChildCallback implements ChildUserCallback {
    final PayActivity activity;

    AddChildCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildUser(User.ChildUser childUser) {
        activity.setResult(105, new Intent().putExtra("child", childUser));
        activity.finishAll();
    }

    @Override
    public void onCancel() {
        activity.finishAll();
    }
}
