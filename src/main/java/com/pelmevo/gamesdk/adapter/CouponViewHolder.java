/*
 * Caches one coupon row's child views so recycled rows skip findViewById.
 */
package com.pelmevo.gamesdk.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * 优惠券列表项ViewHolder
 */
class CouponViewHolder {
    TextView cutView; // 优惠券减免金额
    TextView descView; // 优惠券描述
    CheckBox checkBox;// 优惠券选择
}
