/*
 * Reacts to each edit of the new-password field. It passes the text to the strength view and swaps
 * the hint text for the strength row once anything is typed, then back when the field is emptied.
 * It enables confirm at six or more characters.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.text.Editable;
import android.view.View;

import com.pelmevo.gamesdk.view.SimpleTextWatcher;

class ResetPasswordWatcher extends SimpleTextWatcher {
    final ResetPasswordView view;

    ResetPasswordWatcher(ResetPasswordView view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable text) {
        String value=text.toString();
        view.safetyView.setPasswrod(value);
        // The visibility checks make each swap happen once per transition, not on every keystroke.
        if (value.length()>0&&view.describeLayout.getVisibility()==View.GONE) {
            view.describeText.setVisibility(View.GONE);
            view.describeLayout.setVisibility(View.VISIBLE);
        }else if (value.length()<=0&&view.describeText.getVisibility()==View.GONE){
            view.describeText.setVisibility(View.VISIBLE);
            view.describeLayout.setVisibility(View.GONE);
        }
        if (value.length() >= 6) {
            view.confirmButton.setEnabled(true);
        } else {
            view.confirmButton.setEnabled(false);
        }
    }
}
