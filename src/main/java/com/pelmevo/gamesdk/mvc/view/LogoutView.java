/*
 * Inflates the logout panel and sends its two buttons through one click handler. Confirm shows
 * progress and posts asynchronously to the logout path. A LogoutCallback created for each request
 * hides progress when the result arrives, then notifies the listener or shows a message. Both
 * buttons do nothing while listener is null.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.interfaces.ProgressListener;
import com.pelmevo.gamesdk.interfaces.callbacks.LogoutPageCallback;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.utils.ResourceUtil;

/**
 * Logout confirmation panel. Confirm sends the logout request; cancel returns through the
 * listener's onCancel.
 */
public class LogoutView extends BaseView implements View.OnClickListener{
    View confirmButton;
    View cancelButton;
    LogoutPageCallback listener;
    Context context;
    public LogoutView(Context context, LogoutPageCallback listener, ProgressListener progressListener) {
        this.listener = listener;
        this.progressListener = progressListener;
        // Must be set before inflateView, which looks up the button ids through this field.
        this.context = context;
        // 初始化视图
        inflateView(context);
    }
    private void inflateView(Context context){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(
                ResourceUtil.getLayoutId(context, "trl_logout_layout"), null);
        lineView = rootView.findViewById(ResourceUtil.getViewId(context, "line1_logout_an_trl"));
        confirmButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_logout_ok_trl"));
         cancelButton = rootView.findViewById(ResourceUtil.getViewId(this.context, "tv_logout_cancel_trl"));
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void requestLogout(){
        // Each request gets a new LogoutCallback bound to this view; the progress shown in onClick
        // stays up until that callback runs.
        HttpClient.getInstance().postAsync(ApiUrls.logoutPath,null,null,new LogoutCallback(this));
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public View getContentView() {
        return lineView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == confirmButton.getId()){
            if(listener != null){
                //登出操作
                progressListener.onShow();
                requestLogout();
            }
        }else if(v.getId() == cancelButton.getId()){
            if(listener != null){
                listener.onCancel();
            }
        }
    }
}
