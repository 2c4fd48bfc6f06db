/*
 * Shared base of the short-pay screens. onCreate caches the manager's bank names, and subclasses
 * then call showProgress, requestBindSms and sendBindRequest. Those methods run provider calls on
 * ThreadUtils' pool and bring the answers back through the screen's Handler, either as messages
 * 4166 and 4167 or as a posted result step. The progress dialog and the cancelled flag are shared
 * between these requests and the dialog's cancel listener. A finished payment stores its
 * PaymentReturnInfo in the manager, opens PaymentResultActivity and closes this screen; leaving
 * early reports through the pay listener and resets the session.
 */
package com.calnolor.hyshortpay.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.api.ShortPayApi;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.CardInfo;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.ui.activity.PaymentResultActivity;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.PayUtils;
import com.calnolor.hyshortpay.utils.ThreadUtils;
import com.calnolor.hyshortpay.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Base of the short-pay screens: the provider client, progress and toasts, the bank list, the
 * card input rules, the card binding request and the page moves. Each screen builds its own query
 * and pay requests.
 */
public abstract class BaseActivity extends Activity {
    /**
     * Holds the dialog of the latest request. showPaymentResult dismisses it when the answer
     * arrives; after requestBindSms, the handler receiving 4166 or 4167 must close it.
     */
    protected Dialog progressDialog;
    /**
     * Set only by the progress dialog's cancel listener and never cleared here; a request already
     * running keeps going, so screens must check this flag themselves.
     */
    protected boolean cancelled;
    protected boolean smsSent;
    /**
     * Both clients are process-wide singletons, so every screen shares the same instances.
     */
    protected ToastHelper toaster = ToastHelper.getInstance();
    protected ShortPayApi apiClient = ShortPayApi.getInstance();
    protected List<ShortPayBankInfo> cardList;
    protected View cardLayout;
    /**
     * Default row colors, white rows with #333333 text, for the list adapters, whose constructors
     * take a background and a text color.
     */
    protected int itemBackground = Color.WHITE;
    protected int itemTextColor = Color.parseColor("#333333");
    /**
     * Filled once in onCreate from the manager; it is null or empty when the manager holds no
     * names, which hasBankNames checks.
     */
    protected String[] cachedBankNames;

    /**
     * The fields from here to passwordLength are the input rules of the current prepaid card kind.
     * applyCardInfo writes them all together, and until it runs they stay at their defaults:
     * false, zero or null.
     */
    protected boolean checkCardNumber;
    protected boolean checkPassword;
    protected int minLength;
    protected int maxLength;
    protected int passwordMaxLength;
    protected int cardNumberInputType;
    protected int passwordInputType;
    protected String cardNumberRegex;
    protected String passwordRegex;
    protected String amountOptionsSource;
    protected int numberInputType;
    protected int cardNoLength;
    protected int tailLength;
    protected int passwordLength;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cachedBankNames = HyPayManager.getInstance().getBankNames();
    }

    /** The screens that watch their inputs react only after a change. */
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    protected abstract ApiResponse buildQueryRequest();

    protected abstract ApiResponse buildPayRequest();

    /**
     * Shows an indeterminate, cancelable progress dialog; cancelling it only sets cancelled. The
     * caller keeps the returned dialog so it can dismiss it later.
     */
    protected Dialog showProgress(Activity activity, String title, String message) {
        return ProgressDialog.show(activity, title, message, true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
            }
        });
    }

    protected boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    protected void enableButton(Button button) {
        button.setEnabled(true);
    }

    /**
     * Enables or disables button, the send-code button whose id is buttonId.
     */
    protected void setButtonEnabled(boolean enabled, Button button, int buttonId) {
        // The id check makes the call a no-op for any other button, so passing a different button
        // changes nothing.
        if (button.getId() == buttonId) {
            button.setEnabled(enabled);
        }
    }

    protected boolean hasBankNames() {
        return cachedBankNames != null && cachedBankNames.length > 0;
    }

    /**
     * Tests only that the manager's list is non-null, so an empty list still counts as present,
     * unlike hasBankNames.
     */
    protected boolean hasBankList() {
        return HyPayManager.getInstance().getBankInfoList() != null;
    }

    /**
     * Whether the session pays by the named kind: short_pay, phone_card_pay or ucard_pay.
     */
    protected boolean checkPayType(String payTypeName) {
        // Example: a pay type of 14 matches phone_card_pay and 10 matches ucard_pay, while a name
        // not listed returns false whatever the type.
        int payType = HyPayManager.getInstance().getPayType();
        switch (payTypeName) {
            case "short_pay":
                return payType == HyPayManager.SHORT_PAY;
            case "phone_card_pay":
                return payType >= 13 && payType <= 15;
            case "ucard_pay":
                return payType == 10;
            default:
                return false;
        }
    }

    /**
     * Takes the input rules of a prepaid card kind.
     */
    protected void applyCardInfo(CardInfo info) {
        checkCardNumber = info.isCheckCardNumber();
        checkPassword = info.isCheckPassword();
        minLength = info.getMinLength();
        maxLength = info.getMaxLength();
        passwordMaxLength = info.getPasswordMaxLength();
        cardNumberInputType = info.getCardNumberInputType();
        passwordInputType = info.getPasswordInputType();
        cardNumberRegex = info.getCardNumberRegex();
        passwordRegex = info.getPasswordRegex();
        amountOptionsSource = info.getAmountOptionsSource();
        numberInputType = info.getNumberInputType();
        cardNoLength = info.getCardNoLength();
        tailLength = info.getTailLength();
        passwordLength = info.getPasswordLength();
    }

    protected void openActivity(Class<?> page, Bundle extras) {
        Intent intent = new Intent(this, page);
        // A null extras bundle starts the page with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    protected void closeActivity() {
        finish();
    }

    /**
     * Asks whether to leave; leaving reports the payment as it stands (unpaid unless the provider
     * said paid) and closes the screen.
     */
    protected void showExitPrompt(String message) {
        // The negative button has no listener, so it only dismisses the dialog; the positive one
        // reports the exit first and then finishes the screen.
        new AlertDialog.Builder(this).setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reportExit();
                        closeActivity();
                    }
                }).show();
    }

    /**
     * Tells the caller the payment ended unpaid unless the provider already said paid, and ends
     * the session.
     */
    private void reportExit() {
        HyPayManager manager = HyPayManager.getInstance();
        PaymentReturnInfo info = manager.getPaymentReturnInfo();
        JSONObject result = new JSONObject();
        try {
            result.put("token_id", manager.getTokenId());
            // Status is -2 when no PaymentReturnInfo is stored, otherwise the stored status. A
            // JSONException is only printed, so the listener still gets whatever was put before
            // it.
            result.put("status", info == null ? -2 : info.getStatus());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result goes to onSuccess whether or not the payment went through; the status field
        // is what differs between outcomes.
        if (manager.getPayListener() != null) {
            manager.getPayListener().onSuccess(result);
        }
        // The session is reset only after the listener has been called.
        PayUtils.reset();
    }

    /**
     * A screen left under the one that ended the session closes when it shows again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, including the first one after onCreate, so a screen
        // opened while no pay listener is set closes at once.
        if (HyPayManager.getInstance().getPayListener() == null) {
            finish();
        }
    }

    /**
     * Asks the provider to send the binding's SMS code for the card typed in; the reply reaches
     * handler as 4166 (sent) or 4167 (refused).
     */
    protected void requestBindSms(final Handler handler, final String authUid, final String cardNo, final String holderName,
                                  final String idNo, final String expiry, final String cvv, final String phone) {
        // The dialog opened here is not dismissed in this method; the code handling 4166 or 4167
        // must close it.
        progressDialog = showProgress(this, "", "正在发送短信...");
        // Read on the calling thread before the worker starts, so the request uses the bank code
        // in effect when it was made.
        final int bankCode = HyPayManager.getInstance().getBankCode();
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse response = apiClient.sendBindSms(authUid, bankCode, cardNo, holderName, idNo, expiry, cvv, phone);
                // A failed reply goes as an info message with 4167 and any other as a detail
                // message with 4166, both carrying the response.
                if (response.isFailed()) {
                    handler.sendMessage(MessageFactory.createInfoMessage(4167, response));
                } else {
                    handler.sendMessage(MessageFactory.createDetailMessage(4166, response));
                }
            }
        });
    }

    /**
     * Binds the card with the SMS code sent for authUid and pays with it; the result screen opens
     * with the provider's answer.
     */
    protected void sendBindRequest(Handler handler, final String authUid, final String smsCode) {
        showPaymentResult(handler, "正在绑定...", new Callable<ApiResponse>() {
            @Override
            public ApiResponse call() {
                // Runs on the pool thread inside showPaymentResult, so bindCard may block.
                return apiClient.bindCard(authUid, smsCode);
            }
        });
    }

    /**
     * Sends a paying request off the main thread; its answer opens the result screen in place of
     * this one, and a refusal shows the provider's message.
     */
    protected void showPaymentResult(final Handler handler, String progress, final Callable<ApiResponse> request) {
        progressDialog = showProgress(this, "", progress);
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                ApiResponse answer;
                try {
                    // Any exception from the request becomes a failed response with code -1 and a
                    // fixed message, so the handler always receives an answer.
                    answer = request.call();
                } catch (Exception e) {
                    answer = new ApiResponse(-1, "连接服务器出错", null);
                }
                // Copied to a final local so the posted runnable can read it.
                final ApiResponse response = answer;
                // The rest runs on the handler's thread, which must be the UI thread because it
                // dismisses a dialog, shows a toast and starts an activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        // On failure the dialog closes, a toast shows the info text, and the
                        // screen stays open.
                        if (response.isFailed()) {
                            toaster.showToast(BaseActivity.this, response.getInfo());
                            return;
                        }
                        // A successful response must carry a PaymentReturnInfo as its detail, or
                        // the cast fails. It is stored before the result page opens, which is also
                        // what reportExit later reads.
                        HyPayManager.getInstance().setPaymentReturnInfo((PaymentReturnInfo) response.getDetail());
                        openActivity(PaymentResultActivity.class, null);
                        // Finishing after the start replaces this screen with the result page in
                        // the back stack.
                        closeActivity();
                    }
                });
            }
        });
    }

    /**
     * Passes null as the SMS code to bindCard.
     */
    protected void sendBindRequest(Handler handler, String authUid) {
        sendBindRequest(handler, authUid, (String) null);
    }

    protected void sendBindRequest(Handler handler, String authUid, String cvv, String phone, String orderNo) {
        sendBindRequest(handler, authUid, (String) null);
    }
}
