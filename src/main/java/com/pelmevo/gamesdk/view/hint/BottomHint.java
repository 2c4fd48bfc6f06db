/*
 * Shows a text hint in its own application window near the bottom centre of the screen; the window
 * takes no focus or touches. showHint waits 500 ms, then BottomHintShowTask sets the text, adds
 * the window if absent and calls slideDown. When that 400 ms slide ends, BottomHintExitListener
 * waits 2.5 s and BottomHintHideTask calls slideUp. The window stays attached until hide removes
 * it.
 */
package com.pelmevo.gamesdk.view.hint;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class BottomHint {

    private int hintOffset = 90;
    private Activity activity;//上下文
    WindowManager.LayoutParams layoutParams;//悬浮布局
    View rootView;
    WindowManager windowManager;//悬浮窗
    private View hintContainer;//提示控件
    TextView hintText;//提示文字
    boolean isShowing;//是否显示
    /**
     * Cached layout height of the container, -1 until the first slide reads it; hide does not
     * reset it.
     */
    int containerHeight = -1;//控件高度

    TranslateAnimation slideDownAnim;//展开动画
    TranslateAnimation slideUpAnim;//收起动画

    public BottomHint(Activity activity){
        this.activity = activity;
        windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        createView();
    }

    final void slideDown() {
        if (containerHeight == -1) {
            containerHeight = hintContainer.getLayoutParams().height;
        }
        if (slideDownAnim == null) {
            // Moves down by twice the height and holds there. Example: a height of 120 slides from
            // 0 to 240.
            slideDownAnim = new TranslateAnimation(0, 0, 0, containerHeight * 2.0F);
            slideDownAnim.setFillAfter(true);
        }
        slideDownAnim.setDuration(400);
        // The listener is reattached on every call, so each slide-down schedules its own slide-up.
        slideDownAnim.setAnimationListener(new BottomHintExitListener(this));
        hintContainer.startAnimation(slideDownAnim);
    }

    final void slideUp() {
        if (containerHeight == -1) {
            containerHeight = hintContainer.getLayoutParams().height;
        }
        if (slideUpAnim == null) {
            // Starts where slide-down stopped and ends one height above the rest position: 240 to
            // -120 for a height of 120.
            slideUpAnim = new TranslateAnimation(0, 0, containerHeight * 2.0F, -containerHeight);
            slideUpAnim.setFillAfter(true);
        }
        slideUpAnim.setDuration(400);
        hintContainer.startAnimation(slideUpAnim);
    }

    /**
     * 创建悬浮view
     * R.layout.trl_bottom_floatview_layout
     */
    public void createView(){
        rootView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "trl_bottom_floatview_layout"),null,false);
        hintContainer = rootView.findViewById(ResourceUtil.getViewId(activity, "liear_tophint_an_trl"));
        hintText = (TextView) rootView.findViewById(ResourceUtil.getViewId(activity, "tv_tophint_name_trl"));

        layoutParams = new WindowManager.LayoutParams();
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable or touchable, so input keeps going to the activity beneath.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // Raised off the bottom by 20% of the screen height: a 2000 px screen gives a y of 400.
        int offset = (int) (activity.getResources().getDisplayMetrics().heightPixels*0.2);
        layoutParams.y = offset;
    }

    /**
     * 显示内容
     * @param text 提示文字
     */
    public void showHint(String text){
        // The Handler binds to the calling thread's looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(new BottomHintShowTask(this, text),500);
    }

    /**
     * 关闭
     */
    public void hide(){
        if (isShowing){
            // The isShowing guard means only an added window is removed. Dropping the animations
            // makes the next show rebuild them.
            windowManager.removeViewImmediate(rootView);
            slideDownAnim = null;
            slideUpAnim = null;
            isShowing = false;
        }
    }

    public void setHintText(String text){
        if (hintText != null){
            hintText.setText(text);
        }
    }

}
