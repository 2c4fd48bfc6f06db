/*
 * Shows a text hint with a user-type icon in its own window at the top of the screen; the window
 * takes no focus or touches. show sets the text and icon, adds the window if needed and calls
 * slideDown. When that 300 ms slide ends, TopHintExitListener waits 1.5 s and TopHintHideTask
 * calls slideUp. The three icons are loaded once in createView, and hide removes the window and
 * drops the cached animations.
 */
package com.pelmevo.gamesdk.view.hint;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * 游客，手机顶部提示
 */
public class TopHint {

    private int hintOffset = 90;
    private Activity activity;//上下文
    private WindowManager.LayoutParams layoutParams;//控件参数
    private WindowManager windowManager;//悬浮窗
    private View rootView;
    private View hintContainer;//控件父布局
    private TextView hintText;//提示文字
    private ImageView userTypeIcon;//用户图片
    private boolean isShowing;//是否显示
    /**
     * Container height plus 66 converted by CommonUtils.toPx. It stays -1 until the first slide
     * computes it and is kept across hide.
     */
    int containerHeight = -1;
    //动画
    TranslateAnimation slideDownAnim;//展开动画
    TranslateAnimation slideUpAnim;//收起动画

    Drawable jjDrawable;
    Drawable phoneDrawable;
    Drawable touristDrawable;

    public TopHint(Activity activity){
        this.activity = activity;
        windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        createView();
    }

    private void slideDown(){
        if (containerHeight == -1) {
            containerHeight = hintContainer.getLayoutParams().height;
            containerHeight += CommonUtils.toPx(this.activity, 66);
        }
        if (this.slideDownAnim == null) {
            // Moves down by the full computed height and stays there, for example from 0 to 300.
            this.slideDownAnim = new TranslateAnimation(0.0F, 0.0F, 0.0F, containerHeight);
            this.slideDownAnim.setFillAfter(true);
        }
        this.slideDownAnim.setDuration(300L);
        // Reattached on each call, so each slide-down schedules its own slide-up.
        this.slideDownAnim.setAnimationListener(new TopHintExitListener(this));
        this.hintContainer.startAnimation(this.slideDownAnim);
    }

    final void slideUp() {
        if (containerHeight == -1) {
            containerHeight = hintContainer.getLayoutParams().height;
            containerHeight += CommonUtils.toPx(this.activity, 66);
        }
        if (slideUpAnim == null) {
            // Starts at the slide-down end and finishes the same distance above rest: 300 to -300.
            slideUpAnim = new TranslateAnimation(0.0F, 0.0F, containerHeight, -containerHeight);
            slideUpAnim.setFillAfter(true);
        }
        this.slideUpAnim.setDuration(300L);
        this.hintContainer.startAnimation(this.slideUpAnim);
    }

    /**
     * Inflates the layout, finds views by resource name and builds the window params; the
     * constructor calls it.
     */
    public void createView(){
        rootView = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "trl_top_floatview_layout"),null,false);
        hintContainer = rootView.findViewById(ResourceUtil.getViewId(activity, "liear_tophint_an_trl"));
        hintText = (TextView)rootView.findViewById(ResourceUtil.getViewId(activity, "tv_tophint_name_trl"));
        userTypeIcon = (ImageView)rootView.findViewById(ResourceUtil.getViewId(activity, "image_tophint_usertype_trl"));
        // All three icons are loaded up front, so show only swaps drawables.
        jjDrawable = this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity, "ic_usertype_jj_trl"));
        phoneDrawable = this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity, "ic_usertype_phone_trl"));
        touristDrawable = this.activity.getResources().getDrawable(ResourceUtil.getDrawableId(activity, "ic_usertype_youke_trl"));
        this.layoutParams = new WindowManager.LayoutParams();
        this.layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        this.layoutParams.format = PixelFormat.RGBA_8888;
        // Input passes through to the activity beneath.
        this.layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        this.layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Only gravity is set; x and y keep their defaults.
        this.layoutParams.gravity = Gravity.TOP;
    }


    /**
     * 显示提示
     * @param text 提示文字
     * @param mUserType 用户类型
     */
    public void show(String text, int mUserType){
        // Looks the text view up again if it is missing; this only helps when rootView exists.
        if(hintText == null){
            if(rootView != null){
                hintText = (TextView)rootView.findViewById(ResourceUtil.getViewId(this.activity,"tv_tophint_name_trl"));
            }
        }
        hintText.setText(text);
        setUserTypeIcon(text, mUserType);
        // Adds the window only once; later shows just update the text and icon and replay the
        // slide.
        if (!this.isShowing) {
            if(windowManager == null){
                windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
            }
            this.windowManager.addView(this.rootView, this.layoutParams);
            this.isShowing = true;
        }
        this.slideDown();
    }


    /**
     * 关闭
     */
    public void hide(){
        // Only removes a window that show added. The animations are rebuilt on the next slide.
        if (isShowing){
            windowManager.removeViewImmediate(rootView);
            slideDownAnim = null;
            slideUpAnim = null;
            isShowing = false;
        }
    }


    public void setUserTypeIcon(String phoneNum, int UserTypeId){
        ImageView localImageView;
        Drawable localDrawable;
        // 0 picks the tourist drawable, 1 the jj one, and any other id the phone one.
        if (UserTypeId == 0){
            localImageView = this.userTypeIcon;
            localDrawable = this.touristDrawable;
        } else if (UserTypeId == 1){
            localImageView = this.userTypeIcon;
            localDrawable = this.jjDrawable;
        } else {
            localImageView = this.userTypeIcon;
            localDrawable = this.phoneDrawable;
        }
        localImageView.setImageDrawable(localDrawable);
    }
}
