package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The child-account picker shown after login.
 */
public interface ChildPickerCallback {

    /**
     * Back to the account login page.
     */
    void onSwitchAccount();

    /**
     * A usable child was picked and set as the last child user.
     */
    void onChildPicked();

    /**
     * Records that the first run is over.
     */
    void onFirstRunDone();
}
