/*
 * Provides the logic for paying with a prepaid phone card. queryCardInfo fetches the rules for a
 * card type on a worker thread, and PhoneCardHandler applies them on the UI thread: input types,
 * length limits and the list of fixed amounts. validateInput then checks the entered number and
 * password against those rules. On success it also builds orderParams, which buildPayRequest sends
 * as the payment payload. Pressing back with no payment result yet records a placeholder result
 * before the exit prompt appears.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.CardInfo;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.ui.adapter.StringSpinnerAdapter;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayChannelUtils;
import com.calnolor.hyshortpay.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public abstract class LogicPhoneCardPaymentActivity extends BaseActivity implements TextWatcher, View.OnClickListener, AdapterView.OnItemSelectedListener {

    protected ScrollView scrollView;
    protected View headerView;
    protected LinearLayout amountLayout;
    protected Spinner cardTypeSpinner;
    protected Spinner amountSpinner;
    protected StringSpinnerAdapter cardTypeAdapter;
    protected StringSpinnerAdapter amountAdapter;
    protected EditText cardNumberInput;
    protected EditText cardPasswordInput;
    protected ImageButton clearNumberButton;
    protected ImageButton clearPasswordButton;
    protected Button submitButton;

    /**
     * Raw amount values as the server sent them, kept in the same order as the spinner items so
     * that a selected position maps back to its value.
     */
    protected String[] cardTypes;
    protected String[] amountOptions;

    /**
     * The comma-joined number, password and amount, filled in by a successful validation and read
     * by buildPayRequest.
     */
    protected String orderParams;
    protected int payType;
    protected PhoneCardHandler queryHandler;
    /**
     * Kept between calls; if neither the number check nor the password check is enabled,
     * validateCardInfo returns the value left by the previous call, which starts as false.
     */
    private boolean inputValid;

    private void setAmountOptions(String[] amounts) {

        // A null array leaves the existing spinner and amountOptions untouched.
        if (amounts == null) {
            return;
        }

        amountOptions = amounts;

        String[] amountItems = new String[amounts.length];

        for (int i = 0; i < amountItems.length; i++) {
            // Only the display labels get the currency suffix, for example "50" becomes "50元";
            // amountOptions keeps the bare "50" for the order payload.
            amountItems[i] = amounts[i] + "元";
        }

        amountAdapter = new StringSpinnerAdapter(getApplicationContext(), R.layout.pribetra_simple_spinner_list_item, amountItems);

        amountSpinner.setAdapter(amountAdapter);
        amountLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 查询卡信息
     *
     * @param bankcode 卡类型
     */
    protected void queryCardInfo(final int bankcode) {

        // Clears the flag so that a previous cancellation does not suppress this reply.
        cancelled = false;
        progressDialog = showProgress(this, "", "正在获取卡信息...");

        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse response;

                try {
                    response = apiClient.queryCardInfo(HyPayManager.getInstance().getTokenId(), bankcode);

                    // A failed response is reported as 4129 even if the user has cancelled, so the
                    // handler still dismisses the progress dialog.
                    if (response.isFailed()) {
                        queryHandler.sendMessage(MessageFactory.createInfoMessage(4129, response));
                        return;
                    }

                    // A successful reply that arrives after cancellation is discarded and does not
                    // overwrite the form.
                    if (!cancelled) {
                        queryHandler.sendMessage(MessageFactory.createDetailMessage(4130, response));
                    }

                } catch (Exception e) {
                    // Network or parsing errors use the same 4129 path with a fixed message, which
                    // is shown to the user as a toast.
                    queryHandler.sendMessage(MessageFactory.createErrorMessage(4129, e, "连接服务器出错"));
                }
            }
        });
    }

    /**
     * 验证输入
     *
     * @param bankCode 卡类型
     * @return 是否验证通过
     */
    protected boolean validateInput(final int bankCode) {

        String cardNum = cardNumberInput.getText().toString().trim();
        String pwd = cardPasswordInput.getText().toString().trim();

        // Card types 0, 1 and 2 share the same checks; any other code fails validation without a
        // toast.
        switch (bankCode) {
            case 0:
                return validateCardInfo(cardNum, pwd);
            case 1:
            case 2:
                return validateCardInfo(cardNum, pwd);

        }
        return false;
    }

    private boolean validateCardInfo(String cardNum, String pwd) {

        if (checkCardNumber) {
            inputValid = false;
            // Bounds are inclusive: with minLength 10 and maxLength 19, a 9-digit or 20-digit
            // number fails and a 10-digit one passes.
            if (cardNum.length() < minLength || cardNum.length() > maxLength) {
                toaster.showToast(this, "卡号格式有误");
                return inputValid;
            } else if (!TextUtils.isEmpty(cardNumberRegex)) {
                if (!cardNum.matches(cardNumberRegex)) {
                    toaster.showToast(this, "卡号格式有误");
                    return inputValid;
                }
                inputValid = true;
            } else {
                inputValid = true;
            }
        }

        if (checkPassword) {
            inputValid = false;
            // The password has no lower bound beyond being non-empty; its upper bound is
            // passwordMaxLength.
            if (pwd.isEmpty() || pwd.length() > passwordMaxLength) {
                toaster.showToast(this, "卡密格式有误");
                return inputValid;
            } else if (!TextUtils.isEmpty(passwordRegex)) {
                if (!pwd.matches(passwordRegex)) {
                    toaster.showToast(this, "卡密格式有误");
                    return inputValid;
                }
                inputValid = true;
            } else {
                inputValid = true;
            }
        }

        // Reached only when no enabled check has failed; the amount is the raw value at the
        // spinner's selected position, for example "123,456,50".
        if (amountOptions != null) {
            orderParams = cardNum + "," + pwd + "," + amountOptions[amountSpinner.getSelectedItemPosition()];
        }

        return inputValid;
    }

    @Override
    protected ApiResponse buildPayRequest() {
        // Sends the payType and the orderParams produced by the last successful validateInput.
        return this.apiClient.submitPayment(HyPayManager.getInstance().getTokenId(), HyPayManager.getInstance().getMerchantId(), HyPayManager.getInstance().getOrderNo(), payType, orderParams);
    }

    /**
     * 重写父类方法，做特殊处理
     *
     * @param keyCode 按键代码
     * @param event   键盘事件
     * @return 是否处理事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The special back handling applies only when the current pay type is "phone_card_pay";
        // otherwise the key goes to the base class.
        if (checkPayType("phone_card_pay")) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {

                // A result already in place is kept as it is; only a missing one is replaced with
                // status -2, pay amount "0" and the order's total amount.
                if (HyPayManager.getInstance().getPaymentReturnInfo() == null) {

                    PaymentReturnInfo paymentReturnInfo = new PaymentReturnInfo();

                    paymentReturnInfo.setStatus(-2);
                    paymentReturnInfo.setTokenId(HyPayManager.getInstance().getTokenId());
                    paymentReturnInfo.setPayAmount(String.valueOf(0));
                    paymentReturnInfo.setTotalAmount(HyPayManager.getInstance().getTotalAmount());

                    HyPayManager.getInstance().setPaymentReturnInfo(paymentReturnInfo);

                }

                showExitPrompt(getResources().getString(R.string.exit_prompt_content1));
                return true;

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the references to the arrays once the activity is destroyed.
        if (cardTypes != null) {
            cardTypes = null;
        }
        if (amountOptions != null) {
            amountOptions = null;
        }
    }

    @Override
    protected ApiResponse buildQueryRequest() {
        return null;
    }


    /**
     * 卡信息查询结果处理
     */
    public class PhoneCardHandler extends Handler {

        private WeakReference<LogicPhoneCardPaymentActivity> activityRef;

        public PhoneCardHandler(LogicPhoneCardPaymentActivity mainActivity) {
            activityRef = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            LogicPhoneCardPaymentActivity mainActivity = activityRef.get();

            if (mainActivity == null) {
                return;
            }

            switch (msg.what) {
                case 4130:

                    // The dialog was opened by queryCardInfo, so both result codes dismiss it
                    // before doing anything else.
                    progressDialog.dismiss();

                    CardInfo cardInfo = (CardInfo) msg.obj;

                    // The CardInfo is applied first because the lines below read the limits and
                    // input types it sets.
                    applyCardInfo(cardInfo);

                    cardNumberInput.setInputType(PayChannelUtils.toFlagValue(cardNumberInputType));
                    // The length filter caps typing at maxLength, which matches the upper bound
                    // that validateCardInfo checks.
                    cardNumberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});

                    // The password variation is ORed onto the configured input type so that the
                    // typed characters are masked.
                    cardPasswordInput.setInputType(PayChannelUtils.toFlagValue(passwordInputType) | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    cardPasswordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(passwordMaxLength)});

                    if (!TextUtils.isEmpty(amountOptionsSource)) {
                        // A source such as "10,20,50" becomes three options; an empty source hides
                        // the amount row and shows a toast asking the user to choose another
                        // payment method.
                        amountOptions = amountOptionsSource.split(",");
                        setAmountOptions(amountOptions);
                    } else {
                        amountLayout.setVisibility(View.GONE);
                        toaster.showToast(getApplicationContext(), "交易金额已超过该支付方式的最大限额,请选择其他支付方式");
                    }

                    break;

                case 4129:

                    progressDialog.dismiss();
                    // msg.obj holds either the server's failure info or the fixed error text, and
                    // its toString is shown as a toast.
                    toaster.showToast(getApplicationContext(), msg.obj.toString());
                    break;
            }


        }
    }

}
