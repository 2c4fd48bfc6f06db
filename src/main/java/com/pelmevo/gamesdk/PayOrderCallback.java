/*
 * Continues payment once the create-order request answers. The loading dialog is closed and the
 * reply is parsed into an Order. On code 0 the game's cporder is copied into the order and a pay
 * screen is started with the order attached. ContainerActivity type 19 is used when the config's
 * openfcm is 1 and the order's fcm is 0. Otherwise PayActivity type 5 is used, with the API set as
 * its result listener. Other codes produce a toast.
 */
package com.pelmevo.gamesdk;

import android.app.Activity;
import android.content.Intent;

import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class PayOrderCallback implements ResultCallback {
    final PelmevoGamesApi api;
    final PayData payData;
    final Activity activity;

    PayOrderCallback(PelmevoGamesApi api, PayData payData, Activity activity) {
        this.api = api;
        this.payData = payData;
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        api.mLoadingProgressDialog.dismiss();
        Order payOrder = ResponseParser.parseOrder(msg);
        if (payOrder.code == 0) {
            // The game's own order id is carried from the request data onto the server's order
            // before that order is passed on.
            payOrder.getData().setCporder(payData.getCporder());
            Intent myIntent;
            int TYPE;
            // For example, openfcm 1 with fcm 0 gives type 19, and openfcm 1 with fcm 1 gives type
            // 5.
            if(PelmevoGamesApi.mPelmevoGamesApi.getmSdkConfig().getOpenfcm() == 1 && payOrder.getData().getFcm() == 0){
                myIntent = new Intent(activity, ContainerActivity.class);
                TYPE = 19;
            }else{
                myIntent = new Intent(activity, PayActivity.class);
                TYPE = 5;
                // The listener is registered before the activity starts.
                PayActivity.setResultListener(api);
            }
            myIntent.putExtra("intent_type", TYPE);
            myIntent.putExtra("pay_data",payOrder);
            activity.startActivity(myIntent);
        } else {
            // Codes 1 to 10 show a generic system-error toast with the code. Any other non-zero
            // code, negatives included, shows the server msg followed by the code.
            if (payOrder.code > 0 &&
                    payOrder.code <= 10) {
                PelmevoGamesApi.mPelmevoGamesApi.toastShow(String.format("系统错误(%s)", payOrder.code));
            } else {
                PelmevoGamesApi.mPelmevoGamesApi.toastShow(String.format("%s(%s)", payOrder.msg, payOrder.code));
            }
        }
    }

    @Override
    public void onSuccess(String des) {
        api.mLoadingProgressDialog.dismiss();
        PelmevoGamesApi.mPelmevoGamesApi.toastShow(des);
    }
}
