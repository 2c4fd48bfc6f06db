/*
 * Dialog key listener that reports every key event as consumed, so the back key cannot dismiss the
 * forced-offline dialog.
 */
package com.pelmevo.gamesdk.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyBlocker implements DialogInterface.OnKeyListener{
    final ForcedOfflineDialog dialog;

    BackKeyBlocker(ForcedOfflineDialog forcedOfflineDialog) {
        dialog = forcedOfflineDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return  true;
    }
}
