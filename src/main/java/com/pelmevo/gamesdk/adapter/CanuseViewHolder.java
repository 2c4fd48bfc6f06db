package com.pelmevo.gamesdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 可用优惠金额中ViewHolder
 */
class CanuseViewHolder {
    /**
     * Created once per inflated row in CanuseVoucherAdapter.getView and kept as that row's tag.
     */
    TextView priceView; // 优惠券金额
    TextView nameView; // 优惠券名
    TextView descView; // 优惠券描述
    TextView timeView; // 优惠券到期时间
    ImageView signView; //已使用、过期标志
}
