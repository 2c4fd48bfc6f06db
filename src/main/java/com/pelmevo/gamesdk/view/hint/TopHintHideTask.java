/*
 * Delayed runnable that slides the listener's top hint back up; the window stays attached until
 * hide.
 */
package com.pelmevo.gamesdk.view.hint;

class TopHintHideTask implements Runnable {
    final TopHintExitListener exitListener;

    TopHintHideTask(TopHintExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void run() {
        this.exitListener.hint.slideUp();
    }
}
