/*
 * Once the slide-down ends, waits 1.5 seconds on the current thread's looper, then lets
 * TopHintHideTask slide the hint back up.
 */
package com.pelmevo.gamesdk.view.hint;

import android.os.Handler;
import android.view.animation.Animation;

import com.pelmevo.gamesdk.view.AnimationListenerAdapter;

class TopHintExitListener extends AnimationListenerAdapter {
    final TopHint hint;

    TopHintExitListener(TopHint hint) {
        this.hint = hint;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        new Handler().postDelayed(new TopHintHideTask(this), 1500);
    }
}
