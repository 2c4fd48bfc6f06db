/*
 * Delayed body of showHint: sets the text, adds the window only if it is not already showing so
 * repeated calls reuse it, then slides it down.
 */
package com.pelmevo.gamesdk.view.hint;

class BottomHintShowTask implements Runnable {
    final BottomHint hint;
    final String text;

    BottomHintShowTask(BottomHint hint, String text) {
        this.hint = hint;
        this.text = text;
    }

    @Override
    public void run() {
        this.hint.hintText.setText(this.text);
        if (!this.hint.isShowing) {
            this.hint.windowManager.addView(this.hint.rootView, this.hint.layoutParams);
            this.hint.isShowing = true;
        }
        this.hint.slideDown();
    }
}
