/*
 * On each frame of the snap animator, truncates the animated float x to an int and moves the
 * ball's window there through setWindowX.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.animation.ValueAnimator;

class PositionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatBallView ball;

    PositionUpdateListener(FloatBallView ball) {
        this.ball = ball;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        this.ball.setWindowX((int) value);
    }
}
