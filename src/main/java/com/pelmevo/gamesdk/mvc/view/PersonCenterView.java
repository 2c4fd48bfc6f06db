/*
 * Builds the personal center screen: account name, phone-binding state, identity status, two
 * customer-service contacts and the usable coupon count. The constructor shows the LoadingDialog
 * and asks PersonCentrePresenter for data. Its PersonView callbacks dismiss the dialog, then
 * either store the returned PersonCentre and fill the views, or swap the content for a retry text
 * that repeats the request when tapped. Row taps are routed to PersonCentreCallback, and
 * setIdentity and refreshBindState let the caller update the screen after identity or binding
 * changes elsewhere.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.interfaces.callbacks.PersonCentreCallback;
import com.pelmevo.gamesdk.mvc.presenter.PersonCentrePresenter;
import com.pelmevo.gamesdk.mvc.views.PersonView;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.utils.SessionManager;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 * 个人中心
 */
public class PersonCenterView extends BaseView implements View.OnClickListener {

    /**
     * The isadult value that counts as verified; any other value shows "未认证".
     */
    static final int RESP_ISADULT = 1;
    RelativeLayout closeLayout;
    RelativeLayout checkRow;
    RelativeLayout reviseRow;
    View bindButton;
    RelativeLayout identityRow;
    TextView accountText, phoneNameText, qqNameText;
    TextView phoneContentText, qqContentText;
    TextView logoutText;
    TextView bindPhoneText;
    TextView couponText;
    TextView retryText;
    private String userName;
    /**
     * Copied from the session user by updateUi and refreshBindState. Type 3 allows unbinding, 1
     * means unbound, and any other value means bound and locked.
     */
    int userType;
    Button childManageButton;
    View contentView;
    TextView identityText;
    ImageView bindIcon;
    RelativeLayout bindUserRow;
    /**
     * Null until the first showPerson call; setIdentity and the identity tap require it to be
     * loaded.
     */
    PersonCentre personCentre;
    RelativeLayout payedRow;
    Context context;
    PersonCentreCallback listener;
    PersonCentrePresenter presenter;
    SessionManager sdkHelper;
    /**
     * Shared with the caller; shown on load and on retry, and dismissed when the presenter reports
     * onRefresh.
     */
    LoadingDialog dialog;

    public PersonCenterView(Context context, PersonCentreCallback listener, LoadingDialog dialog) {
        this.context = context;
        this.listener = listener;
        this.sdkHelper = PelmevoGamesApi.getInstance().getmSessionManager();
        this.dialog = dialog;
        initViews();
        // initViews must run first, because loadData and bindClicks use the views it finds.
        loadData();
        bindClicks();
    }

    private void updateUi(PersonCentre bean) {
        // A null bean leaves every view as it was.
        if (bean == null)
            return;

        // Name and user type come from the session user, not from the bean.
        userName = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getmName();
        accountText.setText(userName);

        userType = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getUserType();
        // Hidden first, so only the locked-binding branch makes the bind-user row visible.
        bindUserRow.setVisibility(View.GONE);
        if (userType == 3) {
            bindPhoneText.setText("解绑");
            bindIcon.setVisibility(View.VISIBLE);
            bindButton.setEnabled(true);
            // mobile is updated only for type 3; otherwise it keeps its earlier value, which is
            // null at first.
            mobile = bean.getData().getMobile();
        } else if (userType == 1) {
            bindPhoneText.setText("未绑定");
        } else {
            bindPhoneText.setText("已绑定");
            //手机号无法解绑(主帐号无法解绑手机号)
            bindUserRow.setVisibility(View.VISIBLE);
            bindIcon.setVisibility(View.GONE);
            bindButton.setEnabled(false);
        }

        identityText.setText(bean.getData().getIsadult() == RESP_ISADULT ? "已认证" : "未认证");
        // The service list needs at least two entries: index 0 fills the phone row and index 1 the
        // second contact row.
        phoneNameText.setText(bean.getData().getService().get(0).getName() + ":");
        phoneContentText.setText(bean.getData().getService().get(0).getContent());
        qqNameText.setText(bean.getData().getService().get(1).getName() + ":");
        qqContentText.setText(bean.getData().getService().get(1).getContent());

        // Compared as a string, so "0" gives the no-coupon text, and any other value, such as "2",
        // goes through showCouponCount.
        if (bean.getData().getVoucher_unused().equals("0")) {
            couponText.setText("无可用代金券");
        } else {
            showCouponCount(bean.getData().getVoucher_unused());
        }
    }

    /**
     * The retry text is inflated from the ViewStub once and then cached, because a ViewStub can be
     * inflated only a single time. A failure message such as "网络异常" becomes "网络异常，点击重试".
     */
    private void showContentOrError(boolean loadResult, String msg) {
        if (loadResult) {
            contentView.setVisibility(View.VISIBLE);
            if (retryText != null)
                retryText.setVisibility(View.GONE);
        } else {
            if (retryText == null) {
                retryText = (TextView) ((ViewStub) rootView.findViewById(ResourceUtil.getViewId(context, "viewstub"))).inflate();
                // Registered once at inflation; onClick can match it only after it exists.
                retryText.setOnClickListener(this);
            }

            if (contentView.getVisibility() == View.VISIBLE) {
                contentView.setVisibility(View.GONE);
            }

            retryText.setVisibility(View.VISIBLE);
            retryText.setText(String.format("%s，点击重试", msg));
        }
    }

    private void initViews() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_personer_layout"), null);

        closeLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi_trl"));
        // The content block that is swapped with the retry text according to the load result.
        contentView = rootView.findViewById(ResourceUtil.getViewId(context, "sll_content_trl"));

        accountText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_account_trl"));
        // 账号安全
        checkRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_check_trl"));
        // 支付明细
        payedRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_payed_trl"));

        bindButton = rootView.findViewById(ResourceUtil.getViewId(context, "rl_bund_trl"));

        identityRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_identi_trl"));

        bindUserRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_bunduser_trl"));

        bindPhoneText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_bund_phone_trl"));

        bindIcon = (ImageView) rootView.findViewById(ResourceUtil.getViewId(context, "imageview3_trl"));

        identityText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_identi_trl"));

        logoutText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_personer_logout_trl"));

        reviseRow = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_revise_trl"));

        couponText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_canse_coupon_trl"));

        phoneNameText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_phone_name_trl"));
        phoneContentText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_phone_content_trl"));
        qqNameText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_qq_name_trl"));
        qqContentText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_qq_content_trl"));

        childManageButton = (Button) rootView.findViewById(ResourceUtil.getViewId(context, "bt_personer_child_mananger"));
    }

    private void loadData() {
        // Shown here and dismissed in onRefresh.
        dialog.show();
        presenter = new PersonCentrePresenter(new PersonView() {

            @Override
            public void onRefresh() {
                if (dialog.isShowing())
                    dialog.dismiss();
            }

            @Override
            public void showPerson(PersonCentre bean) {
                // Stored before updateUi, so later clicks and setIdentity see the loaded data.
                personCentre = bean;
                updateUi(bean);
                showContentOrError(true, "");
            }

            @Override
            public void showError(String err) {
                showContentOrError(false, err);
            }

            @Override
            public void showMessage(String msg) {
                PelmevoGamesApi.getInstance().toastShow(msg);
            }
        });
        presenter.requestPersonCentre();

        // 是否开启创建子用户功能，1开启
        if (PelmevoGamesApi.getInstance().getmSdkConfig().getOpensuser() != 1) {
            childManageButton.setVisibility(View.GONE);
        }
    }

    private void bindClicks() {
        checkRow.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
        reviseRow.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        identityRow.setOnClickListener(this);
        logoutText.setOnClickListener(this);
        childManageButton.setOnClickListener(this);
        bindUserRow.setOnClickListener(this);
        payedRow.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    public void showCouponCount(String msg) {
        // Wraps the count in the sentence that setCouponSpan styles; for example, "3" gives
        // "有3张可用代金券".
        setCouponSpan(String.format("有%s张可用代金券", msg));
    }


    public void setIdentity(String name, String cardId) {

        // Marks the loaded data as verified, while a null name or cardId keeps the stored value.
        // personCentre must already be loaded.
        personCentre.getData().setIsadult(1);
        if (name != null) {
            personCentre.getData().setName(name);
        }
        if (cardId != null) {
            personCentre.getData().setCardid(cardId);
        }
        identityText.setText("已认证");
    }

    @Override
    public View getFooterView() {
        return null;
    }

    /**
     * For "有3张可用代金券", start=0 and end=2. The spans cover [0,1) "有", [1,3) "3张" and [2,len)
     * "张可用代金券", so "张" falls under both the second and third spans. A two-digit count gives
     * end=3.
     */
    public void setCouponSpan(String str) {

        // 可用代金券 有几张
        if (str.contains("有")) {
            int start = str.indexOf("有");
            int end = str.indexOf("张");

            SpannableString spannableString = new SpannableString(str);
            // Style ids are looked up by resource name: trl_text_style2 styles the count span, and
            // trl_text_style styles the text around it.
            int trlTextStyle = ResourceUtil.getStyleId(context, "trl_text_style");
            int trlTextStyle2 = ResourceUtil.getStyleId(context, "trl_text_style2");

            TextAppearanceSpan span = new TextAppearanceSpan(context, trlTextStyle);
            spannableString.setSpan(span, 0, start + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span2 = new TextAppearanceSpan(context, trlTextStyle2);
            spannableString.setSpan(span2, start + 1, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            TextAppearanceSpan span3 = new TextAppearanceSpan(context, trlTextStyle);
            spannableString.setSpan(span3, end, str.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            couponText.setText(spannableString, TextView.BufferType.SPANNABLE);

        } else {
            Logger.logInfo("2:" + str);
            // Text without "有" is shown unstyled.
            couponText.setText(str);
        }
    }

    /**
     * Repeats the binding part of updateUi after a binding change, but reads mobile from the
     * session user, since no new bean is loaded. The identity, service and coupon views are left
     * alone.
     */
    public void refreshBindState() {
        userName = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getmName();
        accountText.setText(userName);

        userType = PelmevoGamesApi.getInstance().getmSessionManager().getUser().getUserType();

        bindUserRow.setVisibility(View.GONE);

        if (userType == 3) {
            bindPhoneText.setText("解绑");
            bindIcon.setVisibility(View.VISIBLE);
            bindButton.setEnabled(true);
            mobile = PelmevoGamesApi.getInstance().getmSessionManager().getUser()
                    .getMobile();

        } else if (userType == 1) {
            bindPhoneText.setText("未绑定");
        } else {

            bindPhoneText.setText("已绑定");
            bindIcon.setVisibility(View.GONE);
            //手机号无法解绑(主帐号无法解绑手机号)
            bindUserRow.setVisibility(View.VISIBLE);
            bindButton.setEnabled(false);
        }

    }

    @Override
    public void onClick(View v) {
        // Handlers are chosen by comparing view ids, so each clickable view needs a distinct id.
        int i = v.getId();

        if (i == closeLayout.getId()) {
            if (listener == null) {
                return;
            } else {
                listener.onReturn();
            }

        } else if (i == checkRow.getId()) {
            listener.onOpenCoupons(personCentre);

        } else if (i == reviseRow.getId()) {
            listener.onOpenRevise();

        } else if (i == bindButton.getId()) {
            // Binding taps are ignored for user type 2. Other types pass the stored mobile, which
            // is written only in the type 3 branches.
            if (userType == 2) {
                return;
            }
            if (listener == null) {
                return;
            } else {
                listener.onOpenBindPhone(mobile);
            }

        } else if (i == identityRow.getId()) {
            if (listener == null) {
                return;
            } else {
                listener.onOpenIdentity(personCentre.getData().getIsadult(), personCentre);
            }

        } else if (i == logoutText.getId()) {
            if (listener == null) {
                return;
            } else {
                listener.onOpenLogout();
            }

        } else if (retryText != null && i == retryText.getId()) {
            // Retry shows the dialog again and reruns the request, and the same PersonView
            // callbacks handle the result.
            dialog.show();
            presenter.requestPersonCentre();

        } else if (childManageButton != null && i == childManageButton.getId()) {
            // 子账号创建
            listener.onOpenChildManager();

        } else if (bindUserRow != null && i == bindUserRow.getId()) {
            listener.onOpenBindUser();

        } else if (payedRow != null && i == payedRow.getId()) {
            // 支付明细
            listener.onOpenRecords();

        }
    }

    /**
     * The phone number passed to onOpenBindPhone.
     */
    private String mobile;
}
