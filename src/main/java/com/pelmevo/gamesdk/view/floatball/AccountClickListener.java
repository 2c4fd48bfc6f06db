/*
 * Opens a screen chosen by the helper's menuType, then closes the float menu. Type 0 starts
 * ContainerActivity with intent_type 14, and any other type starts PayActivity with intent_type 7.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;

class AccountClickListener implements View.OnClickListener {

        final FloatHelper helper;

        AccountClickListener(FloatHelper manager) {
                this.helper = manager;
        }

        @Override
        public void onClick(View view) {
                Intent intent;
                if (helper.menuType == 0) {
                        intent = new Intent();
                        intent.putExtra("intent_type", 14);
                        intent.setClass(helper.activity, ContainerActivity.class);
                } else {
                        intent = new Intent();
                        intent.putExtra("intent_type", 7);
                        intent.setClass(helper.activity, PayActivity.class);
                }
                helper.activity.startActivity(intent);
                // Closing after the start clears helper.popup. Its dismiss listener then removes
                // the overlay icon after a short delay.
                helper.dismissPopup();
        }
    }
