/*
 * Enables the unbind submit button only once the code field holds at least four characters: three
 * keeps it disabled, four enables it.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class CodeLengthWatcher extends SimpleTextWatcher {

    final BindPhoneView owner;

    CodeLengthWatcher(BindPhoneView owner) {
        this.owner = owner;
    }


    @Override
    public void afterTextChanged(Editable s) {
        owner.commitButtonUnbind.setEnabled(s.toString().length() >= 4);
    }
}
