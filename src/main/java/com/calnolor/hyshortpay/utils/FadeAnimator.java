/*
 * Fades a View in or out with an AlphaAnimation and keeps its visibility in step with the fade.
 * Fade-in sets the view VISIBLE before starting from alpha 0, so it shows from the first frame.
 * Fade-out runs from alpha 1, and a listener sets the view GONE once the animation ends. Both
 * paths pass through configureAnimation, which sets the interpolator for the instance's type code,
 * the duration and the start delay.
 */
package com.calnolor.hyshortpay.utils;

import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

public class FadeAnimator {

	// -1 leaves the animation's default interpolator in place
	private final int animationType;

	public FadeAnimator() {
		animationType = -1;
	}
	
	public void fadeIn(View view, long durationMillis, long delayMillis) {
		showWithAnimation(view, new AlphaAnimation(0.0f, 1.0f), durationMillis, delayMillis);
	}
	
	public void fadeOut(View view, long durationMillis, long delayMillis) {
		startFadeOutAnimation(view,  new AlphaAnimation(1.0f, 0.0f), durationMillis, delayMillis);
	}

	private void showWithAnimation(View view, Animation animation, long durationMillis, long delayMillis) {
		configureAnimation(animation, animationType, durationMillis, delayMillis);
		view.setVisibility(View.VISIBLE);
		view.startAnimation(animation);
	}
	
	/**
	 * Type codes 0 to 7 pick one interpolator each, and any other code, such as the -1 set by the
	 * constructor, leaves the animation's own default. Duration and start offset are applied
	 * whatever the code.
	 */
	private void configureAnimation(Animation result, int animationType, long durationMillis, long delayMillis) {
		switch (animationType) {
		case 0:
			result.setInterpolator(new LinearInterpolator());
			break;
		case 1:
			result.setInterpolator(new AccelerateInterpolator());
			break;
		case 2:
			result.setInterpolator(new DecelerateInterpolator());
			break;
		case 3:
			result.setInterpolator(new AccelerateDecelerateInterpolator());
			break;
		case 4:
			result.setInterpolator(new BounceInterpolator());
			break;
		case 5:
			result.setInterpolator(new OvershootInterpolator());
			break;
		case 6:
			result.setInterpolator(new AnticipateInterpolator());
			break;
		case 7:
			result.setInterpolator(new AnticipateOvershootInterpolator());
			break;
		default:
			break;
		}

		result.setDuration(durationMillis);
		result.setStartOffset(delayMillis);
	}
	
	private void startFadeOutAnimation(View view, Animation animation, long durationMillis, long delayMillis) {
		configureAnimation(animation, animationType, durationMillis, delayMillis);
		// The listener, not this method, hides the view, so it stays visible and laid out during
		// both the delay and the fade.
		animation.setAnimationListener(new ViewHidingAnimationListener(view));
		view.startAnimation(animation);
	}

	private class ViewHidingAnimationListener implements Animation.AnimationListener {

		private View view;

		public ViewHidingAnimationListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// GONE rather than INVISIBLE also frees the view's layout space.
			view.setVisibility(View.GONE);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
	
}
