/*
 * Base screen logic for binding a saving (debit) card. It holds the form widgets, a 60-second
 * resend countdown for the SMS button, prefill of card details from an earlier payment, and a
 * handler for SMS send results. fillSavedCardInfo copies the stored PaymentReturnInfo into the
 * form and locks each field it fills. On a 4166 result the handler stores the auth uid, then
 * either waits for the user's SMS code or binds at once using only that uid. Failure messages stop
 * the countdown and restore the send button; smsSent and countdownSeconds are shared between the
 * timer callbacks and the handler.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.SmsSendResult;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.LogUtils;

import java.lang.ref.WeakReference;

public abstract class LogicBindingSavingCardActivity extends BaseActivity implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Must be assigned before any result is posted; its cases update the button and countdown
     * state.
     */
    protected SavingBindingHandler handler;
    protected RelativeLayout bankRow;
    protected ImageButton clearCardNumberButton;
    protected ImageButton clearNameButton;
    protected ImageButton clearIdButton;
    protected ImageButton clearPhoneButton;
    protected ImageButton clearSmsCodeButton;
    protected Button submitButton;
    protected EditText cardNumberInput;
    protected EditText holderNameInput;
    protected EditText idNumberInput;
    protected EditText phoneInput;
    protected EditText smsCodeInput;
    protected LinearLayout buttonsLayout;
    protected RelativeLayout cardNumberRow;
    protected RelativeLayout nameRow;
    protected RelativeLayout idRow;
    protected String authUid;
    /**
     * Seconds left before a resend. It is reset to 60 when the countdown ends or when sending
     * fails.
     */
    protected int countdownSeconds;
    protected CheckBox agreementCheckBox;
    protected Button sendCodeButton;
    /**
     * Copied from each 4166 result. A value of 0 means the user must enter the SMS code; any other
     * value binds without one.
     */
    protected int directPayPage;
    protected ScrollView scrollView;
    protected PaymentReturnInfo paymentInfo;
    /**
     * Counts down 60 s in 1 s steps. Each tick shows the remaining whole seconds on the send
     * button, and onFinish re-enables it with a resend label.
     */
    protected CountDownTimer smsCountDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction: with 30999 ms left, the button shows 30.
            countdownSeconds = (int) (millisUntilFinished / 1000);
            sendCodeButton.setText(countdownSeconds + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // Clearing smsSent and restoring 60 lets the next send start from a full countdown.
            smsSent = false;
            countdownSeconds = 60;
            setButtonEnabled(true, sendCodeButton, R.id.btnGetVeriCode);
            sendCodeButton.setText("重新发送");
        }
    };

    @Override
    protected ApiResponse buildQueryRequest() {
        return null;
    }

    @Override
    protected ApiResponse buildPayRequest() {
        return null;
    }

    /**
     * Requires a stored PaymentReturnInfo in HyPayManager, since its getters are called without a
     * null check. Non-empty card number, holder name and ID number are written in and their fields
     * disabled. Empty values leave the field editable, and the phone is never prefilled.
     */
    protected void fillSavedCardInfo() {
        paymentInfo = HyPayManager.getInstance().getPaymentReturnInfo();
        String cardNo = paymentInfo.getCardNumber();
        String holderName = paymentInfo.getHolderName();
        String idNo = paymentInfo.getIdNumber();
        if (!isEmpty(cardNo)) {
            this.cardNumberInput.setText(cardNo);
            this.cardNumberInput.setEnabled(false);
        }
        if (!isEmpty(holderName)) {
            this.holderNameInput.setText(holderName);
            this.holderNameInput.setEnabled(false);
        }
        if (!isEmpty(idNo)) {
            this.idNumberInput.setText(idNo);
            this.idNumberInput.setEnabled(false);
        }
    }


    /**
     * Handles SMS send results for the weakly held activity; once that activity has been
     * collected, messages are ignored.
     */
    public class SavingBindingHandler extends Handler {
        private WeakReference<LogicBindingSavingCardActivity> activityRef;

        public SavingBindingHandler(LogicBindingSavingCardActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicBindingSavingCardActivity activity = this.activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 4166://发送短信信息，回调等待发送短信的方法
                    {
                        LogUtils.info("--->", "短信发送成功");
                        progressDialog.dismiss();
                        SmsSendResult smsSendResult = (SmsSendResult) msg.obj;
                        // The auth uid must be stored first, because the direct bind below reads
                        // it back from HyPayManager.
                        HyPayManager.getInstance().setAuthUid(smsSendResult.getAuthUid());
                        LogUtils.info("Variable.hyAuthUid:"+smsSendResult.getAuthUid());
                        LogUtils.info("info.getIsDirectPayPage():"+smsSendResult.getDirectPayPage());
                        directPayPage = smsSendResult.getDirectPayPage();
                        // For 0, wait for the SMS code: enable submit and block the send button.
                        // Otherwise bind at once, passing only the auth uid.
                        if (directPayPage == 0) {
                            toaster.showToast(getApplicationContext(), "短信发送成功，请注意查收");
                            enableButton(submitButton);
                            setButtonEnabled(false, sendCodeButton, R.id.btnGetVeriCode);
                        } else {
                            sendBindRequest(this, HyPayManager.getInstance().getAuthUid());//直接绑定卡
                        }
                    }
                    break;
                    // Failure: show the error, stop the countdown and restore the send button's
                    // first label and state, so the user can try again.
                    case 4167:
                    {
                        progressDialog.dismiss();
                        toaster.showToast(getApplicationContext(), msg.obj.toString());
                        LogUtils.info("msg.obj.toString():"+msg.obj.toString());
                        setButtonEnabled(true, sendCodeButton, R.id.btnGetVeriCode);
                        smsCountDown.cancel();
                        sendCodeButton.setText("发送短信");
                        smsSent = false;
                        countdownSeconds = 60;
                    }
                    break;
                    // Code sent: enable submit, block the send button, mark smsSent and reset the
                    // count to 60.
                    case 4168:
                    {
                        progressDialog.dismiss();
                        enableButton(submitButton);
                        countdownSeconds = 60;
                        setButtonEnabled(false, sendCodeButton, R.id.btnGetVeriCode);
                        smsSent = true;
                        toaster.showToast(getApplicationContext(), "短信发送成功，请注意查收");
                        setButtonEnabled(false, sendCodeButton, R.id.btnGetVeriCode);
                    }
                    break;
                    // Handled the same way as 4167.
                    case 4169:
                    {
                        progressDialog.dismiss();
                        toaster.showToast(getApplicationContext(), msg.obj.toString());
                        setButtonEnabled(true, sendCodeButton, R.id.btnGetVeriCode);
                        smsCountDown.cancel();
                        sendCodeButton.setText("发送短信");
                        smsSent = false;
                        countdownSeconds = 60;
                    }
                    break;
                }

            }
        }
    }
}
