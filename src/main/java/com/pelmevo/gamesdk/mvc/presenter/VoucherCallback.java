/*
 * Shows the reply to VoucherRequest.loadVouchers on the CanUseView. onError parses msg into a
 * CanuseCommonBean and branches on its code. type decides the failure style: 1 shows a retry
 * dialog built with the request's context, and 2 hides the dialog, shows an error and calls
 * onRetry. onSuccess takes the same failure paths with msg as the text.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class VoucherCallback implements ResultCallback {

  final VoucherRequest request;
  /**
   * Only 1 and 2 have branches, so other values produce no view call.
   */
  final int type;

  VoucherCallback(VoucherRequest request, int type) {
    this.request = request;
    this.type = type;
  }

  @Override
  public void onError(String msg) {
    CanuseCommonBean bean = ResponseParser.parseCanUse(msg);
    // Parsing runs before this check, so a detached view still costs one parse.
    if (request.view == null) return;
    if (bean.code == 0) {
      switch (type) {
        case 1:
          // On the first load, an empty voucher list calls onLoad instead of showCanUse. Type 2
          // shows the bean even when the list is empty.
          if (bean.getData().getVoucher().isEmpty()) {
            request.view.onLoad();
          } else {
            request.view.showCanUse(bean);
          }
          break;
        case 2:
          request.view.showCanUse(bean);
          break;
      }
    } else if (bean.code > 0 && bean.code <= 10) {
      switch (type) {
        case 1:
          request.view.showDialog(request.context, "系统错误,点击重试");
          break;
        case 2:
          request.view.hideDialog();
          request.view.showError(String.format("系统错误(%s)", bean.code));
          request.view.onRetry();
          break;
      }
    } else {
      // Other codes, negatives included, use the server's msg. The type 1 dialog appends a retry
      // hint to it.
      switch (type) {
        case 1:
          request.view.showDialog(request.context, bean.msg + ",点击重试");
          break;
        case 2:
          request.view.hideDialog();
          request.view.showError(bean.msg);
          request.view.onRetry();
          break;
      }
    }
  }

  @Override
  public void onSuccess(String msg) {
    if (request.view == null) return;
    switch (type) {
      case 1:
        // Same dialog text as the non-numbered failure branch, with msg used in place of the
        // server message.
        request.view.showDialog(request.context, msg + ",点击重试");
        break;
      case 2:
        request.view.hideDialog();
        request.view.showError(msg);
        request.view.onRetry();
        break;
    }
  }

}
