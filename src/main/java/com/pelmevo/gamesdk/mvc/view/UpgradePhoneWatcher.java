/*
 * Watches the phone field of UserUpPhoneView. It sets the get-code button from the number's length
 * and owner.countDownTimer.finished, and submit from phoneValid together with the codeValid that
 * UpgradeCodeWatcher writes.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class UpgradePhoneWatcher extends SimpleTextWatcher {
    final UserUpPhoneView owner;

    UpgradePhoneWatcher(UserUpPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The format tag is removed before counting, so only the entered characters count toward
        // the 11 needed.
        String phone = s.toString().replace(owner.phoneEditText.getFormatTag(), "");
        // The code button is enabled only with a full number and no countdown running.
        if (phone.length() >= 11&&owner.countDownTimer.finished) {
            // While the countdown runs, even a full number leaves the button off. This watcher
            // turns it on again only at the next edit after the timer finishes.
            owner.getCodeButton.setEnabled(true);
        }else {
            owner.getCodeButton.setEnabled(false);
        }
        // Submit is enabled here only if the code is already valid, and disabled whenever the
        // number is too short.
        if (phone.length() >= 11) {
            // A 12-digit entry still counts as valid, since only a minimum of 11 is checked.
            owner.phoneValid=true;
            if (owner.codeValid){
                owner.submitButton.setEnabled(true);
            }
        }else {
            owner.submitButton.setEnabled(false);
            owner.phoneValid=false;
        }
    }
}
