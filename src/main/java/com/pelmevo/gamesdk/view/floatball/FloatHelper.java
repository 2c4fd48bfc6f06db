/*
 * Shows a floating ball over the activity through its WindowManager and opens one of two mirrored
 * menu panels, one per screen edge. The first getInstance call makes one shared instance, which
 * lasts until destroy. Construction reads the saved side and y from prefs into ballParams, builds
 * the ball and both panels, and wires one click listener per menu entry to both panels. show adds
 * the ball once and afterwards only changes its visibility. The listener classes reach back into
 * the package-visible fields for the activity, params, popup and overlay icon.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class FloatHelper {
    private TextView leftTitle;

    private ImageView leftIcon;

    private View leftGiftHint;

    private TextView rightTitle;

    private ImageView rightIcon;

    private View rightGiftHint;

    private FloatPrefs prefs;

    private int defaultOffset = 20;

    /**
     * True once the ball is attached to windowManager. It decides whether show adds the ball or
     * only reveals it, and whether destroy removes it.
     */
    private boolean ballAdded;

    private boolean ballShown;

    int leftAnimRes;

    int rightAnimRes;

    /**
     * 0 picks upgradeIconRes with its title and makes the account entry open ContainerActivity.
     * Any other value picks centreIconRes and PayActivity.
     */
    int menuType;

    private int upgradeIconRes;

    private int centreIconRes;

    FloatBallView ball;

    /**
     * Overlay shown at the ball's coordinates while the menu is open. It is null whenever no
     * overlay is attached.
     */
    FloatIconView icon;

    PopupWindow popup;

    WindowManager windowManager;

    Activity activity;

    WindowManager.LayoutParams ballParams;

    WindowManager.LayoutParams menuParams;

    View leftPanel;

    View rightPanel;

    Handler handler = new Handler();

    /**
     * destroy clears this, so the next getInstance builds a new helper.
     */
    static FloatHelper instance;

    private DebouncedClickListener ballClickListener = new MenuClickListener(this);

    View.OnClickListener refreshListener = new RefreshClickListener(this);

    View.OnClickListener complaintListener = new ComplaintClickListener(this);

    View.OnClickListener rechargeListener = new RechargeClickListener(this);

    View.OnClickListener accountListener = new AccountClickListener(this);

    public Boolean giftHintVisible;

    /**
     * After the first call the argument is ignored, and the helper keeps its first activity until
     * destroy.
     */
    public static FloatHelper getInstance(Activity activityContext) {
        if (instance == null) {
            instance = new FloatHelper(activityContext);
        }
        return instance;
    }

    /**
     * Order matters: prefs and both param objects must exist before initParams reads and fills
     * them. initParams must also run before initViews hands ballParams to the ball.
     */
    private FloatHelper(Activity activityContext) {
        this.activity = activityContext;
        this.prefs = new FloatPrefs(activityContext);
        this.ballParams = new WindowManager.LayoutParams();
        this.menuParams = new WindowManager.LayoutParams();
        this.windowManager = (WindowManager) activityContext.getSystemService(Context.WINDOW_SERVICE);
        initParams();
        initViews();
    }

    private void initParams() {
        // x and y count from the top-left corner.
        ballParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        ballParams.format = PixelFormat.RGBA_8888;
        // Not focusable and not touch-modal, so key focus stays with the activity and touches
        // outside the ball pass to the window beneath.
        ballParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        ballParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        ballParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        ballParams.gravity = Gravity.TOP | Gravity.LEFT;
        int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        // Stays 0 when the orientation is neither landscape nor portrait, which puts the ball on
        // the left edge.
        int landscapeWidth = 0;
        // Either way x becomes the current screen width. Example: a 1080x2340 screen in landscape
        // gives 2340.
        if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            landscapeWidth = Math.max(screenHeight, screenWidth);
        } else if (this.activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            landscapeWidth = Math.min(screenHeight, screenWidth);
        }
        // Dock on the right edge only when the ball was saved on the right
        if (!this.prefs.isRight()) {
            landscapeWidth = 0;
        }
        this.ballParams.x = landscapeWidth;
        this.ballParams.y = (int) this.prefs.getFloatY();
        // Writing x back keeps the stored value in step with the snapped edge. For example, a
        // right-side ball saved on a narrower screen is rewritten with this screen's width.
        this.prefs.saveFloatX(landscapeWidth);
        ballParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        ballParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.menuParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        menuParams.format = PixelFormat.RGBA_8888;
        menuParams.flags = ballParams.flags;
        menuParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        menuParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        menuParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        menuParams.gravity = Gravity.TOP | Gravity.LEFT;
        menuParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        menuParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Builds the ball with the debounced menu listener and hands it windowManager, ballParams and
     * prefs. It then inflates both panels and looks up drawables and animation styles by name
     * before bindViews runs.
     */
    private void initViews() {
        this.ball = new FloatBallView(this.activity);
        this.ball.setNoDuplicateClickListener(this.ballClickListener);
        this.ball.attach(this.windowManager, this.ballParams, this.prefs);
        this.rightPanel = View.inflate(activity, ResourceUtil.getLayoutId(activity, "trl_float_popup_window_right"), null);
        this.leftPanel = View.inflate(activity, ResourceUtil.getLayoutId(activity, "trl_float_popup_window_left"), null);
        this.centreIconRes = ResourceUtil.getDrawableId(this.activity, "ic_zhuanghu_trl");
        this.upgradeIconRes = ResourceUtil.getDrawableId(this.activity, "ic_zhanghuaq_trl");
        this.rightAnimRes = ResourceUtil.getStyleId(this.activity, "trl_popupWindowRightAnimation");
        this.leftAnimRes = ResourceUtil.getStyleId(this.activity, "trl_popupWindowAnimation");
        bindViews();
    }

    /**
     * Both panels use the same view names, so each entry is found twice and both copies share one
     * listener. The title, icon and gift-hint views are kept for setMenuType and
     * setGiftHintVisible.
     */
    private void bindViews() {
        LinearLayout leftRefresh = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_logout"));
        LinearLayout leftAccount = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_zhanghuaq"));
        LinearLayout leftRecharge = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_chongzhi"));
        LinearLayout leftComplaint = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_tousu"));
        LinearLayout rightRefresh = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_logout"));
        LinearLayout rightAccount = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_zhanghuaq"));
        LinearLayout rightRecharge = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_chongzhi"));
        LinearLayout rightComplaint = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_tousu"));
        leftRefresh.setOnClickListener(this.refreshListener);
        rightRefresh.setOnClickListener(this.refreshListener);
        leftAccount.setOnClickListener(this.accountListener);
        rightAccount.setOnClickListener(this.accountListener);
        leftRecharge.setOnClickListener(this.rechargeListener);
        rightRecharge.setOnClickListener(this.rechargeListener);
        leftComplaint.setOnClickListener(this.complaintListener);
        rightComplaint.setOnClickListener(this.complaintListener);
        this.leftTitle = (TextView) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "tv_zhanghu_trl"));
        this.rightTitle = (TextView) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "tv_zhanghu_trl"));
        this.leftIcon = (ImageView) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "iv_zhanghu_trl"));
        this.rightIcon = (ImageView) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "iv_zhanghu_trl"));
        this.leftGiftHint = this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "view_gift_hint"));
        this.rightGiftHint = this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "view_gift_hint"));
    }

    /**
     * Adds the ball only once, because adding a view that is already in the window manager throws;
     * later calls just make it visible. Every call cancels the ball's pending hide and then
     * schedules it again.
     */
    public void show() {
        if (!this.ballAdded) {
            this.windowManager.addView(this.ball, this.ballParams);
            this.ballAdded = true;
        } else {
            this.ball.setVisibility(View.VISIBLE);
        }
        this.ballShown = true;
        this.ball.cancelHide();
        this.ball.scheduleHide();
    }

    /**
     * Needs bindViews to have run, since it writes the title and icon views found there. Both
     * panels always get the same text and icon.
     */
    public void setMenuType(int type) {
        this.menuType = type;
        if (this.menuType == 0) {
            this.leftTitle.setText("账号升级");
            this.rightTitle.setText("账号升级");
            this.leftIcon.setImageResource(this.upgradeIconRes);
            this.rightIcon.setImageResource(this.upgradeIconRes);
            return;
        }
        this.leftTitle.setText("个人中心");
        this.rightTitle.setText("个人中心");
        this.leftIcon.setImageResource(this.centreIconRes);
        this.rightIcon.setImageResource(this.centreIconRes);
    }

    /**
     * visible must not be null, because it is unboxed for each ternary. Hint views that bindViews
     * found as null are skipped.
     */
    public void setGiftHintVisible(Boolean visible) {
        this.giftHintVisible = visible;
        if (leftGiftHint != null) {
            leftGiftHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (rightGiftHint != null) {
            rightGiftHint.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (ball != null) {
            ball.updateHintVisibility();
        }
    }

    /**
     * Hides the ball instead of removing it, so show can reveal it again without adding it.
     * Dismissing an open popup fires PopupDismissListener, but popup keeps its reference here.
     */
    public void hide() {
        if (this.ballShown) {
            this.ball.setVisibility(View.GONE);
        }
        if (this.popup != null && this.popup.isShowing()) {
            this.popup.dismiss();
        }
        this.ball.cancelHide();
    }

    /**
     * Removes the ball at once if it was added, and clears the shared instance so getInstance
     * starts over. If windowManager or ball is already null, nothing changes.
     */
    public void destroy() {
        if (this.windowManager != null && this.ball != null) {
            if (this.ballAdded) {
                this.windowManager.removeViewImmediate(this.ball);
            }
            this.ball = null;
            this.ballShown = false;
            this.ballAdded = false;
            instance = null;
            this.icon = null;
        }
    }

    /**
     * The dismiss listener set when the menu opened still fires and removes the overlay after its
     * delay. Nulling popup means the next ball tap builds a fresh menu.
     */
    public void dismissPopup() {
        if (this.popup != null) {
            this.popup.dismiss();
            this.popup = null;
        }
    }
}
