/*
 * Callbacks from an XListView; onLoadMore comes once per load, until stopLoadMore.
 */
package com.pelmevo.gamesdk.view.xlistview;

/**
 * Pull-to-refresh and load-more events of an XListView.
 */
public interface XListViewListener {
    void onRefresh();

    void onLoadMore();
}
