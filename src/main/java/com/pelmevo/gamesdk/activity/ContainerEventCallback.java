package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.UserFlowCallback;

class ContainerEventCallback implements UserFlowCallback {
	final ContainerActivity activity;
	ContainerEventCallback(ContainerActivity activity) {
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
	public void onNext() {
		activity.popPage();
	}

	@Override
	public void onBack() {
		activity.popPageAnimated();
	}

	@Override
	public void onSkip() {
		activity.finishAll();
	}

	@Override
	public void onFinish() {
		activity.showNoticeView();
	}
}
