/*
 * Maps the account register page's actions onto ContainerActivity. Back and phone register both
 * pop one page, and have-account pops with animation. A new account logs in through
 * handleUserLogin, close ends every container screen, and the agreement link shows the notice
 * view.
 */
package com.pelmevo.gamesdk.activity;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.AccountRegisterCallback;

class ContainerAccountRegisterCallback implements AccountRegisterCallback {
	final ContainerActivity activity;
	ContainerAccountRegisterCallback(ContainerActivity activity) {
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
	public void onPhoneRegister() {
		activity.popPage();
	}

	@Override
	public void onHaveAccount() {
		activity.popPageAnimated();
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
