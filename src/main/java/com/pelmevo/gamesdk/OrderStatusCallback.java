/*
 * Reports the result of a status query for one order. The loading dialog is closed first. A JSON
 * reply with code 0 becomes event 5 when the order status is 2, or event 4 otherwise, and each
 * event carries the order id in a Bundle. The reply's msg is then shown in the bottom hint.
 * onSuccess toasts its text instead.
 */
package com.pelmevo.gamesdk;

import android.os.Bundle;

import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class OrderStatusCallback implements ResultCallback {
    final BaseSDK sdk;
    /**
     * The order id that is passed to the game with events 4 and 5.
     */
    final String orderId;

    OrderStatusCallback(BaseSDK sdk, String orderId) {
        this.sdk = sdk;
        this.orderId = orderId;
    }

    @Override
    public void onError(String msg) {
        sdk.mLoadingProgressDialog.dismiss();
        try {
            JSONObject jsonObject = new JSONObject(msg);
            int code = jsonObject.optInt("code");
            String info = jsonObject.optString("msg");
            // A non-zero code sends no event, but the msg below is still shown.
            if (code == 0) {
                // getJSONObject throws when data is missing, so the bottom hint is skipped as
                // well.
                JSONObject orderObject = jsonObject.getJSONObject("data");
                int status = orderObject.optInt("status");
                Bundle data = new Bundle();
                data.putString(JConstant.ORDERID, orderId);
                if (status == 2) {
                    if (sdk.onSDKEventListener != null) {
                        sdk.onSDKEventListener.onEvent(5, data);
                    }
                } else {
                    if (sdk.onSDKEventListener != null) {
                        sdk.onSDKEventListener.onEvent(4, data);
                    }
                }
            }
            // Runs for every reply that parses, whatever its code.
            sdk.mBottomHint.showHint(info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String des) {
        sdk.mLoadingProgressDialog.dismiss();
        sdk.toastShow(des);
    }
}
