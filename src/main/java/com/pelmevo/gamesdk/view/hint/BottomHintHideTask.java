/*
 * Delayed runnable that slides the exit listener's hint back up; it does not remove the window.
 */
package com.pelmevo.gamesdk.view.hint;

class BottomHintHideTask implements Runnable {
    final BottomHintExitListener exitListener;

    BottomHintHideTask(BottomHintExitListener exitListener) {
        this.exitListener = exitListener;
    }

    @Override
    public void run() {
        this.exitListener.hint.slideUp();
    }
}
