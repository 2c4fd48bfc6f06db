/*
 * Both exits carry no data, so onBound reports success without the bound account.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The page that binds an account name to a phone user: back, or bound.
 */
public interface BindAccountCallback {

    void onReturn();

    void onBound();
}
