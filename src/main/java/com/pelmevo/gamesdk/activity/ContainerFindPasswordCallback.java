/*
 * Drives the find-password page on ContainerActivity. Back pops it, and a checked code pushes the
 * reset page with the phone and type. The service list pushes a service page whose line slides in,
 * and close ends every container screen.
 */
package com.pelmevo.gamesdk.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.pelmevo.gamesdk.interfaces.callbacks.FindPasswordCallback;
import com.pelmevo.gamesdk.mvc.view.ResetPasswordView;
import com.pelmevo.gamesdk.mvc.view.ServiceView;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

class ContainerFindPasswordCallback implements FindPasswordCallback {
    final ContainerActivity activity;
    ContainerFindPasswordCallback(ContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReturn() {
        activity.popPage();
    }

    @Override
    public void onCodeChecked(String phone, int type) {
        // The reset page gets its own callback, which later pops with the phone and the new
        // password.
        ResetPasswordView resetPasswordView = new ResetPasswordView(activity, new ContainerResetPasswordCallback(activity), activity);
        resetPasswordView.setResetInfo(phone, type);
        activity.pushPage(resetPasswordView);
    }

    @Override
    public void onServiceList(List<String> items) {
        ServiceView serviceView = new ServiceView(activity, new ContainerServiceCallback(activity));
        serviceView.addServiceItems(items);
        activity.pushPage(serviceView);
        // The animation is loaded and set after the push, and only on the service page's line
        // view.
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, ResourceUtil.getAnimId(activity, "trl_rightin"));
        serviceView.getLineView().setAnimation(loadAnimation);
    }

    @Override
    public void onClose() {
        activity.finishAll();
    }
}
