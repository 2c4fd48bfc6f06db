/*
 * Turns personal-centre actions into page launches from PayActivity. Each handler builds an Intent
 * whose integer intent_type, plus any needed extras, tells the target activity which page to show,
 * then starts it with the same slide-in enter animation and no exit animation. Handlers whose
 * outcome matters use startActivityForResult with request code 104 or 101; the rest start without
 * a result. Logout opens a ContainerActivity and registers a callback that pops this activity's
 * page once logout completes, while onReturn pops the page directly.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.os.Bundle;

import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.utils.ResourceUtil;

class PersonCentreCallback implements com.pelmevo.gamesdk.interfaces.callbacks.PersonCentreCallback {
    final PayActivity activity;
    PersonCentreCallback(PayActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOpenLogout() {
        // The listener is registered statically before startActivity so it is already in place
        // when the ContainerActivity logout page reports completion.
        Intent intent = new Intent(activity, ContainerActivity.class);
        intent.putExtra("intent_type", 3);
        ContainerActivity.setLoggedOutListener(new PersonCentreCloseCallback(this));
        activity.startActivity(intent);
    }

    @Override
    public void onOpenIdentity(int code, PersonCentre personCentre) {
        // code is passed through unchanged as identi_type next to the serialized PersonCentre, and
        // the result comes back under request code 104.
        Intent intent = new Intent();
        intent.putExtra("intent_type", 12);
        intent.putExtra("identi_type", code);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PersonCentre", personCentre);
        intent.putExtras(bundle);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 104);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onOpenCoupons(PersonCentre personCentre) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 8);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PersonCentre", personCentre);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onOpenBindPhone(String mobile) {
        // Bind phone and onOpenBindUser both use request code 101, so the result handler cannot
        // tell them apart by request code alone.
        Intent intent = new Intent();
        intent.putExtra("intent_type", 13);
        intent.putExtra("mobile", mobile);
        intent.setClass(activity, PayActivity.class);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onOpenRevise() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 10);
        intent.setClass(activity, PayActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onOpenChildManager() {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 15);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onOpenBindUser() {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 17);
        activity.startActivityForResult(intent, 101);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onOpenRecords() {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("intent_type", 4);
        activity.startActivity(intent);
        activity.overridePendingTransition(ResourceUtil.getAnimId(activity, "trl_activity_strat_in"), 0);
    }
}
