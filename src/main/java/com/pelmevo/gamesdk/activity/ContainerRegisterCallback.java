package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.UserEventCallback;
import com.pelmevo.gamesdk.mvc.view.RegisterView;

class ContainerRegisterCallback implements UserEventCallback {
	final ContainerActivity activity;
	ContainerRegisterCallback(ContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStart() {
		activity.popPage();
	}

	@Override
	public void onUser(User user) {
		activity.handleUserLogin(user);
	}

	@Override
	public void onStop() {
		RegisterView registerView = new RegisterView(activity, activity.childListener , activity);
		activity.pushPage(registerView);
	}

	@Override
	public void onPause() {
		activity.finishAll();
	}

	@Override
	public void onResume() {
		activity.showNoticeView();
	}
}
