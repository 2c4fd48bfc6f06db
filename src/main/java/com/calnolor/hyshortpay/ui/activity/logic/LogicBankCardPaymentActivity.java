/*
 * Base screen logic for short payment by bank card. It picks the payment page from the stored list
 * of bound cards, starts the payment request on a worker thread, and reacts to the results on the
 * handler. A 4115 message stores the fetched bank list and calls openBankCardPage. That method
 * either submits with the first bound card and opens the saving or credit card page, or opens bank
 * selection when no card is bound. submitPayment posts 4162 or 4163 back to the handler, which
 * shares progressDialog and the HyPayManager singleton with the rest of the class. In short_pay
 * mode the back key stores a placeholder result and shows an exit prompt instead of leaving.
 */
package com.calnolor.hyshortpay.ui.activity.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.HyPayManager;
import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.BankListResult;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.ui.activity.CreditCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SavingCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SelectBankActivity;
import com.calnolor.hyshortpay.ui.base.BaseActivity;
import com.calnolor.hyshortpay.utils.LogUtils;
import com.calnolor.hyshortpay.utils.MessageFactory;
import com.calnolor.hyshortpay.utils.ThreadUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class LogicBankCardPaymentActivity extends BaseActivity implements View.OnClickListener {
    protected LinearLayout cardLayout;
    protected LinearLayout listLayout;
    /**
     * The worker thread in submitPayment posts to this handler, so it must be assigned before any
     * submit.
     */
    protected LogicBankCardPaymentActivity.PaymentMessageHandler handler;
    protected ScrollView scrollView;
    protected View contentView;
    protected String[] bankNames;
    /**
     * Passed unchanged as the third argument of apiClient.requestPayment.
     */
    protected int payType;
    /**
     * Order id from the last successful payment response (case 4162); it stays null until one
     * arrives.
     */
    private String payOrderId;
    protected List<String> bankNameList;
    protected List<ShortPayBankInfo> bankInfoList;

    /**
     * Runs after the bank list is stored. With at least one bound card it copies that card's bank
     * code and auth code into HyPayManager, submits, and opens the matching card page. With an
     * empty list it opens SelectBankActivity. When hasBankList() is false it only shows a toast.
     */
    private void openBankCardPage() {
        if (this.hasBankList()) {
            if (HyPayManager.getInstance().getBankInfoList().size() > 0) {
                this.bankInfoList = new ArrayList<>();
                // only the first bound card is used
                for (int i = 0; i < HyPayManager.getInstance().getBankInfoList().size(); i++) {
                    if (i == 0) {
                        ShortPayBankInfo info = HyPayManager.getInstance().getBankInfoList().get(i);
                        // Bank and auth codes go into HyPayManager before the submit, so anything
                        // that reads them during or after the request sees this card.
                        HyPayManager.getInstance().setBankCode(info.getBankCode());
                        HyPayManager.getInstance().setAuthCode(info.getAuthCode());
                        LogUtils.info("setBindAuthCode:" + info.getAuthCode());
                        // submitPayment returns at once. The card page below opens without
                        // waiting, and the result arrives later as 4162 or 4163 on this activity's
                        // handler.
                        submitPayment(HyPayManager.getInstance().getPayParam());
                        Bundle bundle = new Bundle();
                        bundle.putInt("bank_code", info.getBankCode());
                        bundle.putString("bank_card_num", info.getCardNum());
                        LogUtils.info("银行卡编号:", HyPayManager.getInstance().getOrderNo() + "--");
                        // Card type 0 opens the saving card page and any other value opens the
                        // credit card page; the bundle carries the card's bank code and number.
                        if (info.getCardType() == 0) {
                            openActivity(SavingCardPaymentActivity.class, bundle);
                        } else {
                            openActivity(CreditCardPaymentActivity.class, bundle);

                        }
                        // The return ends the loop after index 0, so later cards are never
                        // visited.
                        return;
                    }
                }


            } else {
                // No bound card: open bank selection with mark 1.
                Bundle bundle = new Bundle();
                bundle.putInt("mark", 1);
                openActivity(SelectBankActivity.class, bundle);
            }


        } else {
            toaster.showToast(getApplicationContext(), "没有对应的银行列表");
        }

    }

    /**
     * Sends the payment request for tokenId, payParam and payType off the main thread. A progress
     * dialog stays up until the handler gets 4162 (success) or 4163 (failure or exception) and
     * dismisses it.
     */
    protected void submitPayment(final String payParam) {
        // Cleared on each submit. A successful response is posted only while this stays false;
        // failures and exceptions are posted regardless.
        cancelled = false;
        progressDialog = showProgress(this, "", "请稍后...");
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResponse response = apiClient.requestPayment(HyPayManager.getInstance().getTokenId(),
                        payParam,
                        payType);
                    // Case 4163 toasts msg.obj.toString(), so both the info message and the error
                    // message must carry a non-null obj.
                    if (response.isFailed()) {
                        handler.sendMessage(MessageFactory.createInfoMessage(4163, response));
                    } else if (!cancelled) {
                        // Case 4162 casts obj to PaymentReturnInfo, so the detail message must
                        // carry one.
                        handler.sendMessage(MessageFactory.createDetailMessage(4162, response));
                    }
                } catch (Exception e) {
                    handler.sendMessage(MessageFactory.createErrorMessage(4163, e, "提交失败!"));
                }
            }
        });
    }

    /**
     * Receives bank list and payment results. Messages are dropped once the weakly held activity
     * has been collected; otherwise each case works on the enclosing activity's fields.
     */
    public class PaymentMessageHandler extends Handler {
        private WeakReference<LogicBankCardPaymentActivity> activityRef;

        public PaymentMessageHandler(LogicBankCardPaymentActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LogicBankCardPaymentActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    // Bank list fetched: store it in HyPayManager, then choose the next page.
                    case 4115:
                        BankListResult bankListResult = (BankListResult) msg.obj;
                        HyPayManager.getInstance().setBankInfoList(bankListResult.getBankList());
                        openBankCardPage();
                        return;
                    case 4116:
                        toaster.showToast(getApplicationContext(), msg.obj.toString());
                        return;
                    // Success: close the dialog, mark the result with status -2 (the same status
                    // the back-key placeholder uses), keep it in HyPayManager and remember its
                    // order id.
                    case 4162:
                        progressDialog.dismiss();
                        PaymentReturnInfo info = (PaymentReturnInfo) msg.obj;
                        info.setStatus(-2);
                        HyPayManager.getInstance().setPaymentReturnInfo(info);
                        payOrderId = info.getOrderId();
                        LogUtils.info("INIT_SHORT_PAY_SUCCESS:" + payOrderId);
                        return;
                    case 4163:
                        progressDialog.dismiss();
                        toaster.showToast(getApplicationContext(), msg.obj.toString());
                        return;
                }

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted only in short_pay mode; other keys and other pay types fall through
        // to the default handling.
        if (this.checkPayType("short_pay") && keyCode == KeyEvent.KEYCODE_BACK) {
            // A placeholder is stored only when no result exists, so a result saved by case 4162
            // is kept. It has status -2, the token id as uid, order id "0" and the merchant id.
            if (HyPayManager.getInstance().getPaymentReturnInfo() == null) {
                PaymentReturnInfo paymentReturnInfo = new PaymentReturnInfo();
                paymentReturnInfo.setStatus(-2);
                paymentReturnInfo.setUid(HyPayManager.getInstance().getTokenId());
                paymentReturnInfo.setOrderId(String.valueOf(0));
                paymentReturnInfo.setMerchantId(HyPayManager.getInstance().getMerchantId());
                HyPayManager.getInstance().setPaymentReturnInfo(paymentReturnInfo);
            }

            showExitPrompt(getResources().getString(R.string.exit_prompt_content1));
            // Returning true consumes the back press, so the activity stays open behind the exit
            // prompt.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both request hooks return null here; the payment call in this class goes through
     * submitPayment.
     */
    @Override
    protected ApiResponse buildQueryRequest() {
        return null;
    }

    @Override
    protected ApiResponse buildPayRequest() {
        return null;
    }
}
