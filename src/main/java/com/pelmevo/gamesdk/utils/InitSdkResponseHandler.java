/*
 * Handles the reply to the SDK init request for a SessionManager, closing its loading dialog first
 * in both callbacks. onError parses the body as JSON. Code 0 copies the data fields into the SDK
 * config, enables sharing and sends event 9 to both init listeners. Any other code, or a body that
 * is not JSON, sends event 16. onSuccess shows the text as a toast and sends -3 and 16 to
 * initListener only.
 */
package com.pelmevo.gamesdk.utils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class InitSdkResponseHandler implements ResultCallback {
    InitSdkResponseHandler(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    final SessionManager manager;

    @Override
    public void onError(String s) {
        manager.loadingDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(s);
            // optInt yields 0 when "code" is missing, so such a body takes the code-0 branch.
            int code = jsonObject.optInt("code");
            if (code == 0) {
                JSONObject dataObj = jsonObject.optJSONObject("data");
                PelmevoGamesApi.getInstance().getmSdkConfig().setGifturl(dataObj.optString("gifturl"));
                PelmevoGamesApi.getInstance().getmSdkConfig().setCheckgifturl(dataObj.optString("checkgifturl"));
                // The server's complainUrl field is stored through setTousuurl.
                PelmevoGamesApi.getInstance().getmSdkConfig().setTousuurl(dataObj.optString("complainUrl"));
                PelmevoGamesApi.getInstance().getmSdkConfig().setOpenfcm(dataObj.optInt("openfcm"));
                PelmevoGamesApi.getInstance().getmSdkConfig().setOpensuser(dataObj.optInt("opensuser"));
                manager.setShareEnabled(true);
                // Each listener is optional and is called only when set; both get the same code
                // and event.
                if (manager.initListener != null)
                    manager.initListener.onEvent(code, 9);
                if (manager.extraInitListener != null)
                    manager.extraInitListener.onEvent(code, 9);

            } else {
                if (manager.initListener != null)
                    manager.initListener.onEvent(code, 16);
                if (manager.extraInitListener != null)
                    manager.extraInitListener.onEvent(code, 16);
            }
        } catch (JSONException e) {
            // A body that is not JSON is reported to both listeners as failure 16 with code -3.
            e.printStackTrace();
            if (manager.initListener != null)
                manager.initListener.onEvent(-3, 16);
            if (manager.extraInitListener != null)
                manager.extraInitListener.onEvent(-3, 16);
        }
    }

    @Override
    public void onSuccess(String s) {
        manager.loadingDialog.dismiss();
        PelmevoGamesApi.getInstance().toastShow(s);
        // extraInitListener is not notified on this path.
        if (manager.initListener != null)
            manager.initListener.onEvent(-3, 16);
    }
}
