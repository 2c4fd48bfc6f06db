/*
 * Handles the child manager page inside PayActivity. Adding a child starts another PayActivity
 * with intent_type 16 for request code 105. Switching records the child as the session user's last
 * child, reports event 19, saves the child's suid and closes every tracked screen. Returning pops
 * the page.
 */
package com.pelmevo.gamesdk.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.interfaces.callbacks.ChildManagerCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

class ChildManagerResultCallback implements ChildManagerCallback {
    final PayActivity payActivity;

    ChildManagerResultCallback(PayActivity payActivity) {
        this.payActivity=payActivity;
    }

    @Override
    public void onAddChild() {
        Intent intent = new Intent();
        intent.putExtra("intent_type", 16);
        intent.setClass(payActivity, PayActivity.class);
        // The request code 105 equals the result code that AddChildCallback sets along with the
        // child extra.
        payActivity.startActivityForResult(intent, 105);
        // Called right after the start so the slide-in applies to it; 0 gives the leaving screen
        // no animation.
        payActivity.overridePendingTransition(ResourceUtil.getAnimId(payActivity, "trl_activity_strat_in"), 0);
    }

    @Override
    public void onSwitchChild(User.ChildUser childUser) {
        User sdkHelpUser = PelmevoGamesApi.getInstance().getmSessionManager().getUser();
        sdkHelpUser.setLastChildUser(childUser);
        OnSDKEventListener onSDKEventListener = PelmevoGamesApi.getInstance().getOnSDKEventListener();
        if(onSDKEventListener!=null){
            Bundle bundle = new Bundle();
            bundle.putInt(JConstant.CODE, 0);
            bundle.putString(JConstant.USERKEY, childUser.getSuid());
            bundle.putString(JConstant.TOKENKEY, PelmevoGamesApi.getInstance().getmSessionManager().getUser().getToken());
            // The bundle carries code 0, the child's suid as the user key, and the session user's
            // token.
            onSDKEventListener.onEvent(19,bundle);

            // The suid is written to the trl preferences only inside this branch, so nothing is
            // saved when no listener is set; commit writes synchronously.
            SharedPreferences childPreferences = payActivity.getSharedPreferences("trl", 0);
            SharedPreferences.Editor edit = childPreferences.edit();
            edit.putString("childid", childUser.getSuid());
            edit.commit();
        }
        // Runs whether or not a listener is set.
        ActivityStack.getInstance().finishAll();
    }

    @Override
    public void onReturn() {
        payActivity.popPage();
    }
}
