package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.MultiCallback;
import com.pelmevo.gamesdk.mvc.view.FindPasswordView;
import com.pelmevo.gamesdk.mvc.view.PhoneRegisterView;
import com.pelmevo.gamesdk.utils.CommonUtils;

class ContainerDialogCallback implements MultiCallback {
	final ContainerActivity activity;

	ContainerDialogCallback(ContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClear() {
		PhoneRegisterView registerView = new PhoneRegisterView(activity, new ContainerRegisterCallback(activity), activity);
		activity.pushPage(registerView);
	}

	@Override
	public void onCode(int code) {
		activity.notifyEvent(code);
	}

	@Override
	public void onUser(User user) {
		activity.handleUserLogin(user);
	}

	@Override
	public void onText(String phone) {
		FindPasswordView findPasswordView = new FindPasswordView(activity, new ContainerListCallback(activity), activity);
		if (CommonUtils.isValidPhone(phone)) {
			findPasswordView.setPhone(phone);
		}
		activity.pushPage(findPasswordView);
	}

	@Override
	public void onDone() {
		activity.exitPage();
	}
}
