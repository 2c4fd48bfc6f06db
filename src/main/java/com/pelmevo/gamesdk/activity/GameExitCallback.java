/*
 * Handles the game-exit page for ContainerActivity: both choices close all pages first, then
 * notify the SDK's exit listener if one is set, with cancel sending code 6 at once and confirm
 * sending code 7 after 500 ms.
 */
package com.pelmevo.gamesdk.activity;

import android.os.Handler;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.callbacks.GameExitPageCallback;

class GameExitCallback implements GameExitPageCallback {
	final ContainerActivity activity;
	GameExitCallback(ContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		activity.finishAll();
		OnGameExitListener gameExitListener = PelmevoGamesApi.getInstance().getmOnGameExitListener();
		if (gameExitListener != null) {
			gameExitListener.onEvent(6);
		}
	}

	@Override
	public void onConfirm() {
		activity.finishAll();
		final OnGameExitListener gameExitListener = PelmevoGamesApi.getInstance().getmOnGameExitListener();
		if (gameExitListener != null) {
			// The no-argument Handler binds to the calling thread's Looper, so onConfirm must run
			// on a thread that has one, such as the main thread.
			new Handler().postDelayed(new DelayedGameExitRunnable(this, gameExitListener), 500);
		}
	}
}
