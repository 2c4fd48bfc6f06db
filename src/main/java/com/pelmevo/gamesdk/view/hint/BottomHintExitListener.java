/*
 * After the slide-down ends, waits 2.5 seconds on the current thread's looper, then has
 * BottomHintHideTask slide the hint back up.
 */
package com.pelmevo.gamesdk.view.hint;

import android.os.Handler;
import android.view.animation.Animation;

import com.pelmevo.gamesdk.view.AnimationListenerAdapter;

class BottomHintExitListener extends AnimationListenerAdapter {
    final BottomHint hint;

    BottomHintExitListener(BottomHint hint) {
        this.hint = hint;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new BottomHintHideTask(this), 2500);
    }
}
