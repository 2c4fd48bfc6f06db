/*
 * Callbacks for the soft keyboard opening, with its height and visible bottom, and for closing.
 */
package com.pelmevo.gamesdk.utils;

public interface SoftKeyboardListener {
    void onKeyboardShown(int keyboardHeight, int visibleBottom);

    void onKeyboardHidden();
}
