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
import com.pelmevo.gamesdk.interfaces.FloatballListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.PayBackListener;
import com.pelmevo.gamesdk.mvc.view.AddChildView;
import com.pelmevo.gamesdk.mvc.view.BaseView;
import com.pelmevo.gamesdk.mvc.view.BindPhoneView;
import com.pelmevo.gamesdk.mvc.view.BindUserView;
import com.pelmevo.gamesdk.mvc.view.CashierView;
import com.pelmevo.gamesdk.mvc.view.ChildManagerView;
import com.pelmevo.gamesdk.mvc.view.CouponDetailView;
import com.pelmevo.gamesdk.mvc.view.CouponListView;
import com.pelmevo.gamesdk.mvc.view.CouponView;
import com.pelmevo.gamesdk.mvc.view.IdentityVerifyView;
import com.pelmevo.gamesdk.mvc.view.PaymentView;
import com.pelmevo.gamesdk.mvc.view.PayDetailView;
import com.pelmevo.gamesdk.mvc.view.PersonCenterView;
import com.pelmevo.gamesdk.mvc.view.RecordView;
import com.pelmevo.gamesdk.mvc.view.ReviseView;
import com.pelmevo.gamesdk.view.LoadingDialog;

/**
 *
 * 用于显示充值的子界面
 *
 */
public class PayActivity extends BaseActivity implements FloatballListener {

    private PersonCenterView bindCardView;

    private CouponListView centreView;

    private IdentityVerifyView centreDetailView;

    private CouponDetailView infoView;

    private BindPhoneView mobileView;

    private ReviseView payWayView;

    private PaymentView voucherView;

    private CouponView orderView;

    private LoadingDialog loadingDialog;

    static PayBackListener resultListener;

    private JjPayResult payResult=new JjPayResult();

    void notifyPayResult(JjPayResult result,String message) {
        // 派发充值结果
        PelmevoGamesApi mGameManager = PelmevoGamesApi.getInstance();
        OnSDKEventListener listener = mGameManager.getOnSDKEventListener();
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(JConstant.ORDERID, result.getOrderid());
            listener.onEvent(result.getResultCode(), bundle);
        }
        PelmevoGamesApi.getInstance().getmBottomFloatviewManager().showHint(message);
    }

    private void showPayOrder(Order order) {
        orderView = new CouponView(this, new VoucherResultCallback(this), order);
        this.pushPage(orderView);
    }

    private void showCentre(PersonCentre data) {
        centreView = new CouponListView(this, new PayRetryCallback(this), this.getSupportFragmentManager(), data);
        this.pushPage(centreView);
    }

    private void showCentreDetail(PersonCentre data, int type) {
        centreDetailView = new IdentityVerifyView(this, new CardResultCallback(this), data, type, loadingDialog);
        this.pushPage(centreDetailView);
    }

    public static void setResultListener(PayBackListener e) {
        resultListener = e;
    }

    private void showVoucher(Order order) {

        payResult.setOrderid(order.getData().getCporder());
        voucherView = new PaymentView(this, new PayOrderCallback(this), order, loadingDialog,payResult);
        this.pushPage(voucherView);
    }

    private void showMobileBind(String mobile) {
        mobileView = new BindPhoneView(this, new PayResultHandler(this), loadingDialog, mobile);
        this.pushPage(mobileView);
    }

    private void handleIntentType() {
        Intent mIntent = this.getIntent();
        int type = mIntent.getIntExtra("intent_type", 0);
        if (type == 7) {
            showPayCard();
        } else if (type == 9) {
            showAccountInfo();
        } else if (type == 10) {
            showCashier();
        } else if (type == 4) {
            showPaySelect();
        } else if (type == 5) {
            Order order = (Order) this.getIntent().getSerializableExtra("pay_data");
            showVoucher(order);
        } else if (type == 6) {
            Order order = (Order) this.getIntent().getSerializableExtra("Order");
            showPayOrder(order);
        } else if (type == 8) {
            PersonCentre data = (PersonCentre) this.getIntent().getSerializableExtra("PersonCentre");
            showCentre(data);
        } else if (type == 12) {
            int uptype = mIntent.getIntExtra("identi_type", 0);
            PersonCentre data = (PersonCentre) this.getIntent().getSerializableExtra("PersonCentre");
            showCentreDetail(data, uptype);
        } else if (type == 13) {
            String mobile = mIntent.getStringExtra("mobile");
            showMobileBind(mobile);
        } else if (type == 15) {

            showChildPicker();

        }else if (type == 16) {

            showCodeView();

        } else if (type == 17) {

            showHistory();

        } else if (type == 20) {

            showPayDetail();

        } else if (type == 21) {

            showTransfer();

        }
    }

    private void showChildPicker() {

        ChildManagerView childManagerView = new ChildManagerView(this, new PayFlowCallback(this));

        pushPage(childManagerView);

    }

    private void showCodeView() {

        AddChildView mAddChildView = new AddChildView(this, new AddChildCallback(this), this);
        pushPage(mAddChildView);
    }

    private void showHistory() {

        BindUserView historyView_scrollable = new BindUserView(this, new CentreHandler(this), this);
        pushPage(historyView_scrollable);

    }

    private void showPayDetail() {

        PayDetailView payDetailView = new PayDetailView(this, new PayDetailCallback(this), loadingDialog);
        pushPage(payDetailView);
    }

    private void showTransfer() {

        CashierView mCashierView = new CashierView(this, new PayCloseHandler(this), loadingDialog);
        pushPage(mCashierView);
    }

    private void showCashier() {
        payWayView = new ReviseView(this, new UserUpdateCallback(this), loadingDialog);
        pushPage(payWayView);
    }

    private void showAccountInfo() {
        infoView = new CouponDetailView(this, new PayStateCallback(this));
        this.pushPage(infoView);
    }

    private void showPayCard() {
        bindCardView = new PersonCenterView(this, new PersonCentreCallback(this), loadingDialog);
        this.pushPage(bindCardView);
    }

    private void showPaySelect(){

        RecordView  mRecordView = new RecordView(this, new PayCloseCallback(this), loadingDialog);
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
        loadingDialog.show();

    }

    @Override
    public void onHide() {
        loadingDialog.dismiss();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == 101) {
            BaseView view = peekPage();
            if (view != null && view instanceof PersonCenterView) {
                PersonCenterView mPersonCentreView = (PersonCenterView) view;
                mPersonCentreView.refreshBindState();
            }

        } else if (requestCode == 103 && resultCode == 103) {

            String voucherid = data.getStringExtra("vocherid");
            double amount = data.getDoubleExtra("amount", 0.0D);

            BaseView view = peekPage();
            if (view != null && view instanceof PaymentView) {
                PaymentView mVoucherView = (PaymentView) view;
                mVoucherView.selectCoupon(voucherid, amount);
            }

        } else if (requestCode == 104 && resultCode == 104) {

            String orderid = data.getStringExtra("name");
            String orderamount = data.getStringExtra("cardid");
            BaseView view = peekPage();
            if (view != null && view instanceof PersonCenterView) {
                PersonCenterView mPersonCentreView = (PersonCenterView) view;
                mPersonCentreView.setIdentity(orderid, orderamount);
            }

        } else if (requestCode == 105 && resultCode == 105) {
            BaseView view = peekPage();
            if (view != null && view instanceof ChildManagerView) {
                ChildManagerView mChildManagerView = (ChildManagerView) view;
                User.ChildUser userInfo = (User.ChildUser) data.getSerializableExtra("child");
                mChildManagerView.addChildUser(userInfo);
            }
        }
        if (resultCode == 4128) {     //支付回调
            String respCode = data.getExtras().getString("respCode");
            String respMessage = data.getExtras().getString("respMessage");
            if (!TextUtils.isEmpty(respCode)) {
                // 成功
                if ("01".equals(respCode)) {
                    payResult.setResultCode(4);
                    finishAll();
                    notifyPayResult(payResult,"订单完成");
                }else{

                    payResult.setResultCode(5);
                    finishAll();
                    notifyPayResult(payResult,"订单取消");
                }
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
