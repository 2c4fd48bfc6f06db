/*
 * Binds payment records to recycled rows that show order number, time, amount and payment method.
 * The amount is scaled down by 100 and formatted to two decimals. The method label is built from
 * the normal and voucher parts, depending on which has a positive amount. setRecords replaces the
 * list and redraws.
 */
package com.pelmevo.gamesdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.PayRecord;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 支付记录适配器类
 */
public class PayRecordAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<PayRecord.OrderItem> records;

    public PayRecordAdapter(Context context, ArrayList<PayRecord.OrderItem> records) {
        this.context = context;
        this.records = records;
    }

    public void setRecords(ArrayList<PayRecord.OrderItem> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires a non-null list; an empty one gives zero rows.
        return records.isEmpty() ? 0 : records.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayRecordViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtil.getLayoutId(context, "trl_item_record_layout"), null);
            holder = new PayRecordViewHolder();
            holder.orderNumView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_num_trl"));
            holder.orderTimeView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_time_trl"));
            holder.amountView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_amount_trl"));
            holder.payTypeView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_order_paytye_trl"));
            convertView.setTag(holder);
        } else {
            holder = (PayRecordViewHolder) convertView.getTag();
        }

        PayRecord.OrderItem item = records.get(position);
        holder.orderNumView.setText(item.getOrderid());
        holder.orderTimeView.setText(item.getCtime());
        // Example: a money value of 1250 becomes 12.50 and is shown as 12.50元.
        double amount = item.getMoney() / 100.0;
        String amountText = new DecimalFormat("0.00").format(amount);
        holder.amountView.setText(amountText + "元");
        // Both part amounts are strings parsed on each bind; a non-numeric value makes parseInt
        // throw NumberFormatException out of getView.
        int nomalAmount = Integer.parseInt(item.getNomal().getAmount());
        int voucherAmount = Integer.parseInt(item.getVoucher().getAmount());
        String nomalPayid = item.getNomal().getPayid();
        String voucherPayid = item.getVoucher().getPayid();

        // When both parts are positive the two labels are joined, e.g. payids A and B give
        // A支付+B支付; when only one part is positive, only its own label is shown.
        if (nomalAmount > 0 && voucherAmount > 0) {
            String payway = nomalPayid + "支付" + "+" + voucherPayid + "支付";
            holder.payTypeView.setText(payway);
        } else if (nomalAmount > 0 && voucherAmount <= 0) {
            holder.payTypeView.setText(nomalPayid + "支付");
        } else if (voucherAmount > 0 && nomalAmount <=0){
            holder.payTypeView.setText(voucherPayid + "支付");
        } else {
            // With neither part positive the label is cleared, so a recycled row does not keep an
            // earlier record's text.
            holder.payTypeView.setText("");
        }
        return convertView;
    }
}
