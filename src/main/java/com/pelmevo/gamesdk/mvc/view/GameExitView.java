/*
 * Exit panel whose views and listeners are all set up in the constructor, so taps are handled as
 * soon as it is built. Unlike panels that return null, it exposes a content region separate from
 * its root view.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.interfaces.callbacks.GameExitPageCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * Exit confirmation panel. The close icon maps to onCancel and the OK button to onConfirm. Either
 * tap does nothing when the callback is null.
 */
public class GameExitView extends BaseView implements View.OnClickListener {

    Context context;
    GameExitPageCallback callback;

    View okButton;
    View closeIcon;

    public GameExitView(Context context, GameExitPageCallback callback) {

        this.context = context;
        this.callback = callback;
        initViews(context);
    }

    private void initViews(Context mContext) {
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(mContext,"trl_gameexit_layout"), null);
        // The content region is a child of the root, looked up by id and handed out by
        // getContentView.
        contentView = rootView.findViewById(ResourceUtil.getViewId(mContext,"line1_gameexit_an_trl"));

        okButton = rootView.findViewById(ResourceUtil.getViewId(mContext,"bt_gameexit_ok_trl"));
        closeIcon = rootView.findViewById(ResourceUtil.getViewId(mContext,"image_gameexit_close_trl"));

        okButton.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
    }

    @Override
    public View getRootView() {
        return rootView;

    }

    @Override
    public View getContentView() {
        return contentView;
    }

    @Override
    public void onClick(View v) {

        // Close and OK are tested in that order and each returns, so one tap fires at most one
        // callback.
        if(v.getId() == closeIcon.getId()) {

            if(callback != null) {
                callback.onCancel();
            }

            return;
        }

        // Taps from any other view are ignored.
        if(v.getId() != okButton.getId()) {
            return;
        }

        if(callback != null) {
            callback.onConfirm();
        }
    }
}
