/*
 * Menu entry that starts ContainerActivity with intent_type 22 from the helper's activity. It then
 * dismisses the popup, which nulls helper.popup so the next ball tap builds a new one.
 */
package com.pelmevo.gamesdk.view.floatball;

import android.content.Intent;
import android.view.View;

import com.pelmevo.gamesdk.activity.ContainerActivity;

class ComplaintClickListener implements View.OnClickListener {

        final FloatHelper helper;

        ComplaintClickListener(FloatHelper manager) {
                this.helper = manager;
        }

        @Override
        public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("intent_type", 22);
                intent.setClass(helper.activity, ContainerActivity.class);
                helper.activity.startActivity(intent);
                helper.dismissPopup();
        }
    }
