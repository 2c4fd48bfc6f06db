/*
 * Lazily builds one process-wide toast with a custom layout and reuses it, changing only the text
 * on each show. The Context given to the first getInstance call builds the view, and later
 * contexts are ignored.
 */
package com.melteto.dhxt.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melteto.dhxt.R;

public class ToastHelp {
    private static TextView mTvToast;
    private static Toast toast;
    private static ToastHelp mToastHelp;

    private ToastHelp() {

    }

    private ToastHelp(Context context) {
        View toastRoot = LayoutInflater.from(context).inflate(R.layout.layout_toast,null);
        mTvToast = (TextView) toastRoot.findViewById(R.id.tv_toast);
        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centred, then shifted 400 pixels down from the centre.
        toast.setGravity(Gravity.CENTER, 0, 400);
        toast.setView(toastRoot);
    }

    public static ToastHelp getInstance(Context context) {
        if (mToastHelp == null) {
            mToastHelp = new ToastHelp(context);
        }
        return mToastHelp;
    }

    public void show(String str) {
        // Null or empty text is skipped, so nothing is shown for it.
        if (!TextUtils.isEmpty(str)) {
            mTvToast.setText(str);
            toast.show();
        }
    }

}
