/*
 * View contract for the payment screen, covering its start, the order, a payment result, key-value
 * pairs, order details, and errors, warnings and notices.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;

public interface PayView {
    void onPayResult(final JjPayResult receipt, final String message);

    void onOrder(Order order);

    void onMessage(String message);

    void onStart();

    void onPair(String key, String value);

    void onDetails(
            String orderSerial, String orderTime, String orderAmount, int openPayState);

    void onError(String message);

    /**
     * Unlike onError, a warning carries a code with its message.
     */
    void onWarning(String code, String message);

    void onNotice(String  message);
}
