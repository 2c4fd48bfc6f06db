package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * Callback for handling connection events and incoming messages.
 */
public interface ConnectCallback {

    /**
     * Called when the connection is established.
     */
    void onConnect();

    /**
     * Called when a message is received.
     * @param type Message type or topic.
     * @param payload Message content or data.
     */
    void onMessage(String type, String payload);
}
