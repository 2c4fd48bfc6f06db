/*
 * Watches the phone field of PhoneRegisterView. It sets getCodeButton and registerButton and
 * writes phoneFilled for PhoneRegisterCodeWatcher to read. countDownTimer.finished is checked on
 * every edit, so the code button depends on when the user last typed relative to the countdown.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

/**
 * Drives the code and register buttons from the phone field. The format tag is removed first so
 * PhoneEditText's separators do not count toward the 11-character minimum.
 */
class PhoneRegisterPhoneWatcher extends SimpleTextWatcher {
    final PhoneRegisterView registerView;

    PhoneRegisterPhoneWatcher(PhoneRegisterView view) {
        super();
        registerView = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String phoneText = editable.toString().replace(registerView.phoneEditText.getFormatTag(), "");
        // The code button is enabled only after the countdown has finished, so typing during the
        // wait does not reactivate it.
        if (phoneText.length() >= 11 && registerView.countDownTimer.finished){
            registerView.getCodeButton.setEnabled(true);
        } else {
            registerView.getCodeButton.setEnabled(false);
        }
        // Eleven or more stripped characters count as filled, so a 12-digit entry also passes.
        if (phoneText.length() >= 11){
            registerView.phoneFilled = true;
            if (registerView.codeFilled){
                registerView.registerButton.setEnabled(true);
            }
        }else {
            registerView.registerButton.setEnabled(false);
            registerView.phoneFilled = false;
        }
    }
}
