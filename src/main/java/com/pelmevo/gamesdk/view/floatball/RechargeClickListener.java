/*
 * Menu entry that starts ContainerActivity with intent_type 18 from the helper's activity. It then
 * closes the popup so the overlay cleanup runs and the next tap rebuilds the menu.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.activity.ContainerActivity;

class RechargeClickListener implements View.OnClickListener {

        final FloatHelper helper;

        RechargeClickListener(FloatHelper manager) {
                this.helper = manager;
        }

        @Override
        public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("intent_type", 18);
                intent.setClass(helper.activity, ContainerActivity.class);
                helper.activity.startActivity(intent);
                helper.dismissPopup();
        }
    }
