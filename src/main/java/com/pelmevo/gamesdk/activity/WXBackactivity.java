/*
 * Launches a mini program through the IWXAPI and passes the text it returns to the static PayView
 * listener. onCreate reads appid, userName, path and miniprogramType from the intent, registers
 * the app, and lets the API handle the incoming intent. It then sends the launch request. onResp
 * forwards extMsg and closes this activity.
 */
package com.pelmevo.gamesdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.pelmevo.gamesdk.mvc.views.PayView;

public class WXBackactivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI api;

    /**
     * Must be set before a launch response arrives, because onResp calls onNotice on it directly.
     */
    public static PayView mPayListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String appid = intent.getStringExtra("appid");
        String userid = intent.getStringExtra("userName");
        String path = intent.getStringExtra("path");

        // A missing type defaults to 1; 1 and any unknown value select the release build, 2
        // selects test and 3 selects preview.
        int miniprogramType = intent.getIntExtra("miniprogramType", 1);
        api = WXAPIFactory.createWXAPI(this, appid, true);
        api.registerApp(appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = userid; // 填小程序原始id
        req.path = path;                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        switch (miniprogramType) {
            case 1:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
                break;
            case 2:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_TEST;
                break;
            case 3:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;
                break;
            default:
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                break;
        }
        try {
            // finish() is requested when handleIntent returns false. The request below is sent
            // either way, and an exception here is only printed.
            if (!api.handleIntent(intent, this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        api.sendReq(req);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Uses the api created in onCreate, which has always run before a new intent can arrive.
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        switch (baseReq.getType()) {
            case 3:
                break;
            default:
                break;
        }
    }

    //小程序返回  在这里接收
    @Override
    public void onResp(BaseResp baseResp) {

        // Only mini-program launch responses are forwarded; any other response type leaves the
        // activity open.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            String msg = ((WXLaunchMiniProgram.Resp) baseResp).extMsg;  //对应JsApi navigateBackApplication中的extraData字段数据
            mPayListener.onNotice(msg);
            finish();
        }

    }
}
