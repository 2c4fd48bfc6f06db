/*
 * Maps the phone register page's actions onto ContainerActivity. Switching to account register
 * pushes a RegisterView wired to the activity's shared accountRegisterListener rather than a new
 * callback. The other actions pop, log in, close or show the agreement.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.PhoneRegisterCallback;
import com.pelmevo.gamesdk.mvc.view.RegisterView;

class ContainerPhoneRegisterCallback implements PhoneRegisterCallback {
	final ContainerActivity activity;
	ContainerPhoneRegisterCallback(ContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReturn() {
		activity.popPage();
	}

	@Override
	public void onRegistered(User user) {
		activity.handleUserLogin(user);
	}

	@Override
	public void onAccountRegister() {
		RegisterView registerView = new RegisterView(activity, activity.accountRegisterListener , activity);
		activity.pushPage(registerView);
	}

	@Override
	public void onClose() {
		activity.finishAll();
	}

	@Override
	public void onShowAgreement() {
		activity.showNoticeView();
	}
}
