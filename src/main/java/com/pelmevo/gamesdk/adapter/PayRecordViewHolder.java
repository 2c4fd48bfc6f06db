package com.pelmevo.gamesdk.adapter;

import android.widget.TextView;

/**
 * 支付列表项ViewHolder
 */
class PayRecordViewHolder {
    /**
     * Created once per inflated row in PayRecordAdapter.getView and kept as that row's tag.
     */
    TextView orderNumView; // 订单号
    TextView orderTimeView; // 支付时间
    TextView amountView; // 支付金额
    TextView payTypeView; // 支付方式
}
