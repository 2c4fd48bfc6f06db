package com.pelmevo.gamesdk.interfaces;

import android.app.Activity;
import android.content.Intent;

/**
 * 游戏Activity生命周期监听
 */
public interface ActivityLifecycleListener {
    /**
     * 生命周期 onCreate
     * @param activity 对应打开的 activity
     */
    void onCreate(final Activity activity);

    /**
     * 生命周期onResume
     * @param activity 对应打开的 activity
     */
    void onResume(Activity activity);

    /**
     * 生命周期onPause
     * @param activity 对应打开的 activity
     */
    void onPause(Activity activity);

    /**
     * 生命周期onStop
     * @param activity 对应打开的 activity
     */
    void onStop(Activity activity);

    /**
     * 生命周期onStart
     * @param activity 对应打开的 activity
     */
    void onStart(Activity activity);

    /**
     * 生命周期onDestroy
     * @param activity 对应打开的 activity
     */
    void onDestroy(Activity activity);

    /**
     * 生命周期onRestart
     * @param activity 对应打开的 activity
     */
    void onRestart(Activity activity);

    /**
     * 继承activity 的 onActivityResult
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data 数据
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * 继承activity 的 onRequestPermissionsResult
     * @param requestCode 权限请求码
     * @param permissions 权限
     * @param grantResults 是否授权
     */
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
