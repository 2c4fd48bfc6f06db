/*
 * Forwards each quick-pay request to a single provider and returns its ApiResponse unchanged.
 * Callers check isSuccess and cast getDetail to the entity named in each method's comment. Some
 * methods take more arguments than they pass on, so only the forwarded values can affect the
 * provider's reply.
 */
package com.calnolor.hyshortpay.api;

import com.calnolor.hyshortpay.entity.ApiResponse;

/**
 * The module's requests to the quick-pay provider. Each reply is an ApiResponse whose detail is the
 * entity the screens read. Here the provider is ShortPayProvider, the stand-in in stubs/.
 */
public class ShortPayApi {
    /**
     * Eager singleton. HyPayManager and BankListAdapter both reach it through getInstance.
     */
    private static final ShortPayApi INSTANCE = new ShortPayApi();
    /**
     * Fetched once when the singleton is built, so every request goes to this same provider
     * instance.
     */
    private final ShortPayProvider provider = ShortPayProvider.getInstance();

    public static ShortPayApi getInstance() {
        return INSTANCE;
    }

    /**
     * Codes come back as strings, and callers parse them with Integer.parseInt.
     */
    public String[] bankCodes() {
        return provider.bankCodes();
    }

    public String bankName(int bankCode) {
        return provider.bankName(bankCode);
    }

    /** Detail: BankListResult with the cards bound for this order's user. */
    public ApiResponse queryBoundCards(String tokenId) {
        return provider.queryBoundCards(tokenId);
    }

    /** Detail: PaymentReturnInfo of the order opened on the bound card in payParam. */
    public ApiResponse requestPayment(String tokenId, String payParam, int payType) {
        return provider.requestPayment(tokenId, payParam, payType);
    }

    /**
     * Sends the SMS code that confirmPayment needs. orderId is the provider's order id taken from
     * the session's PaymentReturnInfo.
     */
    public ApiResponse sendPaySms(String orderId, String phone) {
        return provider.sendPaySms(orderId, phone);
    }

    /** Detail: PaymentReturnInfo with the payment's status. */
    public ApiResponse confirmPayment(String orderId, String smsCode) {
        return provider.confirmPayment(orderId, smsCode);
    }

    /** Detail: PaymentReturnInfo with the auth uid of a new card binding. */
    public ApiResponse authorize(int merchantId, String orderNo, String tokenId, String authUid, int cardType) {
        return provider.authorize(merchantId, orderNo, tokenId, authUid, cardType);
    }

    /** Detail: InputsInfoResult naming the inputs a binding needs. */
    public ApiResponse queryBankList(int merchantId, int payType, int savingCardCount) {
        return provider.queryBankList(merchantId, payType, savingCardCount);
    }

    /** Detail: SmsSendResult of the binding's SMS code. */
    public ApiResponse sendBindSms(String authUid, int bankCode, String cardNo, String holderName,
                                   String idNo, String expiry, String cvv, String phone) {
        return provider.sendBindSms(authUid, bankCode, cardNo, holderName, idNo, expiry, cvv, phone);
    }

    /** Detail: PaymentReturnInfo of the order paid with the card just bound. */
    public ApiResponse bindCard(String authUid, String smsCode) {
        return provider.bindCard(authUid, smsCode);
    }

    /** Detail: PayResponse with the order's status. */
    public ApiResponse queryPayResult(String tokenId, int merchantId, String orderNo, boolean latest) {
        // Only tokenId reaches the provider, so merchantId, orderNo and latest do not change the
        // request.
        return provider.queryPayResult(tokenId);
    }

    /** Detail: CardInfo with the input rules of a prepaid card kind. */
    public ApiResponse queryCardInfo(int merchantId, int cardKind) {
        // Both overloads send only cardKind, so the merchant or token argument does not change the
        // reply.
        return provider.queryCardInfo(cardKind);
    }

    public ApiResponse queryCardInfo(String tokenId, int cardKind) {
        return provider.queryCardInfo(cardKind);
    }

    /** Detail: PaymentReturnInfo of a prepaid card payment. */
    public ApiResponse payWithCards(int merchantId, String orderNo, String tokenId, int payType, String cards) {
        return provider.payWithCards(tokenId, payType, cards);
    }

    /**
     * Sends the same request as payWithCards, carrying tokenId, payType and cards only.
     */
    public ApiResponse submitPayment(String tokenId, int merchantId, String orderNo, int payType, String cards) {
        return provider.payWithCards(tokenId, payType, cards);
    }
}
