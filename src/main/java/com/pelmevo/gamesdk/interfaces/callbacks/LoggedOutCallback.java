/*
 * Carries no data, and the logout itself is already done when it runs.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Told once when the logout page has logged the user out.
 */
public interface LoggedOutCallback {

    void onLoggedOut();
}
