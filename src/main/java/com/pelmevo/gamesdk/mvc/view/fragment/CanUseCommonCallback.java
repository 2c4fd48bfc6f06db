/*
 * Routes voucher request results to the fragment. Data goes to the success view, onLoad to the
 * empty view and showDialog to the error view, and onRetry steps page back by one so the next
 * load-more asks for the same page again.
 */
package com.pelmevo.gamesdk.mvc.view.fragment;

import android.content.Context;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.mvc.views.CanUseView;

class CanUseCommonCallback implements CanUseView {
    final CanUseCommonFragment fragment;
    CanUseCommonCallback(CanUseCommonFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showCanUse(CanuseCommonBean canuseCommonBean) {
        fragment.showSuccessView(canuseCommonBean);
    }

    @Override
    public void showError(String result) {
        PelmevoGamesApi.getInstance().toastShow(result);
    }

    @Override
    public void hideDialog() {
        // mLvcanuse exists only after the success view has been shown.
        fragment.mLvcanuse.stopLoadMore();
    }

    @Override
    public void onLoad() {
        fragment.showEmptyView();
    }

    @Override
    public void showDialog(Context context,String txt) {
        fragment.showErrorView(context,txt);
    }

    @Override
    public void onRetry() {
        fragment.page--;
    }
}
