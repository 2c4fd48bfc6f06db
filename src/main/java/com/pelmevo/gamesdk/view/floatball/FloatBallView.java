/*
 * A draggable floating ball shown in a window: an icon plus two small hint dots, one per side.
 * Pressing wakes it and stops the hide timer, and moving more than 5 px drags the window. Release
 * either snaps it to the nearer edge or, if quick and short, fires the click listener. After a
 * snap it turns active, and a 3-second timer later collapses it to a faded, half-shifted idle
 * state. Timer messages go through handler so they run on the main thread. attach must run before
 * any touch, since dragging and snapping use its window manager, params and prefs.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.lang.reflect.Field;
import java.util.Timer;
import java.util.TimerTask;

public class FloatBallView extends RelativeLayout {

    private Activity activity;
    private ImageView iconView;//图片控件
    //icon
    private int iconRes;//悬浮球图标
    private int hintBgRes;//提示图标

    /**
     * Bound to the main looper so messages sent from Timer threads by HideTimerTask run expand or
     * collapse on the UI thread.
     */
    Handler handler = new FloatBallHandler(this, Looper.getMainLooper());

    private View rightEdgeView;//右侧提示
    private View leftEdgeView;//左侧提示

    private Timer hideTimer;
    private TimerTask hideTask;
    private Timer idleTimer;
    private TimerTask idleTask;

    /**
     * Each value is both a mode and a message code: HideTimerTask sends the raw 1 and
     * SnapEndListener sends the raw 3.
     */
    static final int MODE_IDLE = 0x01;
    static final int MODE_DRAG = 0x02;
    static final int MODE_ACTIVE = 0x03;
    /**
     * A tap must end within this many ms; the value is also the snap animation length.
     */
    private static final int TAP_TIME_MS = 250;
    /**
     * Maximum movement in px on each axis between down and up for a release to count as a tap.
     */
    private static final int TAP_DISTANCE_PX = 100;
    int mode = MODE_ACTIVE;

    /**
     * Touch position inside the view at ACTION_DOWN; subtracting it from raw coordinates keeps the
     * finger on the same spot of the ball.
     */
    private float downX;
    private float downY;
    private float upX;
    private float upY;
    private float rawX;
    private float rawY;
    private long downTime;
    private DebouncedClickListener clickListener;

    private boolean isRight;
    private int snapDuration = TAP_TIME_MS;
    private int statusBarHeight;

    private int screenHeight;
    private int screenWidth;
    /**
     * Screen width in px for the current orientation. It is the x the ball docks to on the right,
     * and its half splits left from right.
     */
    private int rightEdge;

    private WindowManager.LayoutParams layoutParams;
    private FloatPrefs prefs;
    private WindowManager windowManager;


    public FloatBallView(Activity activity) {
        super(activity);
        this.activity = activity;
        setGravity(Gravity.CENTER);

        iconRes = ResourceUtil.getDrawableId(activity, "ic_float_light_trl");
        hintBgRes = ResourceUtil.getDrawableId(activity, "trl_gift_hint");

        iconView = new ImageView(activity);
        // A fixed id so the hint dots can align to the icon through RelativeLayout rules.
        iconView.setId(Integer.MAX_VALUE-1000);
        rightEdgeView = new View(activity);
        leftEdgeView = new View(activity);
        rightEdgeView.setVisibility(View.GONE);
        leftEdgeView.setVisibility(View.GONE);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        //添加到悬浮窗控件
        addView(iconView);

        ViewGroup.LayoutParams param = iconView.getLayoutParams();
        param.width = CommonUtils.dipToPx(activity,47);
        param.height = CommonUtils.dipToPx(activity,47);
        iconView.setLayoutParams(param);

        LayoutParams relativeParam = new LayoutParams(
                CommonUtils.dipToPx(activity,6), CommonUtils.dipToPx(activity,6));
        relativeParam.addRule(ALIGN_RIGHT, iconView.getId());
        relativeParam.topMargin = 3;
        addView(rightEdgeView, relativeParam);

        LayoutParams relative1Param = new LayoutParams(
                CommonUtils.dipToPx(activity,6), CommonUtils.dipToPx(activity,6));
        relative1Param.addRule(ALIGN_LEFT, iconView.getId());
        relative1Param.topMargin = 3;
        addView(leftEdgeView, relative1Param);
        leftEdgeView.setBackgroundResource(hintBgRes);
        rightEdgeView.setBackgroundResource(hintBgRes);

        statusBarHeight = getStatusBarHeight(activity);
        iconView.setImageResource(iconRes);

        // Captured once; updateRightEdge picks the larger or smaller of the two, so a rotation
        // needs no re-read.
        screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        updateRightEdge();
    }

    /**
     * Reads the system status bar dimension by reflecting on the internal resource class; returns
     * -1 if any step throws.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = -1;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    private void updateRightEdge() {
        // Landscape takes the longer side and portrait the shorter. Any other orientation leaves
        // rightEdge unchanged, which is 0 before the first match.
        if(this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            rightEdge = Math.max(this.screenHeight, this.screenWidth);
        }else if(this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
        {
            rightEdge = Math.min(this.screenHeight, this.screenWidth);
        }
    }

    private void dispatchClick(){
        // Goes through onClick, not onSingleClick, so the debounce window applies.
        if(clickListener != null){clickListener.onClick(this);}
    }

    private void updatePosition() {
        // Example: raw x 500 with a down x of 20 puts the window at x 480.
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Saves the docked side and position first, then animates x from where the drag left it to 0
     * or rightEdge. PositionUpdateListener moves the window on each frame, and SnapEndListener
     * reactivates the ball and schedules the hide.
     */
    private void snapToEdge() {
        float targetX;
        if (isRight) {
            targetX = (float) rightEdge;
        } else {
            targetX = 0;
        }
        updateHintVisibility();
        prefs.saveFloatX(targetX);
        // Same y that updatePosition last set, so the stored y matches the window.
        prefs.saveFloatY(rawY - downY);
        prefs.saveIsRight(isRight);
        ValueAnimator animator = ValueAnimator.ofFloat((float) layoutParams.x, targetX);
        animator.setDuration(snapDuration);
        animator.addListener(new SnapEndListener(this));
        animator.addUpdateListener(new PositionUpdateListener(this));
        animator.start();
    }

    final void expand() {
        animate().alpha(1).setDuration(0).start();
        // The dot away from the edge, the one updateHintVisibility shows, follows the icon back to
        // zero offset with no delay.
        View conceal = isRight ? leftEdgeView : rightEdgeView;
        float transX = 0;
        conceal.animate().translationX(transX);
        float[] values = new float[]{iconView.getTranslationX(), 0};
        ObjectAnimator animator = ObjectAnimator.ofFloat(iconView, "translationX", values);
        animator.setDuration(0);
        animator.start();
    }

    final void collapse() {
        animate().alpha(0.4f).setDuration(100).start();
        float transX;
        View conceal;
        if (isRight) {
            // Shifts by half the measured icon width toward the docked edge, negative on the left.
            // Example: 141 px measured gives 70 through integer division.
            transX = iconView.getMeasuredWidth() / 2;
            conceal = leftEdgeView;
        } else {
            transX = -(iconView.getMeasuredWidth() / 2);
            conceal = rightEdgeView;
        }
        conceal.animate().translationX(transX);
        float[] values = new float[]{iconView.getTranslationX(), transX};
        ObjectAnimator animator = ObjectAnimator.ofFloat(iconView, "translationX", values);
        animator.addListener(new ModeResetListener(this));
        animator.setDuration(200);
        animator.start();
    }

    public void updateHintVisibility() {
        // A null flag counts as off. When the flag is on, only the dot away from the docked edge
        // shows, so a ball docked left shows the right dot.
        Boolean bln = FloatHelper.getInstance(this.activity).giftHintVisible;
        if ((bln != null) && (bln)) {
            if (!this.isRight) {
                this.rightEdgeView.setVisibility(View.VISIBLE);
                this.leftEdgeView.setVisibility(View.GONE);
            }else{
                this.leftEdgeView.setVisibility(View.VISIBLE);
                this.rightEdgeView.setVisibility(View.GONE);
            }
        } else {
            this.rightEdgeView.setVisibility(View.GONE);
            this.leftEdgeView.setVisibility(View.GONE);
        }
    }

    public void setWindowX(int x) {
        layoutParams.x = x;
        windowManager.updateViewLayout(this, layoutParams);
    }

    /**
     * Must precede touch handling. isRight is restored from prefs so the hint and the collapse
     * direction match the saved side.
     */
    public void attach(WindowManager windowManager, WindowManager.LayoutParams layoutParams, FloatPrefs prefs) {
        this.windowManager = windowManager;
        this.layoutParams = layoutParams;
        this.prefs = prefs;
        this.isRight = prefs.isRight();
    }


    /**
     * Three seconds later the task sends MODE_IDLE through handler, which collapses the ball.
     */
    public void scheduleHide(){
        hideTimer = new Timer();
        hideTask = new HideTimerTask(this);
        hideTimer.schedule(hideTask, 3000);
    }

    /**
     * Cancels both and drops them so a pending collapse doesn't fire; does nothing when none is
     * scheduled.
     */
    public void cancelHide(){
        if(hideTimer != null){
            hideTimer.cancel();
            hideTimer = null;
        }
        if(hideTask != null){
            hideTask.cancel();
            hideTask = null;
        }
    }

    public boolean getIsRight(){
        return isRight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        rawX = event.getRawX();
        rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downTime = System.currentTimeMillis();
                // Refreshes rightEdge in case the orientation changed since the last touch.
                updateRightEdge();
                cancelHide();
                if (mode == MODE_IDLE) {
                    handler.sendEmptyMessage(MODE_ACTIVE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_IDLE) {
                    handler.sendEmptyMessage(MODE_ACTIVE);
                }
                int dx = (int) (event.getX() - downX);
                int dy = (int) (event.getY() - downY);
                // Under 6 px of change on both axes counts as jitter, which keeps taps from
                // turning into drags.
                if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
                    iconView.setImageResource(iconRes);
                    handler.sendEmptyMessage(MODE_DRAG);
                    updatePosition();
                }
                break;
            case MotionEvent.ACTION_UP:
                upX = (int) event.getX();
                upY = (int) event.getY();
                if (mode == MODE_DRAG) {
                    // Integer half of rightEdge. Example: 1920 gives 960, so a release at raw x
                    // 1000 docks right.
                    float halfEdge = rightEdge / 2;
                    if (rawX <= halfEdge) {
                        isRight = false;
                    } else {
                        isRight = true;
                    }
                    snapToEdge();
                } else {
                    // A tap needs both axes under 100 px and a press under 250 ms; a press held
                    // for 300 ms is ignored.
                    if (Math.abs(upX - downX) < TAP_DISTANCE_PX && Math.abs(upY - downY) < TAP_DISTANCE_PX
                            && System.currentTimeMillis() - downTime < TAP_TIME_MS) {
                        dispatchClick();
                    }
                }
                break;
        }
        // Consumes every event so later move and up events keep arriving here.
        return true;
    }

    public void setNoDuplicateClickListener(DebouncedClickListener clickListener){
        this.clickListener = clickListener;

    }




}
