/*
 * Runs on a debounced ball tap. It adds a new overlay icon at the ball's coordinates, then builds
 * a PopupWindow around the panel for the ball's current side and shows it against that edge. When
 * the popup is dismissed, by a menu entry or otherwise, PopupDismissListener schedules the
 * overlay's removal.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class MenuClickListener extends DebouncedClickListener {

        final FloatHelper helper;

        MenuClickListener(FloatHelper manager) {
                this.helper = manager;
        }

        @Override
        public synchronized void onSingleClick(View view) {
                // Overlay at the ball's position; tapping it closes the menu
                helper.icon = new FloatIconView(helper.activity);
                helper.icon.setOnClickListener(new IconDismissListener(this));
                // The overlay takes the ball's current x and y, while menuParams keeps its own
                // wrap-content size.
                helper.menuParams.x = helper.ballParams.x;
                helper.menuParams.y = helper.ballParams.y;
                helper.windowManager.addView(helper.icon, helper.menuParams);
                View panel = helper.ball.getIsRight() ? helper.rightPanel : helper.leftPanel;
                helper.popup = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                helper.popup.setTouchable(true);
                // With clipping off, the panel may extend past the screen edge it is shown
                // against.
                helper.popup.setClippingEnabled(false);
                helper.popup.setOutsideTouchable(true);
                helper.popup.setOnDismissListener(new PopupDismissListener(this));
                if (helper.popup.isShowing()) {
                        return;
                }
                // The menu opens against the same edge as the ball, with its matching animation.
                if (helper.ball.getIsRight()) {
                        helper.popup.setAnimationStyle(helper.rightAnimRes);
                        helper.popup.showAtLocation(helper.ball, Gravity.RIGHT, 0, 0);
                } else {
                        helper.popup.setAnimationStyle(helper.leftAnimRes);
                        helper.popup.showAtLocation(helper.ball, Gravity.LEFT, 0, 0);
                }
        }
    }
