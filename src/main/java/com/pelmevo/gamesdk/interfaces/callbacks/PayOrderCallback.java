package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.JjPayResult;
import com.pelmevo.gamesdk.bean.Order;

/**
 * Interface for handling the lifecycle of a payment operation.
 * <p>
 * This interface provides callbacks for the various stages of a payment process,
 * including when the payment begins, when an order is received, when a pay result
 * arrives, and when an error occurs during the process.
 * </p>
 */
public interface PayOrderCallback {

    /**
     * Called when the payment operation starts.
     */
    void onStart();

    /**
     * Called when an order is received.
     *
     * @param order The {@link Order} object of the payment.
     */
    void onOrder(Order order);
    /**
     * Called when the pay result arrives, with the JjPayResult receipt and a message. Errors go to
     * onError, whose code is a string rather than an int.
     */
    void onPayResult(JjPayResult receipt, String message);

    /**
     * Called when an error occurs during the payment process.
     *
     * @param code    A string representing the error code.
     * @param message A descriptive error message.
     */
    void onError(String code, String message);
}
