/*
 * Shows the paginated pay-record list. Each load goes through requestRecords, which builds a
 * PayRecordRequest with a fresh RecordCallback. That callback appends each page's orders to
 * records, sets totalCount and calls showRecords, or calls showResult(false) on error. The first
 * load, a retry and a date filter ask for page 1 with type 1. Scrolling to the end raises
 * pageIndex and asks for the next page with type 2. startDate and endDate are sent with every
 * request and are set by DateFilterListener.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.adapter.PayRecordAdapter;
import com.pelmevo.gamesdk.bean.PayRecord.OrderItem;
import com.pelmevo.gamesdk.interfaces.callbacks.RecordPageCallback;
import com.pelmevo.gamesdk.mvc.presenter.PayRecordRequest;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.InputDialog;
import com.pelmevo.gamesdk.view.LoadingDialog;
import com.pelmevo.gamesdk.view.xlistview.XListView;
import com.pelmevo.gamesdk.view.xlistview.XListViewListener;

import java.util.ArrayList;
import java.util.Calendar;

public class RecordView extends BaseView implements View.OnClickListener,XListViewListener {

    RelativeLayout closeLayout;
    XListView recordList;
    PayRecordAdapter adapter;
    /**
     * Page last requested. onLoadMore raises it, RecordCallback.onEnd lowers it, and a reset,
     * filter or retry puts it back to 1.
     */
    int pageIndex = 1;
    String startDate, endDate;
    /**
     * Holds all pages loaded so far. A reset or filter clears it, and RecordCallback appends to
     * it.
     */
    ArrayList<OrderItem> records = new ArrayList<>();
    int totalCount;
    Context context;
    RecordPageCallback listener;
    TextView filterText;
    LoadingDialog loadingDialog;
    private InputDialog datePickerDialog;
    private TextView emptyText;
    private TextView errorText;

    /**
     * initView must come first because resetAndLoad uses loadingDialog and emptyText and may show
     * results.
     */
    public RecordView(Context context,RecordPageCallback listener,LoadingDialog loadingDialog) {
        this.context = context;
        this.listener = listener;
        this.loadingDialog = loadingDialog;
        initView();
        resetAndLoad();
        bindListeners();
    }

    private void resetAndLoad() {
        loadingDialog.show();
        records.clear();
        pageIndex = 1;
        startDate = "";
        endDate = "";
        requestRecords(1, 1, "", "");
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(this);
        recordList.setXListViewListener(this);
        filterText.setOnClickListener(this);
    }
    void showResult(boolean success,String message){
        if(success){
            recordList.setVisibility(View.VISIBLE);
            if(errorText != null){
                errorText.setVisibility(View.GONE);
            }
        }else {

            // A ViewStub can be inflated only once, so the inflated TextView is kept and reused
            // for later errors. It is also wired as the retry button.
            if(errorText == null){
                ViewStub errorStub = (ViewStub) rootView.findViewById(ResourceUtil.getViewId(context,"viewstub"));
                errorText = (TextView)errorStub.inflate();
                errorText.setOnClickListener(this);
            }
            if(recordList.getVisibility() == View.VISIBLE){
                recordList.setVisibility(View.GONE);
            }
            if(emptyText.getVisibility() == View.VISIBLE){
                emptyText.setVisibility(View.GONE);
            }
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(String.format("%s，点击重试",message));
        }
    }
    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void onClick(View view) {

        if(view.getId() == closeLayout.getId()){
            listener.onReturn();
        }else if(errorText != null && view.getId() == errorText.getId()){
            loadingDialog.show();
            pageIndex = 1;
            requestRecords(1, 1, startDate, endDate);
        }else if(view.getId() == filterText.getId()){
            showDatePicker();
        }
    }

    private void initView() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_record_layout"), null);
        recordList = (XListView) rootView.findViewById(ResourceUtil.getViewId(context, "lv_record"));
        closeLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi"));
        filterText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_chose"));
        recordList.setPullRefreshEnable(false);
        recordList.setPullLoadEnable(true);
        emptyText = (TextView)rootView.findViewById(ResourceUtil.getViewId(context,"tv_none"));

    }


    /**
     * A new request and callback are built on every call, so each reply writes into this view
     * through its own RecordCallback.
     */
    final void requestRecords(int page, int mRecordtype, String mStartTime, String mEndTime) {
        PayRecordRequest payRecordRequest = new PayRecordRequest(context, new RecordCallback(this));
        payRecordRequest.loadRecords(page,mRecordtype,mStartTime,mEndTime);
    }

    /**
     * When page 1 comes back empty, only the empty text is shown and load-more is turned off.
     * Otherwise the list is shown, and the adapter is created once and then given the growing
     * list.
     */
    final void showRecords(ArrayList<OrderItem> orders){
        if(pageIndex == 1 && orders.isEmpty()){
            emptyText.setVisibility(View.VISIBLE);
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            recordList.setPullLoadEnable(false);
            return;
        }
        emptyText.setVisibility(View.GONE);
        recordList.setPullLoadEnable(true);
        if (adapter == null) {
            adapter = new PayRecordAdapter(context, orders);
            recordList.setAdapter(adapter);
        } else {
            adapter.setRecords(orders);
        }
        recordList.stopLoadMore();
        // Load-more stops once every record has arrived. For example, with totalCount 25 and pages
        // of 10, 10 and 5, the third page brings the size to 25 and turns it off.
        if(orders.size() >= totalCount){
            recordList.setPullLoadEnable(false);
        }
    }
    private void showDatePicker() {
        Calendar instance = Calendar.getInstance();
        // The dialog is built once with today's date and reused, so later opens start from the
        // picker's last state.
        if (datePickerDialog == null) {
            datePickerDialog = new InputDialog(context, AlertDialog.THEME_HOLO_LIGHT,
                    new DateFilterListener(this),
                    instance.get(Calendar.YEAR),
                    instance.get(Calendar.MONTH),
                    instance.get(Calendar.DAY_OF_MONTH));
        }
        datePickerDialog.show();
        // The width is set after show() to 330 dp converted to pixels, and the window's current
        // height is kept.
        WindowManager.LayoutParams p = datePickerDialog.getWindow().getAttributes();
        datePickerDialog.getWindow().setLayout(CommonUtils.dipToPx(context, 330),p.height );
    }

    /**
     * Left empty because pull-to-refresh is turned off in initView.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * The next page is requested with the current date filter and type 2.
     */
    @Override
    public void onLoadMore() {
        pageIndex++;
        requestRecords(pageIndex, 2, startDate, endDate);
    }
}
