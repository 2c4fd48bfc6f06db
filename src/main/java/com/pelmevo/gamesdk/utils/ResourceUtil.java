/*
 * Resolves resource ids by name and type through getIdentifier in the calling context's package.
 * Each method returns 0 when no resource of that name and type exists.
 */
package com.pelmevo.gamesdk.utils;

import android.app.Activity;
import android.content.Context;

/**
 * SDK中的资源文件获取工具类  <br>
 * 避免在SDK开发过程中使用R文件,增加开发复杂度。<br>
 * 使用该类，封装所有的资源获取方式。<br>
 * 如：SDK在获取布局/控件/图片等资源信息的过程中，不能使用R文件方式来获取。因为是在主应用程序中调用，开发工具会获取不到这些信息<br>
 * 所有需要使用getResources().getIdentifier方式设置。根据资源名称获得资源id
 */

public class ResourceUtil {
    /**
     * 根据资源名称获取资源id
     */
    public static int getAnimId(Activity context, String idName) {
        // The Activity overloads are picked when the argument's static type is Activity; they
        // resolve the same way as the Context ones.
        return context.getResources().getIdentifier(idName, "anim", context.getPackageName());
    }
    public static int getAnimId(Context context, String idName) {
        return context.getResources().getIdentifier(idName, "anim", context.getPackageName());
    }
    /**
     * 对应activity布局文件
     */
    public static int getLayoutId(Activity context, String layoutName) {
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }
    /**
     * 对应fragment布局文件
     */
    public static int getLayoutId(Context context, String layoutName) {
        // The fragments here call this overload, passing their Context field.
        return context.getResources().getIdentifier(layoutName, "layout", context.getPackageName());
    }

    /**
     * 对应activity布局文件中的view
     */
    public static int getViewId(Activity context, String viewName) {
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }

    /**
     * 对应fragment布局文件中的图片
     */
    public static int getDrawableId(Context context, String draName) {
        return context.getResources().getIdentifier(draName, "drawable", context.getPackageName());
    }

    /**
     * 对应fragment布局文件中的view
     */
    public static int getViewId(Context context, String viewName) {
        // A misspelled name yields 0 rather than an error, so the failure shows up only where the
        // id is used.
        return context.getResources().getIdentifier(viewName, "id", context.getPackageName());
    }



    public static int getStyleId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "style", context.getPackageName());
    }

    /**
     * getStyleId and getColorId take the resource name in their viewName parameter.
     */
    public static int getColorId(Context context, String viewName) {
        return context.getResources().getIdentifier(viewName, "color", context.getPackageName());
    }


}
