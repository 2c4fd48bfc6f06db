package com.pelmevo.gamesdk.interfaces.callbacks;

import com.pelmevo.gamesdk.bean.User;

/**
 * Callback interface to handle multiple types of events in one place.
 * This interface provides methods for different use cases including user, code,
 * text, and completion handling.
 */
public interface MultiCallback {

    /**
     * Called when a code event occurs.
     *
     * @param code An integer code associated with the event.
     */
    void onCode(int code);

    /**
     * Called when a user-related event occurs.
     *
     * @param user The {@link User} object associated with the event.
     */
    void onUser(User user);

    /**
     * Called when a text-related event occurs.
     *
     * @param text The text associated with the event.
     */
    void onText(String text);

    /**
     * Called when the operation or event is completed.
     */
    void onDone();

    /**
     * Called to clear or reset the handler or state.
     */
    void onClear();
}
