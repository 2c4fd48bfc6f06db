/*
 * Handles the password-revision page for PayActivity: returning just pops the page, while a
 * successful revision first stores the updated user in the session manager, then pops.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.RevisePasswordCallback;

class UserUpdateCallback implements RevisePasswordCallback {
	final PayActivity activity;
	UserUpdateCallback(PayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReturn() {
		activity.popPage();
	}

	@Override
	public void onRevised(User user) {
		PelmevoGamesApi.getInstance().getmSessionManager().updateUser(user);
		activity.popPage();
	}
}
