/*
 * Builds and drives the payment sheet. It inflates a landscape or portrait layout, fills it from
 * an Order's data (number, name, price, coupon count, and which of the ali, bank and wx pay
 * entries are enabled), and records the chosen pay id and coupon. Clicks land in onClick, which
 * switches the checked entry, opens the coupon picker through the callback, cancels, or starts
 * payment. Payment starts either by launching the host app's WXEntryActivity for a mini program or
 * by asking PayPresenter to request payment. PaymentWebViewClient drives the embedded WebView,
 * reads and writes this view's package-private fields (loadingDialog, loadFailed, webView,
 * payCallback, order, context), and calls showRequestError and containsReturnUrl.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.activity.WXBackactivity;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.interfaces.callbacks.PayOrderCallback;
import com.pelmevo.gamesdk.mvc.presenter.PayPresenter;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.LoadingDialog;

import java.text.DecimalFormat;

/**
 * Serves as the click listener for every clickable row and button it creates, so onClick tells
 * them apart by comparing view ids.
 */
public class PaymentView extends BaseView implements View.OnClickListener {

    RelativeLayout closeLayout;
    RelativeLayout alipayLayout;
    RelativeLayout bankLayout;
    RelativeLayout wechatLayout;
    RelativeLayout couponLayout;
    RelativeLayout payLayout;

    TextView orderNumText;
    TextView orderNameText;
    TextView orderAmountText;
    ImageView closeButton;
    TextView couponText;
    ImageView alipayCheck;
    ImageView bankCheck;
    ImageView wechatCheck;
    TextView totalAmountText;
    private TextView retryView;
    private TextView errorView;
    private View successView;

    WebView webView;
    /**
     * Set to true by PaymentWebViewClient when the main page fails to load; cancelPay then reports
     * an interrupted request instead of a cancel.
     */
    boolean loadFailed; // 是否加载webview失败
    /**
     * Pay id of the currently checked entry. bindOrder picks the first enabled one, onClick
     * replaces it, and it is passed to requestPay. It stays null when no entry is enabled.
     */
    String payId; // 支付类型

    Context context;

    PayOrderCallback payCallback;
    Order order;

    /**
     * Static, so it is shared by every PaymentView instance. onClick ignores pay clicks while it
     * is true, and initViews resets it to false.
     */
    public static boolean payInProgress; // 是否正在支付
    PayActionListener payListener; // 回调监听
    PayPresenter payPresenter; // P部分

    /**
     * Coupon value in yuan. 0 means no coupon is chosen, and onClick then sends "0" with an empty
     * coupon id.
     */
    private double couponAmount; // 代金券金额
    private String couponId; // 代金券id
    private View divider1;
    private View divider2; // 分割线
    private TextView payPlatformHint;

    LoadingDialog loadingDialog;
    JjPayResult payResult;

    private boolean isLandscape = false; // 标记是否是横竖屏

    /**
     * Substrings that mark a return page. containsReturnUrl reads its length, so it must be
     * assigned before the WebView navigates.
     */
    String[] returnUrlKeywords;

    /**
     * Set to true after the mini-program activity is started and to false on the presenter pay
     * path; static like payInProgress.
     */
    public static boolean miniProgramLaunched; // 标记小程序是否启动

    /**
     * The order of steps matters: initViews must run before initListeners and bindOrder because
     * both use the views it finds, and the presenter is built after payListener so it receives it.
     * The final showStatus(true, "") shows the success view.
     */
    public PaymentView(Context context, PayOrderCallback payCallback, Order order, LoadingDialog loadingDialog, JjPayResult payResult) {
        this.context = context;
        this.payCallback = payCallback;
        this.order = order;
        this.loadingDialog = loadingDialog;
        this.payResult = payResult;
        initViews();
        initListeners();
        payListener = new PayActionListener(this);
        payPresenter = new PayPresenter(this.context, payListener, payResult);
        bindOrder(order);

        showStatus(true, "");
    }

    /**
     * Returns without touching the views when order is null, and only shows a toast when its data
     * is null. The amount is in cents, so 1999 becomes 19.99 and both price labels read ￥19.99.
     */
    void bindOrder(Order order) {
        if (order == null) {
            return;
        }
        this.order = order;
        if (order.getData() == null) {
            PelmevoGamesApi.getInstance().toastShow("创建订单失败");
            return;
        }
        orderNumText.setText(order.getData().getOrderid());
        orderNameText.setText(order.getData().getItem_name());
        double amount = (double) order.getData().getAmount() / 100;

        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        String amountStr = decimalFormat.format(amount);
        orderAmountText.setText("￥" + amountStr);
        totalAmountText.setText("￥" + amountStr);
        // Enabled 0 means no coupon. Otherwise the voucher count is shown, so 3 vouchers give
        // 有3张可用代金券.
        if (order.getData().getVoucher().getEnabled() == 0) {
            couponText.setText("无可用代金券");
        } else {
            // 显示代金券个数
            showCouponCount(order.getData().getVoucher().getVoucherlist().size() + "");
        }

        // Each divider is hidden together with its entry. divider1 is turned on only when ali and
        // at least one later entry are enabled, and divider2 only when bank and wx both are; in
        // the remaining cases a divider keeps its current visibility.
        if (order.getData().getPaylist().getAli().getEnabled() == 0) {
            alipayLayout.setVisibility(View.GONE);
            divider1.setVisibility(View.GONE);
        } else {
            alipayLayout.setVisibility(View.VISIBLE);
            if (order.getData().getPaylist().getBank().getEnabled() == 1 || order.getData().getPaylist().getWx().getEnabled() == 1) {
                divider1.setVisibility(View.VISIBLE);
            }

        }
        if (order.getData().getPaylist().getBank().getEnabled() == 0) {
            bankLayout.setVisibility(View.GONE);
            divider2.setVisibility(View.GONE);
        } else {
            bankLayout.setVisibility(View.VISIBLE);
            if (order.getData().getPaylist().getWx().getEnabled() == 1) {
                divider2.setVisibility(View.VISIBLE);
            }
        }
        if (order.getData().getPaylist().getWx().getEnabled() == 0) {
            wechatLayout.setVisibility(View.GONE);
        } else {
            wechatLayout.setVisibility(View.VISIBLE);
        }

        // The default selection follows the order ali, bank, wx: the first enabled entry sets
        // payId and shows its check mark. With none enabled, the pay button is disabled and greyed
        // out, and a red hint replaces the selector text.
        if (order.getData().getPaylist().getAli().getEnabled() != 0) {
            payId = this.order.getData().getPaylist().getAli().getPayid();
            alipayCheck.setVisibility(View.VISIBLE);
        } else if (order.getData().getPaylist().getBank().getEnabled() != 0) {
            payId = this.order.getData().getPaylist().getBank().getPayid();
            bankCheck.setVisibility(View.VISIBLE);
        } else if (order.getData().getPaylist().getWx().getEnabled() != 0) {
            payId = this.order.getData().getPaylist().getWx().getPayid();
            wechatCheck.setVisibility(View.VISIBLE);
        } else {
            payPlatformHint.setTextColor(Color.parseColor("#ff5b5b"));
            payPlatformHint.setText("由于第三方支付平台支付风险管控！您的支付金额过大！请联系人工客服");
            payLayout.setEnabled(false);
            payLayout.setBackgroundColor(Color.parseColor("#42000000"));
        }

    }

    // 请求失败
    void showRequestError(String desc, int errCode, String failingUrl) {
        // Called by PaymentWebViewClient on a load failure. The failing URL is stored as the error
        // view's tag, so a click on that view can reload it in onClick.
        Logger.logInfo("失败的请求==" + failingUrl);
        createErrorView();
        if (errorView == null || webView == null) {
            return;
        }
        errorView.setTag(failingUrl);
        errorView.setText(String.format("请求异常,请检查网络后点击重试\n错误信息：%s(%s)", desc, errCode));
        RelativeLayout webLayout = (RelativeLayout) this.webView.getParent();

        // index is counted before the removal. With 2 children and errorView not among them, it is
        // added at index 1, just below the last child. When errorView is already a child, the
        // removal shrinks the list and it is re-added at the end.
        int index = webLayout.getChildCount();
        webLayout.removeView(errorView);
        webLayout.addView(errorView, index - 1);
        errorView.setOnClickListener(this);
    }

    // 控制状态变化
    void showStatus(boolean success, String description) {
        // success shows the success view and hides the retry text if it has been created.
        if (success) {
            successView.setVisibility(View.VISIBLE);
            if (retryView != null) {
                retryView.setVisibility(View.GONE);
            }
        } else {
            // The retry text comes from a ViewStub, which can be inflated only once, so it is
            // inflated on the first failure and reused afterwards. Its text is the description
            // followed by 点击重试.
            if (retryView == null) {
                ViewStub viewStub = (ViewStub) rootView.findViewById(ResourceUtil.getViewId(context, "viewstub"));
                retryView = (TextView) viewStub.inflate();
                retryView.setOnClickListener(this);
            }
            if (successView.getVisibility() == View.VISIBLE) {
                successView.setVisibility(View.GONE);
            }
            retryView.setVisibility(View.VISIBLE);
            retryView.setText(String.format("%s，点击重试", description));
        }
    }

    /**
     * 判断包含回退的关键字
     */
    final boolean containsReturnUrl(String url) {
        // Plain substring test against each keyword; it returns true on the first match, and false
        // when none match or the array is empty.
        for (int i = 0; i < returnUrlKeywords.length; i++) {
            String kw = returnUrlKeywords[i];
            if (url.contains(kw)) {
                return true;
            }
        }
        return false;
    }


    /**
     * The layout is chosen once from the current orientation. isLandscape is set before
     * adjustButtonWidths runs, because that method reads it. The same id names are looked up in
     * both layouts.
     */
    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (CommonUtils.isLandscape(context)) { // 判断是否是横屏
            isLandscape = true;
            rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_pay_land_layout"), null);
        } else {
            rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_pay_port_layout"), null);
            isLandscape = false;
        }
        closeLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi_trl"));
        couponLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_coupon_trl"));

        orderNumText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_order_num_trl"));
        orderNameText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_order_name_trl"));
        orderAmountText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_order_amount_trl"));
        // Cast to ImageButton but stored in an ImageView field; only its id and click listener are
        // used.
        closeButton = (ImageButton) rootView.findViewById(ResourceUtil.getViewId(context, "bt_colse_trl"));
        couponText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_yes_no_trl"));

        alipayLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_zhifubao_trl"));
        alipayCheck = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "iv_zhifubao_trl"));

        bankLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_yinlian_trl"));
        bankCheck = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "iv_yinlian_trl"));

        wechatLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_weixin_trl"));
        wechatCheck = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "iv_weixin_trl"));

        totalAmountText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_total_amount_trl"));
        payLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_pay_trl"));

        divider1 = rootView.findViewById(ResourceUtil.getViewId(context, "view_devide1"));
        divider2 = rootView.findViewById(ResourceUtil.getViewId(context, "view_devide2"));
        payPlatformHint = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_pay_pay_platform_seletor_hint"));
        adjustButtonWidths();
        // Both static flags are reset here, so building a new sheet clears state left by an
        // earlier one.
        miniProgramLaunched = false;
        payInProgress = false;

        webView = (WebView) rootView.findViewById(ResourceUtil.getViewId(context, "web_webview_trl"));
        // 0 is a fully transparent color. PaymentWebViewClient turns the background grey when it
        // reports an error.
        webView.setBackgroundColor(0);
        successView = rootView.findViewById(ResourceUtil.getViewId(context, "rl_sucess_trl"));


    }

    /**
     * This view is the single listener. retryView and errorView get it when they are created,
     * since they do not exist yet at this point.
     */
    private void initListeners() {
        alipayLayout.setOnClickListener(this);
        bankLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    /**
     * Detaches the error view from the WebView's parent but keeps the instance, so createErrorView
     * can reuse it.
     */
    private void removeErrorView() {
        if (errorView == null) {
            return;
        }
        if (webView != null) {
            RelativeLayout layout = (RelativeLayout) webView.getParent();
            layout.removeView(errorView);
        }

    }


    /**
     * Built at most once per PaymentView; later calls return at once, and showRequestError only
     * updates its text and tag.
     */
    private void createErrorView() {

        if (null != errorView)
            return;
        errorView = new TextView(context);
        ViewGroup.LayoutParams p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        errorView.setBackgroundColor(Color.parseColor("#E6E6E6"));
        errorView.setLayoutParams(p);
        errorView.setGravity(Gravity.CENTER);

        ColorStateList list = context.getResources().getColorStateList(ResourceUtil.getColorId(context, "trl_color_abc_list_selector_holo_light"));
        errorView.setTextColor(list);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /*
   * 显示优惠券个数
   * @param couponCount
   * */
    public void showCouponCount(String couponCount) {
        showCouponHint(String.format("有%s张可用代金券", couponCount));
    }

    /*
    * 已选择代金券，显示金额
    * @param amount 代金券金额
    * */
    public void selectCoupon(String voucherid, double amount) {
        couponId = voucherid;
        couponAmount = amount;
        String amountStr;
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        amountStr = decimalFormat.format(amount);
        couponText.setText("已选代金券" + "￥" + amountStr);

        double price = (double) order.getData().getAmount() / 100;
        amount = price - amount;
        if (amount <= 0) {
            amountStr = decimalFormat.format(0);
            totalAmountText.setText("￥" + amountStr);
        } else {
            amountStr = decimalFormat.format(amount);
            totalAmountText.setText("￥" + amountStr);
        }


    }

    @Override
    public View getTitleView() {
        return null;
    }

    /*
* 显示优惠券信息
* */
    public void showCouponHint(String msg) {
        // Messages containing 有 get three styled ranges based on the first 有 and 张. For 有3张可用代金券,
        // 有 is at 0 and 张 at 2, so trl_text_style covers 0 to 1, trl_text_style2 covers 1 to 3,
        // and trl_text_style again covers 2 to the end. Other messages are logged and set as plain
        // text.
        if (msg.contains("有")) {
            int startIndex = msg.indexOf("有");
            int endIndex = msg.indexOf("张");
            SpannableString spannableString = new SpannableString(msg);
            int colorSpanStyle = ResourceUtil.getStyleId(context, "trl_text_style");
            int colorSpanStyle2 = ResourceUtil.getStyleId(context, "trl_text_style2");
            TextAppearanceSpan colorSpan = new TextAppearanceSpan(context, colorSpanStyle);
            TextAppearanceSpan colorSpan2 = new TextAppearanceSpan(context, colorSpanStyle2);
            spannableString.setSpan(colorSpan, 0, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(colorSpan2, startIndex + 1, endIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new TextAppearanceSpan(context, colorSpanStyle), endIndex, msg.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponText.setText(spannableString, TextView.BufferType.SPANNABLE);
        } else {
            Logger.logInfo("2:" + msg);
            couponText.setText(msg);
        }
    }

    /**
     * 横屏支付控件长度适配
     */
    public void adjustButtonWidths() {
        // Applies only in landscape: each of the three entries gets a third of the screen width
        // less 52 dp. On a 1920 px screen where 52 dp converts to 156 px, each entry is (1920 -
        // 156) / 3 = 588 px. The casts require the entries' parent in the landscape layout to be a
        // LinearLayout.
        if (isLandscape) {
            LinearLayout.LayoutParams alipayParams = (LinearLayout.LayoutParams) alipayLayout.getLayoutParams();
            alipayParams.width = (CommonUtils.getScreenWidth(context) - CommonUtils.dipToPx(context, 52)) / 3;
            alipayLayout.setLayoutParams(alipayParams);
            LinearLayout.LayoutParams bankParams = (LinearLayout.LayoutParams) bankLayout.getLayoutParams();
            bankParams.width = (CommonUtils.getScreenWidth(context) - CommonUtils.dipToPx(context, 52)) / 3;
            bankLayout.setLayoutParams(bankParams);
            LinearLayout.LayoutParams wechatParams = (LinearLayout.LayoutParams) wechatLayout.getLayoutParams();
            wechatParams.width = (CommonUtils.getScreenWidth(context) - CommonUtils.dipToPx(context, 52)) / 3;
            wechatLayout.setLayoutParams(wechatParams);
        }
    }

    /**
     * Turns on JavaScript, script-opened windows and DOM storage, and routes navigation through
     * webViewClient. That field is already set, since field initializers run before the
     * constructor body.
     */
    protected void initWebView() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Holds a back reference to this view, through which it reads and updates the view's dialog,
     * flags and WebView.
     */
    WebViewClient webViewClient = new PaymentWebViewClient(this);

    /**
     * 取消支付，返回错误回调
     */
    @Override
    public void cancelPay() {
        // Acts only when the WebView is hidden or its load has failed; otherwise a close click
        // does nothing. While payInProgress is true, only onStart is called and no result is sent.
        if (webView.getVisibility() != View.VISIBLE || loadFailed) {
            if (payInProgress) {
                payCallback.onStart();
            } else {
                JjPayResult result = new JjPayResult();
                if (order.getData() != null) result.setOrderid(order.getData().getCporder());
                // Result code 5 carries the cporder id when the order has data. After a load
                // failure the reason is "请求中断" and the WebView is destroyed; otherwise the reason
                // is "取消支付". onStart follows in both cases.
                result.setResultCode(5);
                if (loadFailed) {
                    if (payCallback != null) {
                        payCallback.onPayResult(result, "请求中断");
                    }
                    webView.destroy();//销毁WebView
                } else {
                    if (payCallback != null) {
                        payCallback.onPayResult(result, "取消支付");
                    }
                }
                if (payCallback != null) {
                    payCallback.onStart();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id. The three entry branches keep exactly one check mark visible and
        // update payId only when order data exists. retryView and errorView are compared only when
        // not null, because they are created lazily.
        int viewId = view.getId();
        if (viewId == alipayLayout.getId()) {
            alipayCheck.setVisibility(View.VISIBLE);
            if (order.getData() != null) payId = this.order.getData().getPaylist().getAli().getPayid();
            bankCheck.setVisibility(View.GONE);
            wechatCheck.setVisibility(View.GONE);
        } else if (viewId == bankLayout.getId()) {
            bankCheck.setVisibility(View.VISIBLE);
            if (order.getData() != null) payId = this.order.getData().getPaylist().getBank().getPayid();
            alipayCheck.setVisibility(View.GONE);
            wechatCheck.setVisibility(View.GONE);
        } else if (retryView != null && viewId == retryView.getId()) {
            // 重试视图点击不做处理
        } else if (viewId == wechatLayout.getId()) {
            wechatCheck.setVisibility(View.VISIBLE);
            if (order.getData() != null) payId = this.order.getData().getPaylist().getWx().getPayid();
            alipayCheck.setVisibility(View.GONE);
            bankCheck.setVisibility(View.GONE);
        } else if (viewId == closeLayout.getId()) {
            cancelPay();
        } else if (viewId == couponLayout.getId()) {
            if (payCallback == null) {
                return;
            }
            // 开启代金券View
            payCallback.onOrder(order);
        } else if (viewId == payLayout.getId()) {//防止连续点击
            // The static flag blocks repeat taps on any sheet while a payment is marked in
            // progress. The order check guards the getData calls below.
            if (payInProgress == true) { //防止点击过快
                return;
            }
            if (order == null || order.getData() == null) { //一定要判断orderInfo是否异常
                return;
            }
            loadingDialog.show();
            // 点击支付
            double amount = (double) order.getData().getAmount() / 100;
            // This mini-program path runs only when wx is the checked entry and its data marks it
            // as a mini program; it never calls the presenter.
            if (wechatCheck.getVisibility() == View.VISIBLE && order.getData().getPaylist().getWx().getIsminiprogram() == 1) {
                String appid = order.getData().getPaylist().getWx().getAppid();
                String userName = order.getData().getPaylist().getWx().getUserName();
                String path = order.getData().getPaylist().getWx().getPath();
                int miniprogramType = order.getData().getPaylist().getWx().getMiniprogramType();
                // The activity class is looked up by name inside the host app's own package, so
                // the host must provide it. When the class is missing, the dialog is closed, a
                // toast is shown and nothing is launched.
                String clsName = this.context.getPackageName() + ".wxapi.WXEntryActivity";
                Intent intent = new Intent();
                try {
                    intent.setClass(this.context, Class.forName(clsName));
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    loadingDialog.dismiss();
                    PelmevoGamesApi.getInstance().toastShow("WXEntryActivity路径反射错误");
                    return;
                }
                intent.putExtra("appid", appid);
                intent.putExtra("userName", userName);
                intent.putExtra("path", path);
                intent.putExtra("miniprogramType", miniprogramType);
                // The static listener field lets the launched activity report back to this view's
                // payListener; it is set before startActivity.
                WXBackactivity.mPayListener = payListener;
                this.context.startActivity(intent);
                miniProgramLaunched = true;
                loadingDialog.dismiss();
                return;
            }
            // Cleared here so that an earlier mini-program launch does not stay flagged when
            // paying through the presenter.
            miniProgramLaunched = false;
            // amount is the undiscounted price in yuan. The coupon is sent in whole cents, so 5.0
            // becomes "500". A coupon covering the whole price takes this first branch.
            if (amount - couponAmount <= 0) { // 使用代金券之后金额小于0
                // Math.round absorbs binary fractions: a coupon of 0.1 gives 10.000000000000002
                // before rounding and "10" after.
                payPresenter.requestPay(order.getData().getOrderid(), Math.round(couponAmount * 100) + "", couponId, payId);
            } else {
                if (couponAmount == 0) {
                    // No coupon chosen: the discount is sent as "0" with an empty coupon id.
                    payPresenter.requestPay(order.getData().getOrderid(), "0", "", payId);
                } else {
                    if ((amount - couponAmount) > 0 && couponAmount > 0) { // 有代金券的情况
                        payPresenter.requestPay(order.getData().getOrderid(), Math.round(couponAmount * 100) + "", couponId, payId);
                    }
                }
            }
        } else if (errorView != null && viewId == errorView.getId()) {
            // The tag set by showRequestError holds the failing URL. The error view is removed
            // first so the WebView shows while it reloads.
            removeErrorView();
            if (webView != null) {
                webView.loadUrl((String) errorView.getTag());
            }
        } else if (viewId == closeButton.getId()) {
            // Closing reports onError with both order ids and then destroys the WebView, so this
            // sheet's WebView cannot load again.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            payCallback.onError(order.getData().getOrderid(), order.getData().getCporder());
            webView.destroy();
        }
    }
}
