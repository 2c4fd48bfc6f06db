/*
 * Hosts an X5 WebView game page behind the game SDK. onCreate starts the SDK, and a code 9 init
 * event triggers login. A login result in the event listener builds the game URL from the app id,
 * user key, token and channel id, then shows and loads the page. The page calls back through the
 * object registered as "JJYH5API" to pay, sync role data or log out, and the JSON payloads become
 * SDK beans. Every lifecycle and result callback is forwarded to the SDK. gameWebView is assigned
 * only in initView at the end of onCreate, so SDK events that touch it must arrive after that.
 */
package com.melteto.dhxt.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melteto.dhxt.R;
import com.melteto.dhxt.listeners.JJYH5API;
import com.melteto.dhxt.utils.ToastHelp;
import com.melteto.dhxt.views.H5MessageWindow;
import com.melteto.dhxt.views.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.constant.JConstant;
import com.pelmevo.gamesdk.interfaces.OnGameExitListener;
import com.pelmevo.gamesdk.interfaces.OnInitSdkListener;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements JJYH5API {
    private X5WebView gameWebView;
    private String mUrl;
    /**
     * Ends with "?" so the format in the login branch appends query parameters directly.
     */
    private static String mBaseUrl = "https://h5.gameportal.example/game/apps?";
    private ImageView mImageView;
    private ImageButton mImageButton;
    private H5MessageWindow mSuperMessageWindow;
    /**
     * Used both for the SDK config and as the appid query parameter, so both must stay in step.
     */
    private String mAppid = "YOUR_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mImageView = (ImageView) findViewById(R.id.img);
        mImageButton = (ImageButton) findViewById(R.id.tv_image);
        // Shrinks the button to 0.5 while pressed and sets it to 0.6 on release. Returning false
        // leaves the event unconsumed, so normal click handling still runs.
        mImageButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mImageButton.setScaleX(0.5f);
                        mImageButton.setScaleY(0.5f);
                        break;
                    case MotionEvent.ACTION_UP:
                        mImageButton.setScaleX(0.6f);
                        mImageButton.setScaleY(0.6f);
                        break;
                }
                return false;
            }
        });
        JConstant.DEBUG = true;
        PelmevoGamesApi.getInstance().initSdk(this, new SDKConfig(mAppid), new OnInitSdkListener() {
            @Override
            public void onEvent(int event, int code) {
                // Only code 9 starts login; every other init event is ignored.
                if (code == 9) {
                    PelmevoGamesApi.getInstance().login(MainActivity.this);
                }
            }
        });
        PelmevoGamesApi.getInstance().reCallBack(new OnSDKEventListener() {
            @Override
            public void onEvent(int action, Bundle args) {
                switch (action) {
                    // Example: user key U, token T and channel C give mBaseUrl +
                    // "appid=…&uid=U&token=T&channelid=C&is_favorite=1". The URL is kept in mUrl
                    // so case 20 can reload it.
                    case 1:
                        String userkey = args.getString(JConstant.USERKEY);
                        String tokenkey = args.getString(JConstant.TOKENKEY);
                        mUrl = String.format("%sappid=%s&uid=%s&token=%s&channelid=%s&is_favorite=%s",
                                mBaseUrl, mAppid, userkey, tokenkey, PelmevoGamesApi.getInstance().getmSdkConfig().getChannelId(), "1");

                        gameWebView.setVisibility(View.VISIBLE);

                        gameWebView.loadUrl(mUrl);
                        break;
                    // Shows the SDK's integer code in the toast, e.g. code 3 shows "登录失败(3)".
                    case 2:
                        int code = args.getInt(JConstant.CODE);
                        ToastHelp.getInstance(MainActivity.this).show(String.format("登录失败(%s)", code));
                        break;
                    // Reloads the URL built by the last case 1, without fetching new credentials.
                    case 20:
                        gameWebView.loadUrl(mUrl);
                        break;
                    // Hides the page and starts login again; a later case 1 rebuilds mUrl and
                    // shows the view again.
                    case 8:
                        gameWebView.setVisibility(View.GONE);
                        PelmevoGamesApi.getInstance().login(MainActivity.this);
                        break;
                }
            }
        });
        initView();

    }

    /**
     * Registers this activity as the JavaScript object named "JJYH5API", so the page reaches pay,
     * gameData and changeUser through it. llLoading is found before the chrome client is set
     * because that client reads it on every progress event.
     */
    public void initView() {
        gameWebView = (X5WebView) findViewById(R.id.forum_context);
        gameWebView.addJavascriptInterface(this, "JJYH5API");
        llLoading = (LinearLayout) findViewById(R.id.ll_loading);

        gameWebView.setWebChromeClient(client);
    }

    private LinearLayout llLoading;

    /**
     * At 99 percent or more the loading layout is hidden. Below that it is shown again only if
     * hidden, so a reload at 10 percent brings it back.
     */
    WebChromeClient client = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (newProgress >= 99) {
                llLoading.setVisibility(View.GONE);
            } else {
                if (llLoading.getVisibility() == View.GONE) {
                    llLoading.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {

        }
    };

    /**
     * Starts SDK login on demand; success arrives through case 1 of the event listener.
     */
    public void onclick(View view) {
        PelmevoGamesApi.getInstance().login(this);
    }

    /**
     * Each lifecycle override below calls super first and then passes the same event to the SDK
     * singleton.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onResume(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onRestart(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onPause(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //sdk声明周期管理
        PelmevoGamesApi.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * JavaScript interface calls arrive on a WebView thread, so parsing and the SDK pay call are
     * posted to the UI thread. Missing keys give "" for strings and "0" for the int fields, e.g.
     * {"uid":"u1","amount":600} gives amount "600", sid "0" and item_name "". Malformed JSON
     * prints a stack trace and no payment starts.
     */
    @JavascriptInterface
    @Override
    public void pay(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(data);
                    PayData payData = new PayData();
                    payData.setUid(json.optString("uid")); //用户id
                    payData.setCporder(json.optString("cporder")); //订单号
                    payData.setSid(json.optInt("sid") + "");//服务器id
                    payData.setAmount(json.optInt("amount") + "");//支付金额
                    payData.setItem_id(json.optInt("item_id") + "");//商品id
                    payData.setItem_name(json.optString("item_name"));//商品名
                    payData.setExtra(json.optString("extra"));//支付扩展字段
                    payData.setRole_id(json.optString("role_id"));//角色id
                    payData.setRole_name(json.optString("role_name"));//角色名
                    PelmevoGamesApi.getInstance().pay(MainActivity.this, payData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern as pay: posted to the UI thread, and missing fields default to "" or 0.
     * role_level and role_ctime stay ints, so {"role_level":12} sends level 12 and ctime 0.
     */
    @JavascriptInterface
    @Override
    public void gameData(final String data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(data);
                    GameRoleData gameRoleData = new GameRoleData();
                    gameRoleData.setUid(json.optString("uid")); //用户id
                    gameRoleData.setSid(json.optInt("sid") + "");//服务器id
                    gameRoleData.setSname(json.optString("sname"));//服务器名
                    gameRoleData.setRole_id(json.optString("role_id"));//角色id
                    gameRoleData.setRole_name(json.optString("role_name"));//角色名
                    gameRoleData.setRole_level(json.optInt("role_level"));//角色等级
                    gameRoleData.setRole_ctime(json.optInt("role_ctime"));//角色创建时间
                    PelmevoGamesApi.getInstance().synchroniGameData(MainActivity.this, gameRoleData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Unlike pay and gameData, this runs directly on the calling JavaScript thread without going
     * through runOnUiThread.
     */
    @JavascriptInterface
    @Override
    public void changeUser() {
        PelmevoGamesApi.getInstance().logout();
    }

    /**
     * Back presses go to the SDK exit prompt instead of closing at once. Only code 7 reaches the
     * default handling, through MainActivity.super, because calling onBackPressed() here would
     * re-enter this override. Code 6 and any other code leave the activity open.
     */
    @Override
    public void onBackPressed() {
        PelmevoGamesApi.getInstance().gameExit(this, new OnGameExitListener() {
            @Override
            public void onEvent(int code) {
                switch (code) {
                    case 6:
                        //取消退出
                        break;
                    case 7:
                        //确认退出
                        MainActivity.super.onBackPressed();
                        break;
                }
            }
        });
    }
}
