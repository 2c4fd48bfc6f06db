/*
 * Handles real-name check results for an IdentityVerifyView: success sends the masked ID onward,
 * text is shown as a toast, and hide closes the loading dialog.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.mvc.views.TextPanel;

class IdentitySubmitCallback implements TextPanel {
    final IdentityVerifyView owner;

    IdentitySubmitCallback(IdentityVerifyView view) {
        owner = view;
    }

    @Override
    public void onShow() {
        // With no listener it returns before masking. The masking needs an ID of at least 14
        // characters and turns indexes 5 to 13 into five asterisks, so an 18-character ID becomes
        // 14 characters long.
        if (null == owner.listener) {
            return;
        }

        // mask the middle of the ID number before passing it on
        String idCode = owner.idNumber.replace(owner.idNumber.substring(5, 14), "*****");
        owner.listener.onVerified(owner.userName, idCode);
        owner.listener.onReturn();
    }

    @Override
    public void onText(String string) {
        PelmevoGamesApi.getInstance().toastShow(string);
    }

    @Override
    public void onHide() {
        if (owner.loadingDialog.isShowing()) {
            owner.loadingDialog.dismiss();
        }
    }
}
