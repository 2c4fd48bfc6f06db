/*
 * Shows ReviseView's clear button while the old-password field holds any text and hides it when
 * the field is empty, so the button appears only when there is something to clear.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class ReviseWatcher extends SimpleTextWatcher {
    final ReviseView view;

    ReviseWatcher(ReviseView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable text) {
        String value = text.toString();
        if (value.length() > 0) {
            view.clearButton.setVisibility(View.VISIBLE);
        } else {
            view.clearButton.setVisibility(View.GONE);
        }
    }
}
