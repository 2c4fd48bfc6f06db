/*
 * Lists an order's vouchers as checkable rows that show the saving and the description. One shared
 * CouponCheckListener handles taps on all rows, using the selected total and count the caller
 * passes through setSelection. After each tap the adapter redraws and calls the
 * CouponSelectListener if one is set.
 */
package com.pelmevo.gamesdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.Order;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class CouponChooseAdapter extends BaseAdapter {

    private Context context;
    Order order;
    ArrayList<Order.voucherItem> vouchers;
    // 已选择金额，用于刷新UI，不对外公布
    double checkedTotal;
    // 已选择优惠券数量，用于刷新UI，不对外公布。
    int checkedCount;
    // 传入已选择的优惠券的总金额和数量
    public void setSelection(double checkedTotal, int checkedCount) {
        // Neither this adapter nor CouponCheckListener updates these two fields, so the tap limits
        // use whatever was last passed here.
        this.checkedTotal = checkedTotal;
        this.checkedCount = checkedCount;
    }

    CouponSelectListener selectListener;

    public void setSelectListener(CouponSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    public CouponChooseAdapter(Context context, Order order) {
        this.context = context;
        this.order = order;
        // The voucher list is read once here; getView and the listener both index into it by
        // position.
        vouchers = order.getData().getVoucher().getVoucherlist();
    }

    @Override
    public int getCount() {
        return vouchers.isEmpty() ? 0 : vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * 优惠券checkbox选中状态改变的监听器
     */
    private View.OnClickListener clickListener = new CouponCheckListener(this);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtil.getLayoutId(context, "trl_item_cupon_chose_layout"), null);
            holder = new CouponViewHolder();
            holder.cutView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_cut_trl"));
            holder.descView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_des_trl"));
            holder.checkBox = (CheckBox) convertView.findViewById(ResourceUtil.getViewId(context, "cb_chose_trl"));
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }
        Order.voucherItem item = vouchers.get(position);
        // Two fixed decimals: a money value of 5 shows as 省5.00元:.
        String cut = new DecimalFormat("0.00").format(item.getMoney());
        holder.cutView.setText("省" + cut + "元:");
        holder.descView.setText(item.getDesc());
        // 以position为view的id
        convertView.setId(position);
        // Rows are recycled, so the id and listener are set on every bind; this keeps the id in
        // step with the row's current position.
        convertView.setOnClickListener(clickListener);
        // The checkbox mirrors the item's checked flag on each bind rather than keeping its own
        // state.
        holder.checkBox.setChecked(item.isChecked());
        return convertView;
    }

    final void refresh() {
        notifyDataSetChanged();
    }
}
