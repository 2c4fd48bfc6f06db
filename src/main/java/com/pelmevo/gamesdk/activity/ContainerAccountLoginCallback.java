/*
 * Routes the login page's actions onto ContainerActivity. Register and find-password push new
 * pages, each with its own callback. A login goes through handleUserLogin, a failure passes its
 * code to notifyEvent, and close calls exitPage.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.AccountLoginCallback;
import com.pelmevo.gamesdk.mvc.view.FindPasswordView;
import com.pelmevo.gamesdk.mvc.view.PhoneRegisterView;
import com.pelmevo.gamesdk.utils.CommonUtils;

class ContainerAccountLoginCallback implements AccountLoginCallback {
	final ContainerActivity activity;

	ContainerAccountLoginCallback(ContainerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRegister() {
		PhoneRegisterView registerView = new PhoneRegisterView(activity, new ContainerPhoneRegisterCallback(activity), activity);
		activity.pushPage(registerView);
	}

	@Override
	public void onLoginFailed(int code) {
		activity.notifyEvent(code);
	}

	@Override
	public void onLogin(User user) {
		activity.handleUserLogin(user);
	}

	@Override
	public void onFindPassword(String phone) {
		FindPasswordView findPasswordView = new FindPasswordView(activity, new ContainerFindPasswordCallback(activity), activity);
		// The phone is filled in only when CommonUtils.isValidPhone accepts it; otherwise the page
		// opens with an empty field.
		if (CommonUtils.isValidPhone(phone)) {
			findPasswordView.setPhone(phone);
		}
		activity.pushPage(findPasswordView);
	}

	@Override
	public void onClose() {
		activity.exitPage();
	}
}
