/*
 * Inflates the coupon detail layout by resource name and forwards taps on its close area to the
 * callback, ignoring them when no callback was given.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.pelmevo.gamesdk.interfaces.callbacks.CouponDetailCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * Coupon detail panel. Its only interaction is the close area, which reports through
 * CouponDetailCallback.onReturn.
 */
public class CouponDetailView extends BaseView implements View.OnClickListener {

    CouponDetailCallback listener;
    Context context;
    RelativeLayout closeLayout;

    public CouponDetailView(Context context, CouponDetailCallback listener) {
        this.context = context;
        this.listener = listener;
        // initViews must run first, because bindListeners uses the closeLayout it finds.
        initViews();
        bindListeners();
    }

    private void initViews() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater
                .inflate(ResourceUtil.getLayoutId(context, "trl_copon_detail_layout"), null);
        closeLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context,
                "rl_guanbi_trl"));
    }

    private void bindListeners() {
        closeLayout.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getFooterView() {
        // The panel has no footer, so callers get null.
        return null;
    }

    @Override
    public void onClick(View v) {
        // Clicks are matched by view id, and a null listener makes the close tap a no-op.
        if (v.getId() == closeLayout.getId()) {
            if (listener == null) {
                return;
            } else {
                listener.onReturn();
            }
        }
    }
}
