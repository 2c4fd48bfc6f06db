/*
 * Shows the clear icon beside the phone field while it holds any text, and hides it, freeing its
 * space, when the field is empty.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class PhoneClearWatcher extends SimpleTextWatcher {

    final BindPhoneView owner;

    PhoneClearWatcher(BindPhoneView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.clearButton.setVisibility(
                s.toString().length() > 0 ? View.VISIBLE : View.GONE);
    }
}
