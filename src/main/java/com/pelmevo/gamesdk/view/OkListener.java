/*
 * Callback fired after ForcedOfflineDialog is dismissed by its ok button.
 */
package com.pelmevo.gamesdk.view;

public interface OkListener {
    void onOk();
}
