package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;

/**
 * 页面销毁加载动画监听器
 */
class BaseFinishAnimListener2 extends com.pelmevo.gamesdk.view.AnimationListenerAdapter {
	final  BaseActivity activity;
	BaseFinishAnimListener2(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}
}
