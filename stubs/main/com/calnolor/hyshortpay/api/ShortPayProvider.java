/*
 * Card binding runs in three calls: authorize opens a binding under an auth UID; sendBindSms
 * checks the card fields, where a negative bank code marks a credit card that also needs expiry
 * and CVV, then stores the code it sends; bindCard turns a matching code into a bound card plus an
 * order. A bound card pays through requestPayment, which opens an order at status -2 only for a
 * known auth code, then sendPaySms and confirmPayment. Each order holds token, code and status,
 * and queryPayResult skips orders still at -2. One serial counter numbers orders, auth UIDs,
 * short-pay codes and auth codes.
 */
package com.calnolor.hyshortpay.api;

import com.calnolor.hyshortpay.entity.ApiResponse;
import com.calnolor.hyshortpay.entity.BankListResult;
import com.calnolor.hyshortpay.entity.CardInfo;
import com.calnolor.hyshortpay.entity.InputsInfoResult;
import com.calnolor.hyshortpay.entity.PayResponse;
import com.calnolor.hyshortpay.entity.PaymentReturnInfo;
import com.calnolor.hyshortpay.entity.ShortPayBankInfo;
import com.calnolor.hyshortpay.entity.SmsSendResult;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the quick-pay provider's server, which cannot be had here. It keeps bound cards,
 * pending bindings, SMS codes and orders in memory and computes each reply from the request. It
 * prints every SMS code it "sends" (a test reads it back with lastSmsCode) and answers unpaid
 * (status 0) unless a test's own call sets paid.
 */
public class ShortPayProvider {
    private static final ShortPayProvider INSTANCE = new ShortPayProvider();
    private static final String[][] BANKS = {{"1", "工商银行"}, {"2", "建设银行"}, {"3", "农业银行"},
            {"-1", "招商银行信用卡"}, {"-2", "中信银行信用卡"}};

    private final SecureRandom random = new SecureRandom();
    private final List<ShortPayBankInfo> boundCards = new ArrayList<>();
    private final Map<String, String[]> bindings = new HashMap<>();
    private final Map<String, String[]> orders = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private boolean paid;
    private int serial;

    public static ShortPayProvider getInstance() {
        return INSTANCE;
    }

    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    /** The code last sent to phone, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void clear() {
        boundCards.clear();
        bindings.clear();
        orders.clear();
        smsCodes.clear();
        paid = false;
    }

    String[] bankCodes() {
        String[] codes = new String[BANKS.length];
        for (int i = 0; i < BANKS.length; i++) {
            codes[i] = BANKS[i][0];
        }
        return codes;
    }

    String bankName(int bankCode) {
        for (String[] bank : BANKS) {
            if (bank[0].equals(String.valueOf(bankCode))) {
                return bank[1];
            }
        }
        return "银行(" + bankCode + ")";
    }

    synchronized ApiResponse queryBoundCards(String tokenId) {
        BankListResult result = new BankListResult();
        result.setBankList(new ArrayList<>(boundCards));
        return ok(result);
    }

    synchronized ApiResponse requestPayment(String tokenId, String payParam, int payType) {
        String authCode = payParam.substring(payParam.indexOf(',') + 1);
        for (ShortPayBankInfo card : boundCards) {
            if (card.getAuthCode().equals(authCode)) {
                String orderId = "HY" + (++serial);
                orders.put(orderId, new String[]{tokenId, null, "-2"});
                return ok(returnInfo(orderId, tokenId, -2));
            }
        }
        return failed("该卡未绑定");
    }

    synchronized ApiResponse sendPaySms(String orderId, String phone) {
        String[] order = orders.get(orderId);
        if (order == null) {
            return failed("订单不存在");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return failed("手机号码格式有误");
        }
        order[1] = sendCode(phone);
        return ok(null);
    }

    synchronized ApiResponse confirmPayment(String orderId, String smsCode) {
        String[] order = orders.get(orderId);
        if (order == null) {
            return failed("订单不存在");
        }
        if (order[1] == null || !order[1].equals(smsCode)) {
            return failed("验证码错误");
        }
        order[2] = paid ? "1" : "0";
        return ok(returnInfo(orderId, order[0], Integer.parseInt(order[2])));
    }

    synchronized ApiResponse authorize(int merchantId, String orderNo, String tokenId, String authUid, int cardType) {
        String uid = authUid != null ? authUid : "AU" + (++serial);
        bindings.put(uid, new String[]{tokenId, null, null, null});
        PaymentReturnInfo info = returnInfo(null, tokenId, -2);
        info.setAuthUid(uid);
        info.setShortPayCode("SP" + (++serial));
        return ok(info);
    }

    ApiResponse queryBankList(int merchantId, int payType, int savingCardCount) {
        InputsInfoResult result = new InputsInfoResult();
        result.setInputsInfo(savingCardCount > 0 ? "card_no,holder_name,id_no,phone"
                : "card_no,holder_name,id_no,expiry,cvv,phone");
        return ok(result);
    }

    synchronized ApiResponse sendBindSms(String authUid, int bankCode, String cardNo, String holderName,
                                         String idNo, String expiry, String cvv, String phone) {
        String[] binding = bindings.get(authUid);
        if (binding == null) {
            return failed("绑卡授权已失效");
        }
        if (cardNo == null || !cardNo.matches("\\d{12,19}")) {
            return failed("银行卡号格式有误");
        }
        if (holderName == null || holderName.trim().isEmpty() || idNo == null || !idNo.matches("\\d{15}|\\d{17}[\\dXx]")) {
            return failed("持卡人信息有误");
        }
        if (bankCode < 0 && (expiry == null || !expiry.matches("\\d{4}") || cvv == null || !cvv.matches("\\d{3}"))) {
            return failed("信用卡有效期或安全码有误");
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return failed("手机号码格式有误");
        }
        binding[1] = String.valueOf(bankCode);
        binding[2] = cardNo;
        binding[3] = sendCode(phone);
        SmsSendResult result = new SmsSendResult();
        result.setAuthUid(authUid);
        result.setDirectPayPage(0);
        return ok(result);
    }

    synchronized ApiResponse bindCard(String authUid, String smsCode) {
        String[] binding = bindings.get(authUid);
        if (binding == null || binding[3] == null || !binding[3].equals(smsCode)) {
            return failed("验证码错误");
        }
        bindings.remove(authUid);
        ShortPayBankInfo card = new ShortPayBankInfo();
        card.setBankCode(Integer.parseInt(binding[1]));
        card.setCardType(card.getBankCode() < 0 ? 1 : 0);
        card.setAuthCode("AC" + (++serial));
        card.setCardNum("**** " + binding[2].substring(binding[2].length() - 4));
        card.setCardsInfo(bankName(card.getBankCode()) + " " + card.getCardNum());
        boundCards.add(card);
        String orderId = "HY" + (++serial);
        orders.put(orderId, new String[]{binding[0], null, paid ? "1" : "0"});
        return ok(returnInfo(orderId, binding[0], paid ? 1 : 0));
    }

    synchronized ApiResponse queryPayResult(String tokenId) {
        for (String[] order : orders.values()) {
            if (order[0] != null && order[0].equals(tokenId) && !"-2".equals(order[2])) {
                if (paid) {
                    order[2] = "1";
                }
                PayResponse response = new PayResponse();
                response.setStatus(Integer.parseInt(order[2]));
                return ok(response);
            }
        }
        return failed("订单不存在");
    }

    ApiResponse queryCardInfo(int cardKind) {
        CardInfo info = new CardInfo();
        info.setCheckCardNumber(true);
        info.setCheckPassword(true);
        info.setMinLength(10);
        info.setMaxLength(20);
        info.setPasswordMaxLength(20);
        info.setCardNumberInputType(1);
        info.setPasswordInputType(1);
        info.setAmountOptionsSource("10,20,50,100");
        info.setNumberInputType(1);
        info.setCardNoLength(16);
        info.setTailLength(3);
        info.setPasswordLength(16);
        return ok(info);
    }

    synchronized ApiResponse payWithCards(String tokenId, int payType, String cards) {
        if (cards == null || cards.isEmpty()) {
            return failed("卡号或卡密为空");
        }
        String orderId = "HY" + (++serial);
        orders.put(orderId, new String[]{tokenId, null, paid ? "1" : "0"});
        PaymentReturnInfo info = returnInfo(orderId, tokenId, paid ? 1 : 0);
        info.setPayType(payType);
        return ok(info);
    }

    private String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[short-pay provider] SMS code for " + phone + ": " + code);
        return code;
    }

    private PaymentReturnInfo returnInfo(String orderId, String tokenId, int status) {
        PaymentReturnInfo info = new PaymentReturnInfo();
        info.setOrderId(orderId);
        info.setTokenId(tokenId);
        info.setStatus(status);
        info.setPayType(HyPayManager.SHORT_PAY);
        return info;
    }

    private static ApiResponse ok(Object detail) {
        return new ApiResponse(0, "", detail);
    }

    private static ApiResponse failed(String message) {
        return new ApiResponse(1, message, null);
    }
}
