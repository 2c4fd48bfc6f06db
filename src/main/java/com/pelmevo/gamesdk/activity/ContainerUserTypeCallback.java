package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.callbacks.UserStateCallback;
import com.pelmevo.gamesdk.mvc.view.UpgradeSucceedHintView;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

class ContainerUserTypeCallback implements UserStateCallback {
	final ContainerActivity activity;
	ContainerUserTypeCallback(ContainerActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onStart() {
		activity.finishAll();
	}

	@Override
	public void onUserUpdate(User user) {
		PelmevoGamesApi.getInstance().getmSdkInitHelp().updateUser(user);

		FloatHelper helper = FloatHelper.getInstance(PelmevoGamesApi.getInstance().getmActivity());
		helper.setMenuType(user.getUserType());

		UpgradeSucceedHintView hintView = new UpgradeSucceedHintView(activity, new ContainerSimpleCallback(activity));
		hintView.showSuccessHint(user.getMobile());
		activity.pushPage(hintView);
		Animation loadAnimation = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimId(activity, "trl_rightin"));
		hintView.getRootView().setAnimation(loadAnimation);
	}

	@Override
	public void onStop() {
		activity.popPage();
	}

	@Override
	public void onReset() {
		activity.showNoticeView();
	}
}
