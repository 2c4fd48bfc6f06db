/*
 * Provides the shared logic for the saving-card payment screen, where the user enters a phone
 * number and requests an SMS code. It holds the form views, a 60-second resend countdown and
 * SmsHandler. SmsHandler runs on the UI thread and turns the result of the SMS request into button
 * and countdown state, using code 4168 for success and 4169 for failure. The two base request
 * hooks return null here, so this class itself builds no pay or query request.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;

import java.lang.ref.WeakReference;

public abstract class LogicSavingCardPaymentActivity extends BaseActivity implements TextWatcher, View.OnClickListener {


    protected ScrollView scrollView;
    protected LinearLayout topLayout;
    protected View headerView;
    protected View dividerView;
    protected LinearLayout codeRow;
    protected EditText phoneInput;
    protected ImageButton clearPhoneButton;
    protected CheckBox agreeCheckBox;
    protected Button sendCodeButton;
    protected Button confirmButton;
    protected ImageView logoImage;
    protected CustomTextView agreementText;
    protected TextView titleText;

    protected SmsHandler smsHandler;

    /**
     * 短信发送倒计时
     */
    protected int countdownSeconds;
    /**
     * Counts down 60 seconds in one-second steps, rewriting the send button's label on each tick.
     */
    protected CountDownTimer countdownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long l) {
            // Whole seconds left, truncated; for example 59400 ms gives 59.
            countdownSeconds = (int) (l / 1000);
            sendCodeButton.setText(countdownSeconds + "秒后可重新发送");
        }

        @Override
        public void onFinish() {
            // When the countdown runs out, the button is enabled again, a new send is allowed and
            // the counter is reset for the next round.
            smsSent = false;
            countdownSeconds = 60;
            setButtonEnabled(true, sendCodeButton, R.id.btnGetVeriCode);
            sendCodeButton.setText("重新发送");
        }
    };

    @Override
    protected ApiResponse buildPayRequest() {
        return null;
    }

    @Override
    protected ApiResponse buildQueryRequest() {
        return null;
    }


    /**
     * 获取短信验证码消息处理
     */
    public class SmsHandler extends Handler {

        /**
         * Holds the activity weakly, so messages that arrive after it has been collected are
         * ignored.
         */
        private WeakReference<LogicSavingCardPaymentActivity> activityRef;

        public SmsHandler(LogicSavingCardPaymentActivity mainActivity) {
            activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogicSavingCardPaymentActivity mainActivity = activityRef.get();

            if (mainActivity == null) {
                return;
            }

            switch (msg.what) {

                case 4169:

                    // On failure the state is rolled back completely: the error is shown, the
                    // button is re-enabled, any running countdown is stopped and the label and
                    // flags are reset.
                    progressDialog.dismiss();
                    toaster.showToast(getApplicationContext(), msg.obj.toString());
                    setButtonEnabled(true, sendCodeButton, R.id.btnGetVeriCode);
                    countdownTimer.cancel();
                    sendCodeButton.setText("发送短信");
                    smsSent = false;
                    countdownSeconds = 60;

                    break;

                case 4168:


                    progressDialog.dismiss();
                    countdownSeconds = 60;
                    // On success the button stays disabled until the countdown's onFinish or a
                    // later 4169 message enables it again.
                    setButtonEnabled(false, sendCodeButton, R.id.btnGetVeriCode);
                    smsSent = true;
                    toaster.showToast(getApplicationContext(), "短信发送成功，请注意查收");
                    setButtonEnabled(false, sendCodeButton, R.id.btnGetVeriCode);

                    break;

            }
        }
    }

}
