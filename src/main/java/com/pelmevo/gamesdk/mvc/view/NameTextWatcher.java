/*
 * Watches the name field of UserUpView, writing nameValid and recomputing submit from both flags
 * on every edit.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

/**
 * The clear button shows while any text is present. Five or more characters marks the name valid;
 * submit is enabled only if the password is valid too.
 */
class NameTextWatcher extends SimpleTextWatcher {
    final UserUpView view;

    NameTextWatcher(UserUpView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable text) {
        String value = text.toString();
        view.clearButton.setVisibility(value.length() > 0 ? View.VISIBLE : View.GONE);
        // The length is not trimmed: three spaces show the clear button, and abcde is the shortest
        // valid name.
        view.nameValid = value.length() >= 5;
        view.submitButton.setEnabled(view.nameValid && view.passwordValid);
    }
}
