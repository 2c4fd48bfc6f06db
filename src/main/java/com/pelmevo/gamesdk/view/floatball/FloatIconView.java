/*
 * An ImageView that shows a floating icon drawable found by name and scaled to fit inside.
 * onMeasure lets the parent measure first, then replaces the result with a fixed 47 dp square, so
 * the measure specs never change its size.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.content.Context;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

public class FloatIconView extends ImageView {
    private Context context;
    private int iconRes;
    private boolean isAttached = false;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private FloatPrefs prefs = null;

    public FloatIconView(Context context) {
        super(context);
        this.context = context;
        // Resolved by name through ResourceUtil instead of a generated R id.
        iconRes = ResourceUtil.getDrawableId(context, "ic_float_no_transparent_trl");
        this.setScaleType(ScaleType.CENTER_INSIDE);
        this.setImageResource(iconRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(CommonUtils.dipToPx(context, 47), CommonUtils.dipToPx(context, 47));
    }


}
