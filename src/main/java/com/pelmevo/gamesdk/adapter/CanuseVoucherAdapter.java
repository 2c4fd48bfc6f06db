/*
 * Binds a list of CanuseCommonBean.VoucherItem entries to recycled rows, filling amount, name,
 * description and end time. Every row gets the same status image, chosen by the state passed at
 * construction. setVouchers swaps in a new list and triggers a redraw.
 */
package com.pelmevo.gamesdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.bean.CanuseCommonBean;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;

/**
 * 可用优惠金额列表的适配器
 */
public class CanuseVoucherAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CanuseCommonBean.VoucherItem> vouchers;
    /**
     * Fixed per adapter: in getView, 1 and 2 each pick a status image and other values set none.
     */
    private int state; // 优惠券的状态

    public CanuseVoucherAdapter(Context context,int state, ArrayList<CanuseCommonBean.VoucherItem> vouchers) {
        this.context = context;
        this.state = state;
        this.vouchers = vouchers;
    }

    public void setVouchers(ArrayList<CanuseCommonBean.VoucherItem> vouchers) {
        this.vouchers = vouchers;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives zero rows.
        return vouchers.isEmpty() ? 0 : vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are bound by position straight from vouchers, so no item or id is exposed.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CanuseViewHolder holder = null;

        // A new row inflates the layout once and caches its child views in a CanuseViewHolder tag;
        // a recycled row reuses that tag and skips the findViewById lookups.
        if (convertView == null) {
            convertView = View.inflate(context, ResourceUtil.getLayoutId(context, "trl_item_canuse_common_layout"), null);
            holder = new CanuseViewHolder();
            holder.priceView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_price_trl"));
            holder.nameView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_name_trl"));
            holder.descView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_des_trl"));
            holder.timeView = (TextView) convertView.findViewById(ResourceUtil.getViewId(context, "tv_time_trl"));
            holder.signView = (ImageView) convertView.findViewById(ResourceUtil.getViewId(context, "iv_sign_trl"));
            convertView.setTag(holder);
        } else {
            holder = (CanuseViewHolder) convertView.getTag();
        }

        CanuseCommonBean.VoucherItem item = vouchers.get(position);
        holder.priceView.setText(item.getMoney());
        holder.nameView.setText(item.getName());
        holder.descView.setText(item.getDesc());
        holder.timeView.setText(item.getEtime());
        // For any other state, the image view keeps whatever the layout or the recycled row
        // already had.
        if (state == 1) {
            holder.signView.setImageResource(ResourceUtil.getDrawableId(context,"ic_yishiyong_trl"));
        } else if (state == 2) {
            holder.signView.setImageResource(ResourceUtil.getDrawableId(context,"ic_yiguoqi_trl"));
        }
        return convertView;
    }
}
