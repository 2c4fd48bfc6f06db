/*
 * Watches the account-name field of AccountLoginView. The trimmed text decides loginEnabled, and
 * on every edit the login button is recomputed from loginEnabled and accountValid, which this
 * watcher only reads.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

/**
 * The clear button shows while a name is typed. A name enables login, which the button takes once
 * the password is valid too.
 */
class LoginPhoneWatcher extends SimpleTextWatcher {
    final AccountLoginView owner;

    LoginPhoneWatcher(AccountLoginView view) {
        owner = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.loginEnabled = s.toString().trim().length() > 0;
        owner.clearButton.setVisibility(owner.loginEnabled ? View.VISIBLE : View.GONE);
        owner.loginButton.setEnabled(owner.loginEnabled && owner.accountValid);
    }
}
