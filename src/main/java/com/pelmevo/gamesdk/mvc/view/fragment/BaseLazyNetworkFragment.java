/*
 * Swaps one of four state views (loading, empty, error, success) inside a single container taken
 * from a shared root layout. A subclass starts a fetch through getSubFirstNetData, and its result
 * handler then calls one of the show methods. Each show method inflates its view once, caches it
 * and passes it to addView, which clears the container so only that view remains. The success path
 * then calls the subclass hooks in a fixed order: view, data, listeners. mContext must be set
 * before any of this, because every inflate and resource lookup uses it.
 */
package com.pelmevo.gamesdk.mvc.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

/** 封装BaseFragment,解决了多状态返回  */
public abstract class BaseLazyNetworkFragment extends Fragment{

    /**
     * Not assigned here; it must hold a valid context before onCreateView or any show method runs.
     */
    public Context mContext;
    private View rootView;
    /** mRlroot 是容器,放加载的各种View的 */
    private RelativeLayout mRlroot;
    private TextView mTvnone;
    private TextView mTverror;
    private View emptyView;
    private View errorView;
    private View loadingView;
    private View successView;
    //第一次加载
    public boolean isFirstOpen = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated once and kept, so a recreated view hierarchy gets the same root
        // object back.
        if (rootView == null) {
            rootView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "trl_fragment_canuse_common_layout"), null);
        }
        mRlroot = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(mContext, "rl_root"));

        return rootView;
    }


    //处理addView的逻辑,不在showxxView中重复编写addView
    private void addView(View view) {
        // Repeats the inflate so that a show method called before onCreateView still has a
        // container to fill.
        if (rootView == null) {
            rootView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "trl_fragment_canuse_common_layout"), null);
        }
        mRlroot = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(mContext, "rl_root"));

        //移除其他的view，只显示自己的view
        mRlroot.removeAllViews();
        mRlroot.addView(view);
    }

    /** 加载中 */
    public void showLoadingView() {
        if (loadingView == null) {
            loadingView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "trl_loading_layout"), null);
        }
        addView(loadingView);
    }

    /** 为空 */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = View.inflate(mContext, ResourceUtil.getLayoutId(mContext, "trl_empty_layout"), null);
        }
        addView(emptyView);

        // The empty view always shows this fixed text, whatever the subclass.
        mTvnone = (TextView) emptyView.findViewById(ResourceUtil.getViewId(mContext, "tv_none"));
        mTvnone.setText("无代金券记录");
        isFirstOpen = false;
    }

    /** 失败 */
    public void showErrorView(final Context context, String txt) {
        // Inflation uses mContext, while the layout and view ids are resolved with the passed
        // context.
        if (errorView == null) {
            errorView = View.inflate(mContext, ResourceUtil.getLayoutId(context, "trl_error_layout"), null);
        }
        addView(errorView);
        mTverror = (TextView) errorView.findViewById(ResourceUtil.getViewId(context, "tv_error"));
        mTverror.setText(txt);
        //点击后,再次进行网络联网并判断
        mTverror.setOnClickListener(new RetryClickListener(this));
        // Unlike the empty and success paths, an error leaves isFirstOpen true.
        isFirstOpen = true;
    }

    /** 成功 */
    public void showSuccessView(Object bean) {
        if (successView == null) {
            //成功的View与具体的请求的子Fragment相关,所以由子Fragment返回
            successView = View.inflate(mContext, setSubLayoutId(), null);
        }
        // The hooks below run on every success call, even though the view is cached; initSubView
        // must come first because initSubData fills the views it finds.
        addView(successView);

        //初始化子Fragment的相关视图
        initSubView(successView);
        //初始化子Fragment的相关数据
        initSubData(bean);
        //初始化子Fragment的相关监听事件
        initSubListener();

        isFirstOpen = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Marks the fragment as past its first open once its view is torn down.
        isFirstOpen = false;
    }

    /** 设置子layoutId */
    public abstract int setSubLayoutId();

    /** 初始化子视图
     * view为子Fragment的成功的View
     */
    public abstract void initSubView(View view);

    /** 初始化子数据 */
    public abstract void initSubData(Object object);


    /** 初始化子监听 */
    public abstract void initSubListener();

    /** 得到子的数据源 */
    public abstract void getSubFirstNetData();

}
