/*
 * Voucher picker for an order. It shows the order amount and lists the order's vouchers, with a
 * footer that holds an unselect-all row and a commit button, and it keeps the running selection.
 * The adapter reports taps to VoucherSelectListener, which edits selectedVouchers and calls
 * updateTotal to rebuild selectedIds and couponTotal. Commit hands those two values to
 * CouponSelectCallback. It does so directly when they fit the order amount, and only after a
 * confirmation dialog when they exceed it.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.adapter.CouponChooseAdapter;
import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.interfaces.callbacks.CouponSelectCallback;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.PermissionConfirmDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CouponView extends BaseView implements View.OnClickListener{

    Context context;
    CouponSelectCallback callback;
    View footerView;
    private TextView noneText;

    RelativeLayout closeLayout;
    ListView voucherList;
    TextView orderAmountText;
    TextView couponAmountText;
    CheckBox unchooseCheck;

    LinearLayout unchooseRow;
    Button commitButton;
    TextView tipText;

    Order order;
    CouponChooseAdapter adapter;
    String selectedIds;
    double couponTotal;
    ArrayList<Order.voucherItem> selectedVouchers = new ArrayList<Order.voucherItem>();

    /**
     * Rebuilds the selection summary from selectedVouchers alone, and its only caller passes 0 and
     * an empty buffer, so nothing carries over from earlier totals. Ids are joined with
     * underscores and money is summed: ids 12 and 34 worth 5 and 10 give selectedIds "12_34" and
     * couponTotal 15.0.
     */
    void updateTotal(double total, StringBuffer ids) {

        for(int i=0;i<selectedVouchers.size();i++) {

            total += selectedVouchers.get(i).getMoney();

            String voucherID = selectedVouchers.get(i).getVoucherid();
            if(i != 0) {
                voucherID = "_"+voucherID;
            }

            ids.append(voucherID);
        }

        selectedIds = ids.toString();
        couponTotal = total;
        Logger.logError(selectedIds+"..."+total);

        adapter.setSelection(couponTotal,selectedVouchers.size());

        DecimalFormat df = new DecimalFormat("0.00");

        String totalText = df.format(total);
        couponAmountText.setText("￥"+totalText);

        // The order amount is stored scaled by 100, so an amount of 1000 compares as 10.0. The tip
        // appears only when the vouchers are worth strictly more.
        if(couponTotal > order.getData().getAmount() / 100.0) {
            tipText.setVisibility(View.VISIBLE);
        } else {
            tipText.setVisibility(View.GONE);
        }

        // Any new selection clears the unselect-all box, which onClick ticks when it empties the
        // selection.
        if(unchooseCheck.isChecked()) {
            unchooseCheck.setChecked(false);
        }
    }

    /**
     * initViews must run first, since setupList and bindListeners use the views it looks up.
     */
    public CouponView(Context context, CouponSelectCallback callback, Order order) {

        this.context = context;
        this.callback = callback;
        this.order = order;

        initViews();
        setupList();
        bindListeners();
    }

    private void initViews() {

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context,"trl_coupon_layout"), null);

        closeLayout = (RelativeLayout)rootView.findViewById(ResourceUtil.getViewId(context,"rl_guanbi_trl"));
        orderAmountText = (TextView)rootView.findViewById(ResourceUtil.getViewId(context,"tv_order_amount_trl"));
        couponAmountText = (TextView)rootView.findViewById(ResourceUtil.getViewId(context,"tv_coupon_amount_trl"));

        voucherList = (ListView)rootView.findViewById(ResourceUtil.getViewId(context,"lv_chose_trl"));
        tipText = (TextView)rootView.findViewById(ResourceUtil.getViewId(context,"tv_tip"));

        footerView = View.inflate(context, ResourceUtil.getLayoutId(context,"trl_item_cupon_chose_footer_layout"), null);

        unchooseRow = (LinearLayout)footerView.findViewById(ResourceUtil.getViewId(context,"ll_unchose_trl"));
        unchooseCheck = (CheckBox)footerView.findViewById(ResourceUtil.getViewId(context,"cb_unchose_trl"));
        commitButton = (Button)footerView.findViewById(ResourceUtil.getViewId(context,"bt_commit_trl"));

        noneText = (TextView)rootView.findViewById(ResourceUtil.getViewId(context,"tv_none"));
    }

    private void setupList() {

        // Example: an amount of 1999 becomes 19.99 and shows as ￥19.99.
        double amount = order.getData().getAmount() / 100.0;

        DecimalFormat df = new DecimalFormat("0.00");

        String amountText = df.format(amount);
        orderAmountText.setText("￥"+amountText);

        // With no vouchers the method stops here. The adapter then stays null, and the footer
        // holding the commit button and unselect row is never added to the list.
        if(order.getData().getVoucher().getVoucherlist().isEmpty()) {
            noneText.setVisibility(View.VISIBLE);
            return;
        } else {
            noneText.setVisibility(View.GONE);
        }

        adapter = new CouponChooseAdapter(context, order);

        selectedVouchers.clear();

        adapter.setSelectListener(new VoucherSelectListener(this));

        voucherList.setAdapter(adapter);

        voucherList.addFooterView(footerView);
    }

    private void bindListeners() {

        closeLayout.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        unchooseRow.setOnClickListener(this);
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
    public void onClick(View v) {

        // Close returns without reporting any selection.
        if(v.getId() == closeLayout.getId()) {

            if(callback == null) {
                return;
            }

            callback.onReturn();
            return;
        }

        if(v.getId() == unchooseRow.getId()) {

            // Clears each item's checked flag before the list is emptied, so notifyDataSetChanged
            // redraws every voucher unticked.
            for(int i=0;i<selectedVouchers.size();i++) {
                selectedVouchers.get(i).setChecked(false);
            }

            tipText.setVisibility(View.GONE);

            selectedVouchers.clear();
            // After this reset, commit passes a null id string and a total of 0. Deselecting item
            // by item through updateTotal leaves an empty string instead.
            selectedIds = null;
            couponTotal = 0;
            unchooseCheck.setChecked(true);

            adapter.setSelection(couponTotal,selectedVouchers.size());

            DecimalFormat df = new DecimalFormat("0.00");

            String totalText = df.format(0L);
            couponAmountText.setText("￥"+totalText);

            adapter.notifyDataSetChanged();

            return;
        }

        if(v.getId() != commitButton.getId()) {
            return;
        }

        if(callback == null) {
            return;
        }

        // A total equal to the order amount counts as fitting: vouchers worth 10.0 on an order
        // amount of 1000 commit without the dialog.
        if(couponTotal <= order.getData().getAmount() / 100.0) {
            callback.onCouponsSelected(selectedIds, couponTotal);
            callback.onReturn();
            return;
        }

        // Over the amount, nothing is reported until the dialog's confirm runs
        // CouponConfirmListener, which sends the same two values.
        showOverpayDialog();
    }

    // Asks for confirmation when the chosen vouchers exceed the order amount
    private void showOverpayDialog() {

        PermissionConfirmDialog dialog = new PermissionConfirmDialog(context);
        dialog.show();
        dialog.setMessage("代金券金额大于订单金额部分不返还");
        dialog.setListener(new CouponConfirmListener(this));
    }

}
