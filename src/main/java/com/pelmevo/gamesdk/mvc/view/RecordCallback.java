/*
 * Receives the pay-record presenter's results for one RecordView request and writes them into that
 * view's shared state: the loading dialog, records, totalCount and pageIndex.
 */
package com.pelmevo.gamesdk.mvc.view;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.bean.PayRecord.OrderItem;
import com.pelmevo.gamesdk.mvc.views.PayRecordView;

import java.util.ArrayList;

class RecordCallback implements PayRecordView {

    final RecordView recordView;

    RecordCallback(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onStart() {
        if(recordView.loadingDialog.isShowing()){
            recordView.loadingDialog.dismiss();
        }
    }

    /**
     * Appends this page's orders to the view's records and passes the whole list on, so the
     * adapter always holds every page loaded so far. totalCount is overwritten with the server
     * total on each page.
     */
    @Override
    public void showRecord(PayRecord record) {
        ArrayList<OrderItem> orderItems = record.getData().getOrder();
        recordView.totalCount =  record.getData().getTotal();
        recordView.records.addAll(orderItems);
        recordView.showRecords(recordView.records);
        recordView.showResult(true,"");
    }

    @Override
    public void showMessage(String message) {
        PelmevoGamesApi.getInstance().toastShow(message);
    }

    @Override
    public void onRefresh() {
        recordView.recordList.stopLoadMore();
    }

    @Override
    public void showError(String message) {
        recordView.showResult(false,message);
    }

    /**
     * Lowers pageIndex by one, taking back one raise made by onLoadMore.
     */
    @Override
    public void onEnd() {
        recordView.pageIndex --;
    }
}
