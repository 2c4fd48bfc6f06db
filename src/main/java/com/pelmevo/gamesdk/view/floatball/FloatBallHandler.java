package com.pelmevo.gamesdk.view.floatball;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Message 1 sets idle and collapses, 2 sets drag only, 3 sets active and expands. Codes match
 * MODE_* in FloatBallView.
 */
class FloatBallHandler extends Handler {
    final FloatBallView ball;

    FloatBallHandler(FloatBallView ball, Looper looper) {
        super(looper);
        this.ball = ball;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.ball.mode = 1;
                this.ball.collapse();
                return;
            case 2:
                this.ball.mode = 2;
                return;
            case 3:
                this.ball.mode = 3;
                this.ball.expand();
                return;
        }
    }
}
