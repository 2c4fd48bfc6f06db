/*
 * onCancel leaves the user logged in, and neither method carries data.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The logout confirmation page: cancel, or the logout request succeeded.
 */
public interface LogoutPageCallback {

    void onCancel();

    void onLoggedOut();
}
