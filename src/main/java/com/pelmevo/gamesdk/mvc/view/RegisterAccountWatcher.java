/*
 * Watches RegisterView's account field. It shows the clear button whenever the field holds text
 * and records whether the account is long enough. It enables the register button only when the
 * password watcher has also marked its field valid.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class RegisterAccountWatcher extends SimpleTextWatcher {
    final RegisterView view;

    RegisterAccountWatcher(RegisterView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable text) {
        String value=text.toString();
        if (value.length()>0) {
            view.clearButton.setVisibility(View.VISIBLE);
        }else {
            view.clearButton.setVisibility(View.GONE);
        }
        // Five characters, counted before trimming, mark the account valid.
        if (value.length() >= 5) {
            view.accountValid=true;
            if (view.passwordValid) {
                view.registerButton.setEnabled(true);
            }
        } else {
            view.registerButton.setEnabled(false);
            view.accountValid=false;
        }
    }
}
