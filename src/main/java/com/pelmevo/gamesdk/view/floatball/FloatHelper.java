package com.pelmevo.gamesdk.view.floatball;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * Single shared owner of the float ball window, the menu popup, and the overlay icon shown while
 * the menu is open.
 */
public class FloatHelper {
    private TextView leftTitle;

    private ImageView leftIcon;

    private View leftGiftHint;

    private TextView rightTitle;

    private ImageView rightIcon;

    private View rightGiftHint;

    private FloatPrefs prefs;

    private int defaultOffset = 20;

    private boolean ballAdded;

    private boolean ballShown;

    int leftAnimRes;

    int rightAnimRes;

    int menuType;

    private int upgradeIconRes;

    private int centreIconRes;

    FloatBallView ball;

    FloatIconView icon;

    PopupWindow popup;

    WindowManager windowManager;

    Activity activity;

    WindowManager.LayoutParams ballParams;

    WindowManager.LayoutParams menuParams;

    View leftPanel;

    View rightPanel;

    Handler handler = new Handler();

    static FloatHelper instance;

    private DebouncedClickListener ballClickListener = new MenuClickListener(this);

    View.OnClickListener logoutListener = new LogoutClickListener(this);

    View.OnClickListener complaintListener = new ComplaintClickListener(this);

    View.OnClickListener rechargeListener = new RechargeClickListener(this);

    View.OnClickListener accountListener = new AccountClickListener(this);

    public Boolean giftHintVisible;

    /**
     * Only the activity from the first call is used; later arguments are ignored until destroy()
     * clears the instance.
     */
    public static FloatHelper getInstance(Activity activityContext) {
        if (instance == null) {
            instance = new FloatHelper(activityContext);
        }
        return instance;
    }

    private FloatHelper(Activity activityContext) {
        this.activity = activityContext;
        this.prefs = new FloatPrefs(activityContext);
        this.ballParams = new WindowManager.LayoutParams();
        this.menuParams = new WindowManager.LayoutParams();
        // "window" is Context.WINDOW_SERVICE.
        this.windowManager = (WindowManager) activityContext.getSystemService("window");
        initParams();
        initViews();
    }

    private void initParams() {
        WindowManager.LayoutParams ballParams = this.ballParams;
        // Type 2 is TYPE_APPLICATION and format 1 is RGBA_8888. Flags 8, 32 and 1024 are
        // NOT_FOCUSABLE, NOT_TOUCH_MODAL and FULLSCREEN. Gravity 51 is TOP|LEFT, so x and y count
        // from the top-left corner.
        ballParams.type = 2;
        ballParams.format = 1;
        ballParams.flags |= 8;
        ballParams.flags |= 32;
        ballParams.flags |= 1024;
        ballParams.gravity = 51;
        int screenHeight = this.activity.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = this.activity.getResources().getDisplayMetrics().widthPixels;
        int landscapeWidth = 0;
        // Orientation 2 is landscape and 1 is portrait. Either way x becomes the current screen
        // width. Example: a 1080x2340 screen in landscape gives 2340.
        if (this.activity.getResources().getConfiguration().orientation == 2) {
            landscapeWidth = Math.max(screenHeight, screenWidth);
        } else if (this.activity.getResources().getConfiguration().orientation == 1) {
            landscapeWidth = Math.min(screenHeight, screenWidth);
        }
        // Dock on the right edge only when the ball was saved on the right
        if (!this.prefs.isRight()) {
            landscapeWidth = 0;
        }
        this.ballParams.x = landscapeWidth;
        this.ballParams.y = (int) this.prefs.getFloatY();
        // Store the docked x so the saved value matches where the ball actually goes.
        this.prefs.saveFloatX(landscapeWidth);
        WindowManager.LayoutParams ballParams2 = this.ballParams;
        // -2 is WRAP_CONTENT.
        ballParams2.width = -2;
        ballParams2.height = -2;
        this.menuParams.type = 2;
        WindowManager.LayoutParams menuParams2 = this.menuParams;
        menuParams2.format = 1;
        // Starts from the ball's flags, then adds the same three bits, so the menu window behaves
        // like the ball.
        menuParams2.flags = ballParams2.flags;
        WindowManager.LayoutParams menuParams3 = this.menuParams;
        menuParams3.flags |= 8;
        menuParams3.flags |= 32;
        menuParams3.flags |= 1024;
        menuParams3.gravity = 51;
        menuParams3.width = -2;
        menuParams3.height = -2;
    }

    /**
     * The panels must be inflated before bindViews(), which looks up their children.
     */
    private void initViews() {
        this.ball = new FloatBallView(this.activity);
        this.ball.setNoDuplicateClickListener(this.ballClickListener);
        this.ball.attach(this.windowManager, this.ballParams, this.prefs);
        Activity activity2 = this.activity;
        // One panel for each side; the menu picks one by the edge the ball is on.
        this.rightPanel = View.inflate(activity2, ResourceUtil.getLayoutId(activity2, "trl_float_popup_window_right"), null);
        Activity activity3 = this.activity;
        this.leftPanel = View.inflate(activity3, ResourceUtil.getLayoutId(activity3, "trl_float_popup_window_left"), null);
        this.centreIconRes = ResourceUtil.getDrawableId(this.activity, "ic_zhuanghu_trl");
        this.upgradeIconRes = ResourceUtil.getDrawableId(this.activity, "ic_zhanghuaq_trl");
        this.rightAnimRes = ResourceUtil.getStyleId(this.activity, "trl_popupWindowRightAnimation");
        this.leftAnimRes = ResourceUtil.getStyleId(this.activity, "trl_popupWindowAnimation");
        bindViews();
    }

    /**
     * Both panels use the same child ids, so every lookup is per panel and each button gets the
     * same listener on both sides.
     */
    private void bindViews() {
        LinearLayout leftLogout = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_logout"));
        LinearLayout leftAccount = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_zhanghuaq"));
        LinearLayout leftRecharge = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_chongzhi"));
        LinearLayout leftComplaint = (LinearLayout) this.leftPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_tousu"));
        LinearLayout rightLogout = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_logout"));
        LinearLayout rightAccount = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_zhanghuaq"));
        LinearLayout rightRecharge = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_chongzhi"));
        LinearLayout rightComplaint = (LinearLayout) this.rightPanel.findViewById(ResourceUtil.getViewId(this.activity, "ll_tousu"));
        leftLogout.setOnClickListener(this.logoutListener);
        rightLogout.setOnClickListener(this.logoutListener);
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
     * The ball is added to the window manager only once; later calls just make it visible again.
     * Every call restarts the ball's auto-hide.
     */
    public void show() {
        if (!this.ballAdded) {
            this.windowManager.addView(this.ball, this.ballParams);
            this.ballAdded = true;
        } else {
            // 0 is View.VISIBLE.
            this.ball.setVisibility(0);
        }
        this.ballShown = true;
        this.ball.cancelHide();
        this.ball.scheduleHide();
    }

    /**
     * Type 0 shows the account upgrade entry; any other value shows the personal centre.
     * AccountClickListener reads the same field to pick its target.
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
     * visible is unboxed, so it must not be null. Each hint view is checked because a layout may
     * not contain it.
     */
    public void setGiftHintVisible(Boolean visible) {
        this.giftHintVisible = visible;
        View view = this.leftGiftHint;
        if (view != null) {
            view.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        }
        View view2 = this.rightGiftHint;
        if (view2 != null) {
            view2.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        }
        FloatBallView floatBallView = this.ball;
        if (floatBallView != null) {
            floatBallView.updateHintVisibility();
        }
    }

    /**
     * The ball stays attached to the window manager, so show() can simply make it visible again.
     */
    public void hide() {
        if (this.ballShown) {
            this.ball.setVisibility(View.GONE);
        }
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null && popupWindow.isShowing()) {
            this.popup.dismiss();
        }
        this.ball.cancelHide();
    }

    /**
     * Acts only when the window manager and ball exist, so a second call does nothing. Clearing
     * instance makes the next getInstance() build a new helper.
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
     * Dismissing fires PopupDismissListener, which removes the overlay icon later.
     */
    public void dismissPopup() {
        PopupWindow popupWindow = this.popup;
        if (popupWindow != null) {
            popupWindow.dismiss();
            this.popup = null;
        }
    }
}
