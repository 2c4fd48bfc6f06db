/*
 * Runs on the looper it is given and turns mode messages into state changes on the ball. Each
 * message's what value becomes the ball's mode, with idle also collapsing it and active also
 * expanding it.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FloatBallHandler extends Handler {
    final FloatBallView ball;

    FloatBallHandler(FloatBallView ball, Looper looper) {
        super(looper);
        this.ball = ball;
    }

    @Override
    public void handleMessage(Message msg) {
        // Unknown codes are ignored.
        switch (msg.what) {
            case FloatBallView.MODE_IDLE:
                this.ball.mode = FloatBallView.MODE_IDLE;
                this.ball.collapse();
                return;
            case FloatBallView.MODE_DRAG:
                this.ball.mode = FloatBallView.MODE_DRAG;
                return;
            case FloatBallView.MODE_ACTIVE:
                this.ball.mode = FloatBallView.MODE_ACTIVE;
                this.ball.expand();
                return;
        }
    }
}
