/*
 * When the snap slide ends, sends code 3, MODE_ACTIVE, to expand the ball, then starts the
 * 3-second hide timer.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SnapEndListener extends AnimatorListenerAdapter {

    final FloatBallView ball;

    SnapEndListener(FloatBallView ball) {
        this.ball = ball;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        this.ball.handler.sendEmptyMessage(3);
        this.ball.scheduleHide();
    }
}
