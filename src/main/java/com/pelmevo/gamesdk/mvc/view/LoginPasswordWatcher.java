/*
 * Tracks password length for AccountLoginView. Six or more characters marks the account valid and
 * enables login only when loginEnabled is set; shorter text disables login and clears the flag.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class LoginPasswordWatcher extends SimpleTextWatcher  {
    final AccountLoginView owner;

    LoginPasswordWatcher(AccountLoginView view) {
        owner = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() >= 6) {
            owner.accountValid = true;
            if (owner.loginEnabled) {
                owner.loginButton.setEnabled(true);
            }

        } else {
            owner.loginButton.setEnabled(false);
            owner.accountValid = false;
        }

    }
}
