/*
 * Answers a user list by reporting this device through the session manager. The first user in the
 * list becomes manager.user and gives the uid. Manufacturer, model, OS release, screen resolution
 * and SDK version are then sent with manager.sendRequest.
 */
package com.pelmevo.gamesdk.utils;

import android.os.Build;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.UserListListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DeviceInfoReporter implements UserListListener {
    DeviceInfoReporter(SessionManager sessionManager) {
        this.manager = sessionManager;
    }

    final SessionManager manager;

    @Override
    public void onUsers(List<User> list) {
            Map<String, String> map = new HashMap<>();
            int uid = 0;
            // An empty list keeps the previous manager.user and reports uid 0.
            if(list.size() > 0) {
                manager.user = list.get(0);
                uid = manager.user.getUid();
            }
            map.put("uid", "" + uid);
            map.put("factor", Build.MANUFACTURER);
            map.put("model", Build.MODEL);
            map.put("system", Build.VERSION.RELEASE);
            map.put("pixel", CommonUtils.getScreenResolution(manager.context));
            map.put("version", PelmevoGamesApi.getInstance().getSDK_VER());
            manager.sendRequest(map);
        }
}
