/*
 * Fetches one page of the recharge record list with a GET to the order path. The reply goes to
 * PayRecordCallback, which reads the view field.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import android.content.Context;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.views.PayRecordView;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class PayRecordRequest {

  PayRecordView view;
  private Context context;

  public PayRecordRequest(Context context, PayRecordView view) {
    this.context = context;
    this.view = view;
  }

  /**
   * 获取充值记录列表
   */
  public void loadRecords(int pageIndex, int type, String startTime, String endTime) {
    // The page number is turned into a string, so 2 becomes "2". The start and end times go under
    // keys "y" and "m" unchanged.
    Map<String, String> params = new HashMap<>();
    params.put("page", pageIndex + "");
    params.put("y", startTime);
    params.put("m", endTime);
    // type is not sent to the server; it only travels with the callback to choose how failures are
    // shown.
    HttpClient.getInstance().getAsync(ApiUrls.myOrderPath, params, null, new PayRecordCallback(this, type));
  }

}
