/*
 * Shows the final payment result screen and reports the outcome to the merchant's listener.
 * refreshPayStatus reads the shared payment return info held by HyPayManager and renders it at
 * once through showPayStatus. For pay type 18 with status 0 it also polls the server from a worker
 * thread, retrying through retryTimer up to five queries in total. Each successful reply reaches
 * ResultHandler on the UI side, which stores the new status back into the shared info and redraws.
 * reportPayResult builds the result JSON from that same shared info, so it reflects any status the
 * polling has written.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.PayResponse;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.ui.widget.CustomTextView;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayUtils;
import com.calnolor.hyshortpay.utils.ThreadUtils;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class LogicPaymentResultActivity extends BaseActivity implements View.OnClickListener {
    protected View rootView;
    protected ImageView statusIcon;
    protected TextView statusText;
    protected LinearLayout detailLayout;
    protected CustomTextView amountText;
    protected TextView orderIdText;
    protected TextView processingHint;
    protected LinearLayout failureLayout;
    protected TextView tipText;
    protected Button backButton;

    /**
     * Receives message 4151 with the polled PayResponse, and must be created by the subclass
     * before any polling starts.
     */
    protected ResultHandler resultHandler;
    /**
     * Counts query attempts across retries, and is never reset here, so the five-query limit
     * applies for the lifetime of the activity.
     */
    private int retryCount = 0;

    /**
     * One-shot delay of one second between result queries. onTick does nothing; only onFinish
     * starts the next query, on a worker thread as the first one.
     */
    CountDownTimer retryTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    queryPayResult();
                }
            });
        }
    };


    /**
     * 刷新支付状态
     */
    protected void refreshPayStatus() {

        // Status 1 renders success, -1 failure and 0 processing; any other value leaves the views
        // as they are.
        final int status = HyPayManager.getInstance().getPaymentReturnInfo().getStatus();

        // Only a still-processing payment of type 18 is polled; every other case just shows the
        // stored status.
        if (status == 0 && HyPayManager.getInstance().getPaymentReturnInfo().getPayType() == 18) {
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    queryPayResult();
                }
            });
        }

        showPayStatus(status);
    }

    /**
     * 查询支付结果，最多查询5次
     */
    private void queryPayResult() {

        // Incremented before the check, so calls 1 to 5 query the server and the sixth returns
        // without querying, which ends the retry chain.
        retryCount++;

        if (retryCount > 5) {
            return;
        }

        ApiResponse response;

        try {
            response = apiClient.queryPayResult(HyPayManager.getInstance().getTokenId(), HyPayManager.getInstance().getMerchantId(), HyPayManager.getInstance().getOrderNo(), true);
            // A failed response or any exception schedules another attempt one second later; a
            // successful one stops the chain and hands the response to the UI thread.
            if (response.isFailed()) {
                retryTimer.start();
            } else {
                resultHandler.sendMessage(MessageFactory.createDetailMessage(4151, response));
            }
        } catch (Exception e) {
            retryTimer.start();
        }

    }


    /**
     * 显示支付结果
     */
    private void showPayStatus(int status) {
        // Failure is the only state that shows failureLayout, and processing is the only state
        // that shows processingHint.
        switch (status) {
            case 1:
                statusIcon.setImageResource(R.drawable.pribetra_icon_pay_success);
                statusText.setText(getResources().getString(R.string.payment_success));
                processingHint.setVisibility(View.GONE);
                failureLayout.setVisibility(View.GONE);
                break;
            case -1:
                statusIcon.setImageResource(R.drawable.pribetra_icon_pay_failed);
                statusText.setText(getResources().getString(R.string.payment_failed));
                processingHint.setVisibility(View.GONE);
                failureLayout.setVisibility(View.VISIBLE);
                break;
            case 0:
                statusIcon.setImageResource(R.drawable.pribetra_icon_pay_processing);
                statusText.setText(getResources().getString(R.string.pay_processing));
                processingHint.setVisibility(View.VISIBLE);
                failureLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 支付完成并返回通知最终结果
     */
    protected void reportPayResult() {

        // Reads the status once, so the JSON and the listener call below see a single consistent
        // value.
        JSONObject resultJsonObj = new JSONObject();
        int status = HyPayManager.getInstance().getPaymentReturnInfo().getStatus();
        String amount = HyPayManager.getInstance().getPaymentReturnInfo().getPayAmount();

        try {
            resultJsonObj.put("token_id", HyPayManager.getInstance().getPaymentReturnInfo().getTokenId());
            resultJsonObj.put("status", status);

            // pay_amt is added only when the amount is non-empty; total_amt and pay_type are added
            // only for status 1.
            if (!TextUtils.isEmpty(amount)) {
                resultJsonObj.put("pay_amt", HyPayManager.getInstance().getPaymentReturnInfo().getPayAmount());
            }

            if (status == 1) {
                resultJsonObj.put("total_amt", HyPayManager.getInstance().getPaymentReturnInfo().getTotalAmount());
                resultJsonObj.put("pay_type", HyPayManager.getInstance().getPaymentReturnInfo().getPayType());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // onSuccess is called for every status, failed or pending included; the status field
        // inside the JSON carries the real outcome.
        if (HyPayManager.getInstance().getPayListener() != null) {
            HyPayManager.getInstance().getPayListener().onSuccess(resultJsonObj);
        }

        // Called after the listener has been notified, so the listener still sees the current
        // payment data.
        PayUtils.reset();
    }

    /**
     * 重写父类方法，按返回键时弹出退出提示
     *
     * @param keyCode 按键代码
     * @param event   键盘事件
     * @return 是否处理事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and turned into an exit prompt, so the user cannot leave this
        // screen without going through it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitPrompt(getResources().getString(R.string.exit_prompt_content2));
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected ApiResponse buildPayRequest() {
        // This screen issues no pay request through the base class hook.
        return null;
    }

    @Override
    protected ApiResponse buildQueryRequest() {
        return null;
    }


    /**
     * 支付结果消息处理
     */
    public class ResultHandler extends Handler {

        /**
         * Holds the activity weakly; once it has been collected, messages are dropped.
         */
        private WeakReference<LogicPaymentResultActivity> activityRef;

        public ResultHandler(LogicPaymentResultActivity mainActivity) {
            activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogicPaymentResultActivity mainActivity = activityRef.get();

            if (mainActivity == null) {
                return;
            }

            switch (msg.what) {
                case 4151:
                    PayResponse payResponse = (PayResponse) msg.obj;
                    // Writes the polled status into the shared info first, so a later
                    // reportPayResult sends the updated value.
                    HyPayManager.getInstance().getPaymentReturnInfo().setStatus(payResponse.getStatus());
                    showPayStatus(payResponse.getStatus());
                    break;
            }
        }
    }

}
