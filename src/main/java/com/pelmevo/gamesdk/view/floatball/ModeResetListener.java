/*
 * Marks the ball idle when the collapse animation it is attached to ends, directly rather than
 * through the handler.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ModeResetListener extends AnimatorListenerAdapter {
    final FloatBallView ball;

    ModeResetListener(FloatBallView ball) {
        this.ball = ball;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.ball.mode = FloatBallView.MODE_IDLE;
    }
}
