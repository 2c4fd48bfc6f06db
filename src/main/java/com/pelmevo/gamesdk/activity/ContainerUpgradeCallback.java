/*
 * Handles the account upgrade page on ContainerActivity. Back pops and the agreement shows the
 * notice view. Upgrading by phone pushes UserUpPhoneView with a ContainerPhoneUpgradeCallback, and
 * a finished upgrade updates the session and shows a success page.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.UpgradeCallback;
import com.pelmevo.gamesdk.mvc.view.UpgradeSucceedHintView;
import com.pelmevo.gamesdk.mvc.view.UserUpPhoneView;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

class ContainerUpgradeCallback implements UpgradeCallback {
	final ContainerActivity activity;
	ContainerUpgradeCallback(ContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onReturn() {
		activity.popPage();
	}

	@Override
	public void onUpgraded(User user) {
		// Follows the same order as the phone upgrade: session user first, then the float menu
		// type, then a hint page that slides in. Here the hint shows the name from getmName
		// instead of the mobile.
		PelmevoGamesApi.getInstance().getmSessionManager().updateUser(user);

		FloatHelper helper = FloatHelper.getInstance(PelmevoGamesApi.getInstance().getmActivity());
		helper.setMenuType(user.getUserType());

		UpgradeSucceedHintView hintView = new UpgradeSucceedHintView(activity, new ContainerUpgradeHintCallback(activity));
		hintView.showSuccessHint(user.getmName());
		activity.pushPage(hintView);
		Animation loadAnimation = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimId(activity, "trl_rightin"));
		hintView.getRootView().setAnimation(loadAnimation);
	}

	@Override
	public void onUpgradeByPhone() {
		UserUpPhoneView view = new UserUpPhoneView(activity, new ContainerPhoneUpgradeCallback(activity), activity);
		activity.pushPage(view);
	}

	@Override
	public void onShowAgreement() {
		activity.showNoticeView();
	}
}
