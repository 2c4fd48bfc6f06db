/*
 * Watches the code field of UserUpPhoneView and writes codeValid. UpgradePhoneWatcher writes
 * phoneValid on the same owner, and whichever watcher sees both flags set last turns submit on.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class UpgradeCodeWatcher extends SimpleTextWatcher {
    final UserUpPhoneView owner;

    UpgradeCodeWatcher(UserUpPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any non-empty code counts as valid. Submit also needs phoneValid, and clearing the field
        // disables it.
        String code = s.toString();
        if (code.length() >= 1) {
            owner.codeValid=true;
            if (owner.phoneValid){
                owner.submitButton.setEnabled(true);
            }
        }else {
            // Submit is disabled before the flag is cleared, even if the phone number is still
            // complete.
            owner.submitButton.setEnabled(false);
            owner.codeValid=false;
        }
    }
}
