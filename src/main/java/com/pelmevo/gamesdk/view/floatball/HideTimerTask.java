/*
 * Runs on the timer thread and posts code 1, MODE_IDLE, to the ball's handler, which collapses the
 * ball.
 */
package com.pelmevo.gamesdk.view.floatball;

import java.util.TimerTask;

class HideTimerTask extends TimerTask {
    final FloatBallView ball;

    HideTimerTask(FloatBallView ball) {
        this.ball = ball;
    }

    @Override
    public void run() {
        this.ball.handler.sendEmptyMessage(1);
    }
}
