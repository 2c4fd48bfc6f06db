package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.PersonCentre;

/**
 * Callback interface for handling personal center event actions.
 * This interface provides methods for managing profile loading, saving and messages.
 */
public interface PersonCentreCallback {
    /**
     * Called when the operation are open.
     */
    void onOpen();
    /**
     * Called when the profile has been successfully loaded.
     *
     * @param person the loaded PersonCentre object
     */
    void onProfile(PersonCentre person);

    /**
     * Called when a general message needs to be shown to the user.
     *
     * @param message the message to display
     */
    void onMessage(String message);

    /**
     * Called when a tab is selected in the personal center.
     *
     * @param tabId  the ID of the selected tab
     * @param person the currently loaded PersonCentre object
     */
    void onTabSelected(int tabId, PersonCentre person);

    /**
     * Called when a refresh is requested for the personal center.
     */
    void onRefresh();

    /**
     * Called when the personal center profile is to be saved.
     */
    void onSave();

    /**
     * Called when the user logs out.
     */
    void onLogout();

    /**
     * Called when loading data for personal center.
     */
    void onLoad();

    /**
     * Called when close the view.
     */
    void onClose();
}
