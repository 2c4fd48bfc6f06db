/*
 * Works like the account watcher, for RegisterView's password field: six or more characters set
 * passwordValid, and register is enabled only if accountValid is already true; anything shorter
 * clears the flag and disables the button.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class RegisterPasswordWatcher extends SimpleTextWatcher {
    final RegisterView view;

    RegisterPasswordWatcher(RegisterView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable text) {
        if (text.toString().length() >= 6) {
            view.passwordValid=true;
            if (view.accountValid) {
                view.registerButton.setEnabled(true);
            }
        } else {
            view.registerButton.setEnabled(false);
            view.passwordValid=false;
        }
    }
}
