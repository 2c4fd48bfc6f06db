/*
 * Click handler for the error view that restarts the first fetch by calling getSubFirstNetData on
 * the fragment it was built with.
 */
package com.pelmevo.gamesdk.mvc.view.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseLazyNetworkFragment fragment;
    RetryClickListener(BaseLazyNetworkFragment fragment) {
        this.fragment = fragment;
    }

    /** 点击后,重新联网获取数据 */
    @Override
    public void onClick(View v) {
        fragment.getSubFirstNetData();
    }
}
