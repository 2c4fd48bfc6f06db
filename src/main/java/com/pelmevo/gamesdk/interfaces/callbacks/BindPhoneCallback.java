/*
 * onBound covers both binding and unbinding, and neither exit carries the phone number.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The bind or unbind phone page: back, or bound or unbound.
 */
public interface BindPhoneCallback {
    void onReturn();

    void onBound();
}
