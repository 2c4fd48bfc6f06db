/*
 * Application subclass that starts the Tencent X5 web engine once per process in onCreate, before
 * any activity runs, and logs whether the X5 core loaded.
 */
package com.melteto.dhxt;

import android.app.Application;
import android.os.Handler;

import com.melteto.dhxt.utils.Logs;
import com.tencent.smtt.sdk.QbSdk;

public class DaggerApplication extends Application {
    Handler handler;
    @Override
    public void onCreate() {
        super.onCreate();
        initWeb();
    }

    private void initWeb() {
        // The callback's flag is true only when the X5 core itself loaded.
        QbSdk.initX5Environment(DaggerApplication.this, new QbSdk.PreInitCallback() {
            @Override
            public void onCoreInitFinished() {
            }

            //x5內核初始化完成的回调，为true表示x5内核加载成功
            @Override
            public void onViewInitFinished(boolean isX5Core) {
                Logs.i("腾讯内核初始化==" + isX5Core);
            }
        });
    }
}
