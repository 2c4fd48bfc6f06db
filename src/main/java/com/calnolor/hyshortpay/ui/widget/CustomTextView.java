/*
 * Sets LinkMovementMethod at construction so spans in the text respond to taps; only the
 * layout-inflation constructor exists.
 */
package com.calnolor.hyshortpay.ui.widget;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view whose links (the agreement, the amount details) can be tapped.
 */
public class CustomTextView extends TextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
