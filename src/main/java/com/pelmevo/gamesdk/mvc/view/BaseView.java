/*
 * The base class for the SDK's pages. Subclasses inflate rootView in their constructors and may
 * set contentView, and the host reads both through the getters. onBack leads into the cancelPay
 * hook, which does nothing here. bindInputView and showInputError are helpers that subclasses call
 * once their views exist.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.utils.SoftKeyboardListener;
import com.pelmevo.gamesdk.utils.SoftKeyboardStateHelper;

/**
 * A page shown by BaseActivity: its inflated root, the panel that animates in, and the shared
 * keyboard and input-error helpers.
 */
public class BaseView {
    protected LayoutInflater inflater;
    protected View rootView;
    protected View contentView;
    protected View view;
    protected View lineView;
    protected ProgressListener progressListener;

    public BaseView() {
    }

    public View getView() {
        return rootView;
    }

    public View getRootView() {
        return rootView;
    }

    public View getContentView() {
        // If contentView was never set, rootView is returned instead, so a page that inflates only
        // a root still has a panel to show.
        return contentView != null ? contentView : rootView;
    }

    public View getLineView() {
        return lineView;
    }

    public View getExtraView() {
        return null;
    }

    public View getFooterView() {
        return null;
    }

    public View getTitleView() {
        return null;
    }

    public void onBack() {
        cancelPay();
    }

    public void onBackPressed() {
    }

    public void cancelPay() {
    }

    /**
     * Moves root up while the soft keyboard covers input, and back down when it hides.
     */
    protected void bindInputView(final View root, final TextView input, final int extraPx) {
        new SoftKeyboardStateHelper(root).addListener(new SoftKeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight, int visibleBottom) {
                int[] location = new int[2];
                input.getLocationInWindow(location);
                // covered is how far the input's bottom edge plus extraPx lies below the visible
                // area. For example, an input top of 900, height 100, extraPx 0 and visibleBottom
                // 800 give 200, so root's content scrolls by 200. A zero or negative result leaves
                // root where it is.
                int covered = location[1] + input.getHeight() + extraPx - visibleBottom;
                if (covered > 0) {
                    root.scrollTo(0, covered);
                }
            }

            @Override
            public void onKeyboardHidden() {
                root.scrollTo(0, 0);
            }
        });
    }

    protected void showInputError(EditText input, String message) {
        // The error is set before focus is requested, so the error popup appears on the field that
        // now has focus.
        input.setError(message);
        input.requestFocus();
    }
}
