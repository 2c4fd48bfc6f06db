/*
 * View contract for a payment-record screen, with start and end hooks, record display, messages,
 * errors and refresh.
 */
package com.pelmevo.gamesdk.mvc.views;

import com.pelmevo.gamesdk.bean.PayRecord;

public interface PayRecordView {
    void onStart();

    void showRecord(PayRecord payRecord);

    void showMessage(String message);

    void onRefresh();

    void showError(String message);

    void onEnd();
}
