/*
 * Hosts the SDK's payment and account-centre pages on the BaseActivity page stack. These include
 * payment, coupons, person centre, identity check, phone and account binding, child accounts,
 * records, and the real-name and pay-limit gates. onCreate reads intent_type to choose the first
 * page. Screens opened from these pages send their answers back through onActivityResult, which
 * passes them to the page now on top only if it has the expected type. A payment return (result
 * 4128) sets the shared JjPayResult's code, closes all pages, and reports the order id to the
 * game's OnSDKEventListener.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.PayBackListener;
import com.pelmevo.gamesdk.mvc.view.AddChildView;
import com.pelmevo.gamesdk.mvc.view.BaseView;
import com.pelmevo.gamesdk.mvc.view.BindPhoneView;
import com.pelmevo.gamesdk.mvc.view.BindUserView;
import com.pelmevo.gamesdk.mvc.view.PayLimitView;
import com.pelmevo.gamesdk.mvc.view.ChildManagerView;
import com.pelmevo.gamesdk.mvc.view.CouponDetailView;
import com.pelmevo.gamesdk.mvc.view.CouponListView;
import com.pelmevo.gamesdk.mvc.view.CouponView;
import com.pelmevo.gamesdk.mvc.view.IdentityVerifyView;
import com.pelmevo.gamesdk.mvc.view.PaymentView;
import com.pelmevo.gamesdk.mvc.view.RealNameGateView;
import com.pelmevo.gamesdk.mvc.view.PersonCenterView;
import com.pelmevo.gamesdk.mvc.view.RecordView;
import com.pelmevo.gamesdk.mvc.view.ReviseView;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 *
 * 用于显示充值的子界面
 *
 */
public class PayActivity extends BaseActivity implements ProgressListener {

    private PersonCenterView personCenterView;

    private CouponListView couponListView;

    private IdentityVerifyView identityVerifyView;

    private CouponDetailView couponDetailView;

    private BindPhoneView bindPhoneView;

    private ReviseView reviseView;

    private PaymentView paymentView;

    private CouponView couponView;

    /**
     * Created in onCreate before the first page, since most pages receive it directly.
     */
    private LoadingDialog loadingDialog;

    /**
     * Static and set by the starting code before this activity opens, so every instance shares it.
     */
    static PayBackListener resultListener;

    /**
     * One result object for the activity's lifetime: showPaymentView stores the cporder id in it,
     * PaymentView receives it, and onActivityResult sets its result code before reporting.
     */
    private JjPayResult payResult=new JjPayResult();

    /**
     * Uses the result code as the event id and puts the order id under JConstant.ORDERID; the
     * message is shown in the bottom hint even when there is no listener.
     */
    void notifyPayResult(JjPayResult result,String message) {
        // 派发充值结果
        PelmevoGamesApi mGameManager = PelmevoGamesApi.getInstance();
        OnSDKEventListener listener = mGameManager.getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(JConstant.ORDERID, result.getOrderid());
            listener.onEvent(result.getResultCode(), bundle);
        }
        PelmevoGamesApi.getInstance().getmBottomHint().showHint(message);
    }

    private void showCouponView(Order order) {
        couponView = new CouponView(this, new VoucherResultCallback(this), order);
        this.pushPage(couponView);
    }

    private void showCouponListView(PersonCentre data) {
        couponListView = new CouponListView(this, new CouponListBackCallback(this), this.getSupportFragmentManager(), data);
        this.pushPage(couponListView);
    }

    private void showIdentityVerifyView(PersonCentre data, int type) {
        identityVerifyView = new IdentityVerifyView(this, new IdentityResultCallback(this), data, type, loadingDialog);
        this.pushPage(identityVerifyView);
    }

    public static void setResultListener(PayBackListener e) {
        resultListener = e;
    }

    private void showPaymentView(Order order) {

        // The order must carry data with a cporder, because that id becomes the order id reported
        // later.
        payResult.setOrderid(order.getData().getCporder());
        paymentView = new PaymentView(this, new PayOrderCallback(this), order, loadingDialog,payResult);
        this.pushPage(paymentView);
    }

    private void showBindPhoneView(String mobile) {
        bindPhoneView = new BindPhoneView(this, new BindPhoneResultCallback(this), loadingDialog, mobile);
        this.pushPage(bindPhoneView);
    }

    /**
     * Maps intent_type to the first page; a missing or unknown value (default 0) shows nothing.
     * Types 5, 6, 8 and 12 read serializable extras under the keys pay_data, Order and
     * PersonCentre, and type 13 reads mobile.
     */
    private void handleIntentType() {
        Intent mIntent = this.getIntent();
        int type = mIntent.getIntExtra("intent_type", 0);
        if (type == 7) {
            showPersonCenterView();
        } else if (type == 9) {
            showCouponDetailView();
        } else if (type == 10) {
            showReviseView();
        } else if (type == 4) {
            showRecordView();
        } else if (type == 5) {
            Order order = (Order) this.getIntent().getSerializableExtra("pay_data");
            showPaymentView(order);
        } else if (type == 6) {
            Order order = (Order) this.getIntent().getSerializableExtra("Order");
            showCouponView(order);
        } else if (type == 8) {
            PersonCentre data = (PersonCentre) this.getIntent().getSerializableExtra("PersonCentre");
            showCouponListView(data);
        } else if (type == 12) {
            int uptype = mIntent.getIntExtra("identi_type", 0);
            PersonCentre data = (PersonCentre) this.getIntent().getSerializableExtra("PersonCentre");
            showIdentityVerifyView(data, uptype);
        } else if (type == 13) {
            String mobile = mIntent.getStringExtra("mobile");
            showBindPhoneView(mobile);
        } else if (type == 15) {

            showChildManagerView();

        }else if (type == 16) {

            showAddChildView();

        } else if (type == 17) {

            showBindUserView();

        } else if (type == 20) {

            showRealNameGateView();

        } else if (type == 21) {

            showPayLimitView();

        }
    }

    private void showChildManagerView() {

        // Unlike most pages here, the child manager and coupon detail views are given no loading
        // dialog or ProgressListener.
        ChildManagerView childManagerView = new ChildManagerView(this, new ChildManagerResultCallback(this));

        pushPage(childManagerView);

    }

    private void showAddChildView() {

        AddChildView mAddChildView = new AddChildView(this, new AddChildCallback(this), this);
        pushPage(mAddChildView);
    }

    private void showBindUserView() {

        BindUserView bindUserView = new BindUserView(this, new BindAccountResultCallback(this), this);
        pushPage(bindUserView);

    }

    private void showRealNameGateView() {

        RealNameGateView realNameGateView = new RealNameGateView(this, new RealNameGateResultCallback(this), loadingDialog);
        pushPage(realNameGateView);
    }

    private void showPayLimitView() {

        PayLimitView mPayLimitView = new PayLimitView(this, new PayLimitResultCallback(this), loadingDialog);
        pushPage(mPayLimitView);
    }

    private void showReviseView() {
        reviseView = new ReviseView(this, new UserUpdateCallback(this), loadingDialog);
        pushPage(reviseView);
    }

    private void showCouponDetailView() {
        couponDetailView = new CouponDetailView(this, new CouponDetailBackCallback(this));
        this.pushPage(couponDetailView);
    }

    private void showPersonCenterView() {
        personCenterView = new PersonCenterView(this, new PersonCentreCallback(this), loadingDialog);
        this.pushPage(personCenterView);
    }

    private void showRecordView(){

        RecordView  mRecordView = new RecordView(this, new RecordBackCallback(this), loadingDialog);
        pushPage(mRecordView);
    }

    private void exitPage() {
        popPage();
    }

    @Override
    public void onMessage(String message) {
        PelmevoGamesApi.getInstance().toastShow(message);

    }

    @Override
    public void onShow() {
        // Unlike ContainerActivity, show and dismiss are called without checking isShowing.
        loadingDialog.show();

    }

    @Override
    public void onHide() {
        loadingDialog.dismiss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from sub-screens are matched by equal request and result codes (101, 103, 104,
        // 105). Each is delivered only when the top page has the expected view type; otherwise it
        // is dropped.
        if (requestCode == 101 && resultCode == 101) {
            BaseView view = peekPage();
            if (view != null && view instanceof PersonCenterView) {
                PersonCenterView mPersonCentreView = (PersonCenterView) view;
                mPersonCentreView.refreshBindState();
            }

        } else if (requestCode == 103 && resultCode == 103) {

            // The extra key is read as vocherid, exactly as spelled here; amount defaults to 0.0
            // when missing.
            String voucherid = data.getStringExtra("vocherid");
            double amount = data.getDoubleExtra("amount", 0.0D);

            BaseView view = peekPage();
            if (view != null && view instanceof PaymentView) {
                PaymentView paymentView = (PaymentView) view;
                paymentView.selectCoupon(voucherid, amount);
            }

        } else if (requestCode == 104 && resultCode == 104) {

            String name = data.getStringExtra("name");
            String cardId = data.getStringExtra("cardid");
            BaseView view = peekPage();
            if (view != null && view instanceof PersonCenterView) {
                PersonCenterView mPersonCentreView = (PersonCenterView) view;
                mPersonCentreView.setIdentity(name, cardId);
            }

        } else if (requestCode == 105 && resultCode == 105) {
            BaseView view = peekPage();
            if (view != null && view instanceof ChildManagerView) {
                ChildManagerView mChildManagerView = (ChildManagerView) view;
                // The child is read only after the view type matches, so a result that arrives
                // while another page is on top is ignored.
                User.ChildUser userInfo = (User.ChildUser) data.getSerializableExtra("child");
                mChildManagerView.addChildUser(userInfo);
            }
        }
        // This check is independent of the branches above, so any request code with result 4128
        // counts as a payment return; data and its extras must be present.
        if (resultCode == 4128) {     //支付回调
            String respCode = data.getExtras().getString("respCode");
            String respMessage = data.getExtras().getString("respMessage");
            // An empty respCode leaves the result unreported and payInProgress unchanged.
            if (!TextUtils.isEmpty(respCode)) {
                // 成功
                if ("01".equals(respCode)) {
                    payResult.setResultCode(4);
                    // All pages close before the event is sent.
                    finishAll();
                    notifyPayResult(payResult,"订单完成");
                }else{

                    payResult.setResultCode(5);
                    finishAll();
                    notifyPayResult(payResult,"订单取消");
                }
                // The static flag on PaymentView is cleared for both outcomes.
                PaymentView.payInProgress = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
       exitPage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window setup must come before super.onCreate, for the same reason as in
        // ContainerActivity.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        super.onCreate(savedInstanceState);
        loadingDialog = new LoadingDialog(this);
        handleIntentType();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it pops a page instead of closing the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
