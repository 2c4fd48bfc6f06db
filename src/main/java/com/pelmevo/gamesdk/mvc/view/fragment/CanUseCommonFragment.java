/*
 * Shows a paged voucher list for the index given to getInstance. The first fetch resets page to 1,
 * clears the list and shows the loading view. Each response is appended to the accumulated list
 * and pushed to the adapter, and load-more is turned off once the list holds total items. Later
 * pages come from onLoadMore, which advances page before asking for it.
 */
package com.pelmevo.gamesdk.mvc.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.pelmevo.gamesdk.adapter.CanuseVoucherAdapter;
import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.mvc.presenter.VoucherRequest;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.xlistview.XListView;
import com.pelmevo.gamesdk.view.xlistview.XListViewListener;

import java.util.ArrayList;

/**
 * 代金券列表,按传入的index加载
 */
public class CanUseCommonFragment extends BaseLazyNetworkFragment implements XListViewListener {

    /**
     * Set only in initSubView, so it is null until the first success view.
     */
    XListView mLvcanuse;
    private VoucherRequest mCanusecommonModel;
    //适配器
    private CanuseVoucherAdapter mCanuseCommonAdapter;
    //当前页码
    int page = 1;
    /**
     * Holds every page loaded so far; the adapter is given this same list.
     */
    private ArrayList<CanuseCommonBean.VoucherItem> mCanuseCommonList = new ArrayList<>();
    private int mIndex;
    //当前集合的所有的条目
    private int total;

    /**
     * 传入参数
     */
    public static BaseLazyNetworkFragment getInstance(int index) {
        CanUseCommonFragment canuseCommonFragment = new CanUseCommonFragment();
        //设置index参数
        Bundle bundle = new Bundle();
        bundle.putInt("FRAGMENT_INDEX", index);
        canuseCommonFragment.setArguments(bundle);
        return canuseCommonFragment;
    }


    /**得到网络数据*/
    @Override
    public void getSubFirstNetData() {
        //得到参数
        mIndex = getArguments().getInt("FRAGMENT_INDEX");
        showLoadingView();
        // Clearing here means a retry from the error view also starts over from page 1 with an
        // empty list.
        mCanuseCommonList.clear();
        mCanusecommonModel = new VoucherRequest(mContext, new CanUseCommonCallback(this));
        //第一页
        page = 1;
        mCanusecommonModel.loadVouchers(1, mIndex, 1);
    }

    /**
     * 初始化子View
     */
    @Override
    public void initSubView(View suceessView) {
        //得到ListView的控件
        mLvcanuse = (XListView) suceessView.findViewById(ResourceUtil.getViewId(mContext,"lv_canuse_trl"));
        //关闭下拉刷新,开启上拉加载更多
        mLvcanuse.setPullRefreshEnable(false);
        mLvcanuse.setPullLoadEnable(true);
    }

    /**设置布局，由成功时候填充,前提知道子Fragment的代码*/
    @Override
    public int setSubLayoutId() {
        return ResourceUtil.getLayoutId(mContext,"trl_fragment_canuse_common_suceessview_layout");
    }


    /**
     * 初始化子数据
     */
    @Override
    public void initSubData(Object object) {
        CanuseCommonBean canuseCommonBean = (CanuseCommonBean) object;
        ArrayList<CanuseCommonBean.VoucherItem> cashlist = canuseCommonBean.getData().getVoucher();
        // total is replaced by each response, while items accumulate across pages.
        total = canuseCommonBean.getData().getTotal();
        mCanuseCommonList.addAll(cashlist);
        //显示数据
        showData(mCanuseCommonList);

    }

    /**
     * 显示数据
     */
    private void showData(ArrayList<CanuseCommonBean.VoucherItem> voucherlist) {
        //首次创建适配器,之后只更新数据
        if (mCanuseCommonAdapter == null) {
            mCanuseCommonAdapter = new CanuseVoucherAdapter(mContext, mIndex, voucherlist);
            //ListView 设置适配器
            mLvcanuse.setAdapter(mCanuseCommonAdapter);

        } else {
            mCanuseCommonAdapter.setVouchers(voucherlist);
        }
        //停止刷新
        mLvcanuse.stopLoadMore();

        // Example: with total 25 and pages of 10, 10 and 5 items, the list reaches 25 after the
        // third page and load-more turns off; a total of 0 with no items turns it off at once.
        if (voucherlist.size() >= total) {
            mLvcanuse.setPullLoadEnable(false);//加载到最大值
        }
    }


    @Override
    public void initSubListener() {
        //监听
        mLvcanuse.setXListViewListener(this);

    }

    /**
     * Left empty because pull-to-refresh is disabled in initSubView.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        //页数++
        page++;
        mCanusecommonModel.loadVouchers(page, mIndex, 2);
    }
}
