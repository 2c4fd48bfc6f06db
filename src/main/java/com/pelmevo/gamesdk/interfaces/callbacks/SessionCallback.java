package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * SessionCallback
 * -----------------------
 * A simple callback interface for managing the basic session lifecycle,
 * tracking start, completion, and generic results.
 */
public interface SessionCallback {
    void onStart();                       // Session started
    /**
     * Each result is passed as a separate string key and string value.
     */
    void onResult(String key, String value); // Session data result
    void onFinish();                      // Session completed
}
