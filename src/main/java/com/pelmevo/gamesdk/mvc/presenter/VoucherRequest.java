/*
 * Requests one page of vouchers of a given kind with a GET to the voucher path and passes the
 * reply to VoucherCallback. The page number and the request type are built into the URL query. The
 * display type only travels with the callback to choose how the result is shown.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.content.Context;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.CanUseView;
import com.pelmevo.gamesdk.network.HttpClient;

/**
 * 优惠券请求类
 */
public class VoucherRequest {

  /**
   * Read by VoucherCallback, which returns early when it is null.
   */
  CanUseView view;
  /**
   * Used by VoucherCallback to build its retry dialog.
   */
  Context context;
  /**
   * Holds the last URL built. When requestType is not 0, 1 or 2, it is not reassigned, so the
   * previous URL, or null on the first call, is sent.
   */
  private String url;

  public VoucherRequest(Context context, CanUseView view) {
    this.context = context;
    this.view = view;
  }

  /**
   * 优惠券请求
   *
   * @param pageIndex   页码
   * @param requestType 优惠券请求类型(0、1、2)
   * @param type        1.表示刚进入界面,2.表示上拉刷新，下放加载数据
   */
  public void loadVouchers(int pageIndex, int requestType, int type) {
    // For example, pageIndex 3 with requestType 1 gives myVoucherPath + "?type=1&page=3". Because
    // the query is already in the URL, null is passed as the parameter map.
    if (requestType == 0) {
      url = ApiUrls.myVoucherPath + "?type=0&page=" + pageIndex;
    } else if (requestType == 1) {
      url = ApiUrls.myVoucherPath + "?type=1&page=" + pageIndex;
    } else if (requestType == 2) {
      url = ApiUrls.myVoucherPath + "?type=2&page=" + pageIndex;
    }
    HttpClient.getInstance().getAsync(url, null, null, new VoucherCallback(this, type));
  }

}
