/*
 * Watches a root view's layouts to tell when the soft keyboard opens or closes. The constructor
 * registers the helper on the view's ViewTreeObserver. Each layout pass compares the root height
 * with the visible window frame. When the gap crosses 100 px, keyboardVisible flips and every
 * non-null listener is notified once per change.
 */
package com.pelmevo.gamesdk.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class SoftKeyboardStateHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private final List<SoftKeyboardListener> listeners = new LinkedList<>();
    private final View rootView;
    private int keyboardHeight;
    /**
     * Starts from the constructor flag; a layout that disagrees with it triggers the matching
     * notification.
     */
    private boolean keyboardVisible;

    public SoftKeyboardStateHelper(View activityRootView) {
        this(activityRootView, false);
    }

    public SoftKeyboardStateHelper(View activityRootView, boolean isSoftKeyboardOpened) {
        this.rootView = activityRootView;
        keyboardVisible = isSoftKeyboardOpened;
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    private void notifyKeyboardShown(int keyboardHeight, int visibleBottom) {
        // The height is stored only on opening, so getKeyboardHeight keeps the last opened height
        // after the keyboard closes.
        this.keyboardHeight = keyboardHeight;
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardShown(keyboardHeight, visibleBottom);
            }
        }
    }

    private void notifyKeyboardHidden() {
        for (SoftKeyboardListener listener : listeners) {
            if (listener != null) {
                listener.onKeyboardHidden();
            }
        }
    }

    public void addListener(SoftKeyboardListener listener) {
        listeners.add(listener);
    }

    /**
     * Changes the flag without notifying; the next layout is compared against the new value.
     */
    public void setKeyboardVisible(boolean keyboardVisible) {
        this.keyboardVisible = keyboardVisible;
    }

    public boolean isKeyboardVisible() {
        return keyboardVisible;
    }

    public int getKeyboardHeight() {
        return keyboardHeight;
    }

    public void removeListener(SoftKeyboardListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        // E.g. a 1920 px root with the visible frame from 0 to 1100 gives 820, read as an open
        // keyboard.
        final int keyboardHeight = rootView.getRootView().getHeight() - (r.bottom - r.top);
        Logger.logError("SoftKeyboardStateHelper", "heightDiff:" + keyboardHeight);


        // A gap of exactly 100 changes nothing, and repeated layouts in the same state send no
        // further calls.
        if (!keyboardVisible && keyboardHeight > 100) {
            keyboardVisible = true;
            notifyKeyboardShown(keyboardHeight, r.bottom);
        } else if (keyboardVisible && keyboardHeight < 100) {
            keyboardVisible = false;
            notifyKeyboardHidden();
        }
    }
}
