/*
 * Shows the owner's clear button while the ID field has any text and hides it when the field is
 * empty.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class IdentityTextWatcher extends SimpleTextWatcher {
    final IdentityVerifyView owner;

    IdentityTextWatcher(IdentityVerifyView view) {
        owner = view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.toString().length() > 0) {

            owner.clearButton.setVisibility(View.VISIBLE);
        } else {
            owner.clearButton.setVisibility(View.GONE);
        }
    }
}
