/*
 * When the menu closes, posts a RemoveIconRunnable on the helper's handler 200 ms later. That
 * runnable removes the overlay and calls scheduleHide on the ball.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

        final MenuClickListener menuListener;

        PopupDismissListener(MenuClickListener menuClickListener) {
                this.menuListener = menuClickListener;
        }

        @Override
        public void onDismiss() {
            this.menuListener.helper.handler.postDelayed(new RemoveIconRunnable(this), 200L);
        }
    }
