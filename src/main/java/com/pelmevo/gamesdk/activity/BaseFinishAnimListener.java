/*
 * Finishes the given BaseActivity once an animation ends, so the activity closes only after its
 * closing animation has played.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;

import com.pelmevo.gamesdk.view.AnimationListenerAdapter;

/**
 * 页面销毁加载动画监听器
 */
class BaseFinishAnimListener extends AnimationListenerAdapter {
	final  BaseActivity activity;
	BaseFinishAnimListener(BaseActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}
}
