/*
 * Holds a row's name text, delete icon and user-type icon. ResourceUtil finds each one once by
 * resource name when the row is inflated, so rebinding a recycled row skips these lookups.
 */
package com.pelmevo.gamesdk.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelmevo.gamesdk.utils.ResourceUtil;

public class ViewHolder {

    final UserListAdapter adapter;

    TextView nameText;

    ImageView deleteIcon;

    ImageView userTypeIcon;

    public ViewHolder(UserListAdapter adapterArg, View view) {
        this.adapter = adapterArg;
        nameText = view.findViewById(ResourceUtil.getViewId(view.getContext(), "tv_name_itemusermanager_trl"));
        deleteIcon = view.findViewById(ResourceUtil.getViewId(view.getContext(), "image_de_itemusermanager_trl"));
        userTypeIcon = view.findViewById(ResourceUtil.getViewId(view.getContext(), "image_usertype_itemusermanager_trl"));
    }
}
