/*
 * Handles the OK button of the forced-offline dialog. It drops the SDK's reference to the dialog,
 * finishes every activity in ActivityStack and sends event 8 to the game. It then clears the
 * stored user, hides the float ball and resets the login flag.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;

import com.pelmevo.gamesdk.activity.ActivityStack;
import com.pelmevo.gamesdk.view.OkListener;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

class ForcedOfflineCallback implements OkListener {
    final BaseSDK sdk;
    final Activity activity;

    ForcedOfflineCallback(BaseSDK sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void onOk() {
        sdk.mForcedOfflineDialog = null;
        // All stacked activities are finished before the game hears event 8.
        ActivityStack.getInstance().finishAll();
        // With sdkInitialized true, the next login opens container type 1 rather than type 2.
        sdk.mSessionManager.sdkInitialized = true;
        if (sdk.onSDKEventListener != null) {
            sdk.onSDKEventListener.onEvent(8, null);
        }
        PelmevoGamesApi.getInstance().getmSessionManager().clearUser();
        FloatHelper.getInstance(activity).hide();
        PelmevoGamesApi.getInstance().getmSessionManager().setLoginRequired(false);
    }
}
