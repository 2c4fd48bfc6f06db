/*
 * View contract for a screen that shows a CanuseCommonBean, with retry and load hooks.
 */
package com.pelmevo.gamesdk.mvc.views;

import android.content.Context;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;

public interface CanUseView {
    void showCanUse(CanuseCommonBean canuseCommonBean);
    void showError(String message);
    /**
     * Takes the Context to show the dialog in, and hideDialog closes it.
     */
    void showDialog(Context context, String message);
    void hideDialog();
    void onRetry();

    void onLoad();
}
