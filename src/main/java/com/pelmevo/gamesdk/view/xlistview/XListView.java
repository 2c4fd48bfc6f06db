/*
 * Extends ListView with a tappable footer row that acts as a load-more trigger. Scrolling to rest
 * with the last row showing, or tapping the footer, calls the listener's onLoadMore once. The
 * loading flag then blocks further calls, and the footer shows its busy text until the page calls
 * stopLoadMore. Loads happen only after setPullLoadEnable(true), which also shows the footer.
 */
package com.pelmevo.gamesdk.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its listener for the next page when the user reaches its end or taps its
 * footer, one request at a time until stopLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener, View.OnClickListener {
    private XListViewListener listener;
    private final TextView footer;
    private boolean pullLoadEnabled;
    private boolean loading;

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 30, 0, 30);
        footer.setText("加载更多");
        footer.setOnClickListener(this);
        // Null data and false make the footer unselectable as a list item, while its own click
        // listener still handles taps.
        addFooterView(footer, null, false);
        // The view listens to its own scrolling; a later setOnScrollListener call elsewhere would
        // replace this and stop scroll-triggered loads.
        setOnScrollListener(this);
        setPullLoadEnable(false);
    }

    /**
     * Pull to refresh is not offered; the pages only ever turn it off.
     */
    public void setPullRefreshEnable(boolean enable) {
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    public void stopLoadMore() {
        loading = false;
        footer.setText("加载更多");
    }

    private void startLoadMore() {
        // All three conditions must hold; a tap while a load is running, or before a listener is
        // set, does nothing.
        if (pullLoadEnabled && !loading && listener != null) {
            loading = true;
            footer.setText("加载中...");
            listener.onLoadMore();
        }
    }

    @Override
    public void onClick(View v) {
        startLoadMore();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the footer. With 10 rows plus the footer the count is 11, so a load
        // starts when position 10 is visible as scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
