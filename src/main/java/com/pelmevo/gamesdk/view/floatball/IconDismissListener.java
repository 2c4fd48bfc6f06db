/*
 * Closes the float menu when the overlay icon is tapped, reaching the helper through the menu
 * listener. Like the ball tap, it is debounced.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.view.View;

class IconDismissListener extends DebouncedClickListener {

        final MenuClickListener menuListener;

        IconDismissListener(MenuClickListener menuClickListener) {
                this.menuListener = menuClickListener;
        }

        @Override
        public void onSingleClick(View view) {
                this.menuListener.helper.dismissPopup();
        }
    }
