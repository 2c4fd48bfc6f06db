/*
 * Click handler that drops focus from the input dialog's text field and then dismisses that
 * dialog.
 */
package com.pelmevo.gamesdk.view;

import android.view.View;

class DialogDismissClickListener implements View.OnClickListener{
    final InputDialog dialog;

    DialogDismissClickListener(InputDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.editText.clearFocus();
        dialog.dismiss();
    }
}
