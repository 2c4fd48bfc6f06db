/*
 * Watches the code field of PhoneRegisterView and writes codeFilled. PhoneRegisterPhoneWatcher
 * writes phoneFilled on the same view, so whichever field changes last decides the register
 * button.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

/**
 * Mirrors the phone watcher. Any non-empty code sets codeFilled, and register is enabled only if
 * phoneFilled also holds. An empty field disables register.
 */
class PhoneRegisterCodeWatcher extends SimpleTextWatcher {
    final PhoneRegisterView registerView;

    PhoneRegisterCodeWatcher(PhoneRegisterView view) {
        super();
        registerView = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String codeText = editable.toString();
        if (codeText.length() >= 1){
            registerView.codeFilled = true;
            if (registerView.phoneFilled){
                registerView.registerButton.setEnabled(true);
            }
        }else {
            // The button is disabled even while the phone number is still complete, so clearing
            // the code alone is enough to block register.
            registerView.registerButton.setEnabled(false);
            registerView.codeFilled = false;
        }
    }
}
