/*
 * Keeps UserUpView's password flag in step with the field: six or more characters mark it valid
 * and enable submit only if the name is also valid, and anything shorter disables submit.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PasswordTextWatcher extends SimpleTextWatcher {
    final UserUpView owner;

    PasswordTextWatcher(UserUpView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String password = s.toString();
        if (password.length() >= 6) {
            owner.passwordValid=true;
            if (owner.nameValid){
                owner.submitButton.setEnabled(true);
            }
        }else {
            owner.submitButton.setEnabled(false);
            owner.passwordValid=false;
        }
    }
}
