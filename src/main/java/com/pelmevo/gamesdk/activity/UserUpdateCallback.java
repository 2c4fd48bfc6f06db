package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.UserCallback;

class UserUpdateCallback implements UserCallback {
	final PayActivity activity;
	UserUpdateCallback(PayActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onCancel() {
		activity.popPage();
	}

	@Override
	public void onUser(User user) {
		PelmevoGamesApi.getInstance().getmSdkInitHelp().updateUser(user);
		activity.popPage();
	}
}
