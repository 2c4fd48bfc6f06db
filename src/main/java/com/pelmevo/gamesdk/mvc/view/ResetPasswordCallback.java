/*
 * Handles the reply to a reset-password request for ResetPasswordView and hides progress on both
 * paths. onError parses its text as JSON and treats code 0 as a successful reset, passing the
 * mobile number and new password on. onSuccess only shows its text.
 */
package com.pelmevo.gamesdk.mvc.view;

import org.json.JSONException;
import org.json.JSONObject;

import com.pelmevo.gamesdk.interfaces.ResultCallback;

class ResetPasswordCallback implements ResultCallback {
    final ResetPasswordView view;
    final String newPassword;


    ResetPasswordCallback(ResetPasswordView view, String newPassword) {
        this.view = view;
        this.newPassword = newPassword;
    }

    @Override
    public void onError(String result) {
        view.progressListener.onHide();
        JSONObject params=null;
        try {
            params=new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unparseable text leaves params null, so -100 and the default message are used; a parsed
        // object without "code" yields 0 from optInt and takes the success path.
        int code=-100;
        String msg="返回数据为空";
        if (params!=null) {
           code=params.optInt("code");
           msg=params.optString("msg");
        }
        if (code==0) {
            view.progressListener.onMessage("重置成功");
            // mobile is read from the view when the reply arrives, not when the request was sent.
            view.listener.onReset(view.mobile,newPassword);
        }else {
            view.progressListener.onMessage(msg);
        }
    }

    @Override
    public void onSuccess(String result) {
        view.progressListener.onHide();
        view.progressListener.onMessage(result);
    }
}
