/*
 * Tracks the phone field of FindPasswordView. It sets the get-code button and submit, and writes
 * phoneValid, which FindPasswordCodeWatcher reads. The get-code state also depends on
 * holder.timer, the countdown kept on the same holder.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class FindPasswordPhoneWatcher extends SimpleTextWatcher {

    final FindPasswordView holder;

    FindPasswordPhoneWatcher(FindPasswordView holder) {
        this.holder = holder;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The format tag is stripped so only the typed characters count. Eleven or more counts as
        // a complete number.
        String text = s.toString().replace(holder.phoneEdit.getFormatTag(), "");

        // Get-code is enabled only when the number is complete and no countdown is running.
        if ((text.length() >= 11) && (holder.timer.finished)) {
            holder.getCodeText.setEnabled(true);
        } else {
            holder.getCodeText.setEnabled(false);
        }

        // Submit is enabled only when both flags are set. A short number always disables it.
        if (text.length() >= 11) {
            // A number whose digits are separated by format tags still counts by its digits alone,
            // because the tags were stripped above. A 12-character entry also passes, since only a
            // minimum is checked.
            holder.phoneValid = true;

            if (holder.codeValid) {
                holder.submitButton.setEnabled(true);
            }

        } else {
            holder.submitButton.setEnabled(false);
            holder.phoneValid = false;
        }
    }
}
