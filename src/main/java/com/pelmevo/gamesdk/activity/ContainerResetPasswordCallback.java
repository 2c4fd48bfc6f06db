/*
 * Handles the reset password page. A finished reset pops it through popPageWithArgs, passing the
 * phone and new password so the page below receives them. Back pops plainly, and close ends every
 * container screen.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.callbacks.ResetPasswordPageCallback;

class ContainerResetPasswordCallback implements ResetPasswordPageCallback {
    final ContainerActivity activity;
    ContainerResetPasswordCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onReset(String phone, String password) {
        activity.popPageWithArgs(phone, password);
    }

    @Override
    public void onClose() {
        activity.finishAll();
    }
}
