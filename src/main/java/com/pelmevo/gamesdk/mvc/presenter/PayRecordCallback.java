/*
 * Maps the reply to PayRecordRequest.loadRecords onto the PayRecordView. The caller's type picks
 * how failures are shown: 1 reports through showError, and 2 wraps showMessage between onRefresh
 * and onEnd. onError parses msg into a PayRecord and branches on its code. onSuccess shows msg in
 * the style that type selects.
 */
package com.pelmevo.gamesdk.mvc.presenter;

import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.interfaces.ResultCallback;
import com.pelmevo.gamesdk.parser.ResponseParser;

class PayRecordCallback implements ResultCallback {

  final PayRecordRequest request;
  /**
   * Only 1 and 2 have branches, so any other value shows nothing on failure.
   */
  final int type;

  PayRecordCallback(PayRecordRequest request, int type) {
    this.request = request;
    this.type = type;
  }

  @Override
  public void onError(String msg) {
    if (request.view == null) return;
    request.view.onStart();
    PayRecord record = ResponseParser.parsePayRecord(msg);
    // Code 0 shows the record whatever the type.
    if (record.code == 0) {
      request.view.showRecord(record);
    } else if (record.code > 0 && record.code <= 10) {
      switch (type) {
        case 1:
          request.view.showError("系统错误");
          break;
        case 2:
          request.view.onRefresh();
          request.view.showMessage(String.format("系统错误(%s)", record.code));
          request.view.onEnd();
          break;
      }
    } else {
      // Any other code, negatives included, shows the server's msg.
      switch (type) {
        case 1:
          request.view.showError(record.msg);
          break;
        case 2:
          request.view.onRefresh();
          request.view.showMessage(record.msg);
          request.view.onEnd();
          break;
      }
    }
  }

  @Override
  public void onSuccess(String msg) {
    if (request.view == null) return;
    request.view.onStart();
    switch (type) {
      case 1:
        request.view.showError(msg);
        break;
      case 2:
        request.view.onRefresh();
        request.view.showMessage(msg);
        request.view.onEnd();
        break;
    }
  }

}
