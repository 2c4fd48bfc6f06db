/*
 * Runs after the menu's dismissal delay. It calls scheduleHide on the ball and detaches the
 * overlay icon if one is still attached. It then clears helper.icon so a later run skips the
 * removal.
 */
package com.pelmevo.gamesdk.view.floatball;

class RemoveIconRunnable implements Runnable {

        final PopupDismissListener dismissListener;

        RemoveIconRunnable(PopupDismissListener popupDismissListener) {
            this.dismissListener = popupDismissListener;
        }

        @Override
        public void run() {
            this.dismissListener.menuListener.helper.ball.scheduleHide();
            if (this.dismissListener.menuListener.helper.icon != null) {
                this.dismissListener.menuListener.helper.windowManager.removeView(this.dismissListener.menuListener.helper.icon);
                this.dismissListener.menuListener.helper.icon = null;
            }
        }
    }
