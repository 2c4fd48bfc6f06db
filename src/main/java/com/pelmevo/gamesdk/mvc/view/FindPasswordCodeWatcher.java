/*
 * Tracks the code field of FindPasswordView and writes codeValid on the holder.
 * FindPasswordPhoneWatcher writes phoneValid on the same holder, and each watcher enables submit
 * only when it sees the other's flag set.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class FindPasswordCodeWatcher extends SimpleTextWatcher {

    final FindPasswordView holder;

    FindPasswordCodeWatcher(FindPasswordView holder) {
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();

        // Any non-empty code counts as valid. Submit turns on only if the phone is valid too, and
        // clearing either field turns it off.
        if (text.length() >= 1) {
            holder.codeValid = true;

            if (holder.phoneValid) {
                holder.submitButton.setEnabled(true);
            }
        } else {
            holder.submitButton.setEnabled(false);
            holder.codeValid = false;
        }
    }
}
