/*
 * A click handler that passes an event to the SDK's registered event listener and then closes the
 * popup of the FloatHelper it was given.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.view.View;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;

class RefreshClickListener implements View.OnClickListener {

        /**
         * Used only to close its popup after the click.
         */
        final FloatHelper helper;

        RefreshClickListener(FloatHelper manager) {
                this.helper = manager;
        }

        @Override
        public void onClick(View view) {
                // The listener is read at click time, so one registered after this handler was
                // built is still used.
                OnSDKEventListener listener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
                if (listener != null) {
                        // Event code 20 goes to the game's listener; nothing is sent if none is
                        // registered, but the popup still closes.
                        listener.onEvent(20, null);
                }
                helper.dismissPopup();
        }
    }
