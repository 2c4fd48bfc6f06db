/*
 * Runnable that GameExitCallback.onConfirm posts with a delay; when it runs, it reports event code
 * 7 to the exit listener captured at posting time.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.interfaces.OnGameExitListener;

class DelayedGameExitRunnable implements Runnable {
	final GameExitCallback parent;
	final OnGameExitListener listener;
	DelayedGameExitRunnable(GameExitCallback parent, OnGameExitListener listener) {
		this.parent = parent;
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.onEvent(7);
	}
}
