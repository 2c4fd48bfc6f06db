/*
 * IdentityResultCallback puts the two values into a result Intent under "name" and "cardid".
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The real-name verification page: back, or the verified name and ID number.
 */
public interface IdentityVerifyCallback {

    void onReturn();

    void onVerified(String name, String idNumber);
}
