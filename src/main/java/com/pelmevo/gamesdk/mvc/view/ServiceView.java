/*
 * Builds a screen listing service entries and fills it with one row per entry the caller supplies.
 * Each entry string is split into a name and a content, shown in an inflated item layout. Unlike
 * the other views here, it exposes a divider line through getExtraView. Back and OK both call
 * onReturn, while close calls onClose.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.interfaces.callbacks.ServicePageCallback;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.List;

public class ServiceView extends BaseView implements View.OnClickListener {

    LinearLayout serviceContainer;
    Context context;
    ServicePageCallback listener;
    View backButton, okButton, closeButton;



    public ServiceView(Context context, ServicePageCallback listener) {
        this.context = context;
        this.listener = listener;
        initViews(context);
    }

    private void initViews(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_serviceview_layout"), null);
        // lineView is a BaseView field; getExtraView returns it.
        lineView = rootView.findViewById(ResourceUtil.getViewId(context, "line1_serviceview_an_trl"));
        serviceContainer = rootView.findViewById(ResourceUtil.getViewId(this.context, "niear_service_container_trl"));
        okButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"bt_service_ok_trl"));
        backButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_service_back_trl"));
        closeButton=rootView.findViewById(ResourceUtil.getViewId(this.context,"image_service_close_trl"));
        okButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * 每项为 "名称_内容"，按 "_" 拆分后填入列表项
     */
    public void addServiceItems(List<String> serviceItems) {
        // Null or empty lists add nothing.
        if (serviceItems != null && serviceItems.size() > 0) {
            for (int i = 0; i < serviceItems.size(); i++) {
                // Split on "_": "Hotline_12345" gives name "Hotline" and content "12345"; pieces
                // after the second are not shown.
                String[] content = serviceItems.get(i).split("_");
                View itemView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_item_secviceview_layout"), null);
                TextView nameView = itemView.findViewById(ResourceUtil.getViewId(context, "tv_itemservice_name_trl"));
                TextView contentView = itemView.findViewById(ResourceUtil.getViewId(context, "tv_itemservice_content_trl"));
                nameView.setText(content[0]);
                contentView.setText(content[1]);
                // Rows are appended to the container and earlier rows are not removed, so repeated
                // calls add to the list.
                serviceContainer.addView(itemView);

            }
        }
    }

    @Override
    public View getExtraView(){
        return lineView;
    }

    @Override
    public void onClick(View v) {
        // OK and back share one action.
        if (v.getId()==backButton.getId()||v.getId()==okButton.getId()) {
            if (listener!=null) {
                listener.onReturn();
            }
        }else if (v.getId()==closeButton.getId()){
            listener.onClose();
        }
    }
}
