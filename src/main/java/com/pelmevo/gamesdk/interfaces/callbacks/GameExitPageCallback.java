/*
 * Neither method carries data; the host chooses what each exit does.
 */
package com.pelmevo.gamesdk.interfaces.callbacks;

/**
 * The game-exit page: keep playing, or end the game.
 */
public interface GameExitPageCallback {

    void onCancel();

    void onConfirm();
}
