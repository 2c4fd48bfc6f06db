package com.pelmevo.gamesdk.mvc.view;

import android.widget.DatePicker;

import com.pelmevo.gamesdk.view.DatePickerCallback;

/**
 * Applies or clears the month filter from the date picker, always reloading from page 1.
 */
class DateFilterListener implements DatePickerCallback {

    final RecordView recordView;

    DateFilterListener(RecordView recordView) {
        this.recordView = recordView;
    }

    @Override
    public void onCancel() {
        // Cancel clears the filter entirely, the same reset as RecordView.resetAndLoad, and
        // restores the "筛选" label.
        recordView.loadingDialog.show();
        recordView.records.clear();
        recordView.pageIndex = 1;
        recordView.startDate = "";
        recordView.endDate = "";
        recordView.filterText.setText("筛选");
        recordView.requestRecords(1, 1, "", "");
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
        // startDate holds the year and endDate the month, not full dates. DatePicker's month is
        // zero-based, so one is added before it is sent and shown.
        recordView.startDate = String.valueOf(year);
        recordView.endDate = String.valueOf(monthOfYear + 1);
        recordView.loadingDialog.show();
        recordView.records.clear();
        recordView.pageIndex = 1;
        recordView.filterText.setText(String.format("%d-%d", year, monthOfYear + 1));
        recordView.requestRecords(1, 1, recordView.startDate, recordView.endDate);
    }
}
