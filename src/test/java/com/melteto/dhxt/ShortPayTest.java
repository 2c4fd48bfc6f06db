/*
 * Robolectric tests of quick bank-card pay opened from the cashier's bank row, walked through
 * screen by screen in the way a player would use them. Each step waits for the current screen to
 * start its next activity and builds that activity, then fills its fields directly and taps its
 * buttons. SMS codes are read back from the ShortPayProvider singleton, whose bound cards, codes
 * and paid flag decide which screens appear and what result they show. Because that singleton
 * outlives a single test, it is cleared after every test.
 */
package com.melteto.dhxt;

import android.app.Activity;
import android.widget.ListView;

import com.calnolor.hyshortpay.R;
import com.calnolor.hyshortpay.api.ShortPayApi;
import com.calnolor.hyshortpay.api.ShortPayProvider;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.ui.activity.BankCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.BindingCreditCardActivity;
import com.calnolor.hyshortpay.ui.activity.BindingSavingCardActivity;
import com.calnolor.hyshortpay.ui.activity.PaymentResultActivity;
import com.calnolor.hyshortpay.ui.activity.SavingCardPaymentActivity;
import com.calnolor.hyshortpay.ui.activity.SelectBankActivity;
import com.melteto.dhxt.activitys.MainActivity;
import com.pelmevo.gamesdk.activity.PayActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quick pay by bank card from the cashier's hfb_bank channel, against the provider stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShortPayTest {
    private final ShortPayProvider provider = ShortPayProvider.getInstance();

    @After
    public void clear() {
        provider.clear();
    }

    /**
     * Waits until the screen has started an activity, then lets AppHost.follow bring up the
     * started screen as the given type.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        AppHost.await(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return AppHost.follow(from, type);
    }

    private static void type(Activity screen, int id, String text) {
        ((android.widget.TextView) screen.findViewById(id)).setText(text);
    }

    /**
     * The resource entry name, such as pribetra_submit, is passed as the label that AppHost.tap
     * reports.
     */
    private static void click(Activity screen, int id) throws Exception {
        AppHost.tap(screen.findViewById(id), screen.getResources().getResourceEntryName(id));
    }

    /** Opens quick pay from the cashier's bank row; returns its first screen. */
    private static BankCardPaymentActivity openShortPay(MainActivity main) throws Exception {
        PayActivity cashier = PayTest.openCashier(main);
        // The bank row is selected first, then the pay button opens quick pay from the cashier.
        AppHost.click(cashier, "rl_yinlian_trl");
        AppHost.click(cashier, "rl_pay_trl");
        return next(cashier, BankCardPaymentActivity.class);
    }

    @Test
    public void aNewSavingCardIsBoundWithItsSmsCodeAndTheUnpaidResultCancels() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        BankCardPaymentActivity first = openShortPay(main);
        // With no bound card, the first screen goes on to bank selection; the saving tab lists the
        // three banks that have positive codes in the provider.
        SelectBankActivity banks = next(first, SelectBankActivity.class);
        ListView list = banks.findViewById(R.id.pribetra_bank_list);
        AppHost.await("the banks", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        assertEquals("工商银行", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        BindingSavingCardActivity bind = next(banks, BindingSavingCardActivity.class);
        // These values pass every bind check in the provider: 16 digits against its 12 to 19 digit
        // card rule, 17 digits plus X for the ID, and 11 digits starting with 1 for the phone.
        type(bind, R.id.pribetra_card_number, "6222020000001234");
        type(bind, R.id.pribetra_holder_name, "王五");
        type(bind, R.id.pribetra_id_number, "11010119900307123X");
        type(bind, R.id.pribetra_phone, "13900000001");
        click(bind, R.id.btnGetVeriCode);
        // The code is taken from the provider, where it was stored when the bind SMS was sent.
        AppHost.await("the SMS code", () -> provider.lastSmsCode("13900000001") != null);
        ((android.widget.CheckBox) bind.findViewById(R.id.pribetra_agreement)).setChecked(true);
        type(bind, R.id.pribetra_sms_code, provider.lastSmsCode("13900000001"));
        click(bind, R.id.pribetra_submit);
        // Paid is still false here, so bindCard records the order with status 0; the result screen
        // shows that payment is processing, and leaving it sends event 5.
        PaymentResultActivity result = next(bind, PaymentResultActivity.class);
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).contains("支付处理中"));
        click(result, R.id.pribetra_back);
        AppHost.await("event 5", () -> events.contains(5));
    }

    @Test
    public void aSavedCardPaysWithItsSmsCodeAndThePaidResultCompletes() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        // Binding through the API first makes the first screen go straight to the saved-card
        // screen instead of the bank list. Setting paid before confirming makes confirmPayment
        // store status 1.
        bindACard(main);
        provider.setPaid(true);
        BankCardPaymentActivity first = openShortPay(main);
        SavingCardPaymentActivity pay = next(first, SavingCardPaymentActivity.class);
        // The card is shown as the bank's name, then four stars and the last four digits of
        // 6222020000001234.
        assertTrue(AppHost.texts(pay.getWindow().getDecorView()).contains("工商银行 **** 1234"));
        type(pay, R.id.pribetra_phone, "13900000001");
        click(pay, R.id.btnGetVeriCode);
        AppHost.await("the SMS code", () -> provider.lastSmsCode("13900000001") != null);
        type(pay, R.id.pribetra_sms_code, provider.lastSmsCode("13900000001"));
        click(pay, R.id.pribetra_submit);
        PaymentResultActivity result = next(pay, PaymentResultActivity.class);
        assertTrue(AppHost.texts(result.getWindow().getDecorView()).contains("支付成功"));
        click(result, R.id.pribetra_back);
        AppHost.await("event 4", () -> events.contains(4));
    }

    @Test
    public void aCreditBankOpensTheCreditFormWhichChecksItsFieldsCountsDownAndPollsTheResult() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        SelectBankActivity banks = next(openShortPay(main), SelectBankActivity.class);
        ListView list = banks.findViewById(R.id.pribetra_bank_list);
        ((android.widget.RadioGroup) banks.findViewById(R.id.pribetra_bank_type)).check(R.id.pribetra_credit);
        // Checking the credit radio button narrows the list to the two banks that have negative
        // codes.
        AppHost.await("the credit banks", () -> list.getAdapter().getCount() == 2);
        assertEquals("招商银行信用卡", list.getAdapter().getItem(0));
        shadowOf(list).performItemClick(0);
        BindingCreditCardActivity bind = next(banks, BindingCreditCardActivity.class);

        android.widget.Button send = bind.findViewById(R.id.btnGetVeriCode);
        // With every field empty, the provider's first check (the card number) refuses the send,
        // and the send button stays enabled.
        click(bind, R.id.btnGetVeriCode);
        AppHost.await("the refusal", () -> org.robolectric.shadows.ShadowToast.showedToast("银行卡号格式有误"));
        assertTrue(send.isEnabled());
        type(bind, R.id.pribetra_card_number, "4392260000005678");
        type(bind, R.id.pribetra_holder_name, "赵六");
        type(bind, R.id.pribetra_id_number, "11010119900307123X");
        // The expiry of four digits and the CVV of three are only checked for a bank code below
        // zero, as here.
        type(bind, R.id.pribetra_expiry, "1230");
        type(bind, R.id.pribetra_cvv, "123");
        type(bind, R.id.pribetra_phone, "13900000002");
        click(bind, R.id.btnGetVeriCode);
        AppHost.await("the SMS code", () -> provider.lastSmsCode("13900000002") != null);
        assertTrue(!send.isEnabled() && send.getText().toString().endsWith("秒后可重新发送"));
        // Once a code is sent, the button is disabled and counts down; 61 seconds of main-looper
        // time is enough for it to finish and offer a resend.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("重新发送", send.getText().toString());

        ((android.widget.CheckBox) bind.findViewById(R.id.pribetra_agreement)).setChecked(true);
        type(bind, R.id.pribetra_sms_code, provider.lastSmsCode("13900000002"));
        click(bind, R.id.pribetra_submit);
        AppHost.await("the result screen", () -> shadowOf(bind).peekNextStartedActivity() != null);
        // Paid is set only after submitting, so the bound order was stored with status 0; the
        // result screen can only show success by polling queryPayResult, which turns that stored
        // status into 1 once paid is true.
        provider.setPaid(true);
        PaymentResultActivity result = AppHost.follow(bind, PaymentResultActivity.class);
        AppHost.await("the polled result", () -> AppHost.texts(result.getWindow().getDecorView()).contains("支付成功"));
    }

    /** A saving card of 工商银行 bound earlier, straight through the provider's API. */
    private void bindACard(MainActivity main) throws Exception {
        ShortPayApi api = ShortPayApi.getInstance();
        // With a null authUid, authorize makes a new one; bank code 1 is a saving card, so the
        // null expiry and CVV pass sendBindSms.
        String authUid = ((PaymentReturnInfo) api.authorize(0, null, null, null, 0).getDetail()).getAuthUid();
        api.sendBindSms(authUid, 1, "6222020000001234", "王五", "11010119900307123X", null, null, "13900000001");
        api.bindCard(authUid, provider.lastSmsCode("13900000001"));
    }
}
