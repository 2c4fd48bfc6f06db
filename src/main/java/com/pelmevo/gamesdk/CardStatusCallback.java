/*
 * Sets the float ball's gift hint from a card-count reply. The JSON text that arrives in onError
 * is read for two counts, and the hint is shown when either count is positive. onSuccess does
 * nothing.
 */
package com.pelmevo.gamesdk;

import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;

import org.json.JSONException;
import org.json.JSONObject;

class CardStatusCallback implements ResultCallback {
    final BaseSDK sdk;

    CardStatusCallback(BaseSDK sdk) {
        this.sdk = sdk;
    }

    @Override
    public void onError(String msg) {
        try {
            JSONObject jsonObject = new JSONObject(msg);
            // optInt gives 0 for a missing or non-numeric key, so a reply with neither count hides
            // the hint. For example, sum 0 and day 3 shows it.
            int sum_card_num = jsonObject.optInt("sum_card_num");
            int day_car_num = jsonObject.optInt("day_car_num");
            if (sum_card_num > 0 || day_car_num > 0){
                FloatHelper.getInstance(sdk.mActivity).setGiftHintVisible(true);
            }else {
                FloatHelper.getInstance(sdk.mActivity).setGiftHintVisible(false);
            }

        } catch (JSONException e) {
            // Malformed JSON leaves the hint as it was.
            e.printStackTrace();
        }
    }

    @Override
    public void onSuccess(String des) {
    }
}
