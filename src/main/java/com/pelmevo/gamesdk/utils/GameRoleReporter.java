/*
 * Logs a game role's fields, then sends them as string parameters in an asynchronous POST to
 * ApiUrls.gameDataPath, with the reply handled by RoleUploadResponseHandler.
 */
package com.pelmevo.gamesdk.utils;

import com.pelmevo.gamesdk.bean.GameRoleData;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.network.HttpClient;

import java.util.HashMap;
import java.util.Map;

//发送游戏角色数据
public class GameRoleReporter {
    public static void uploadRoleData(GameRoleData roleData) {
        Logger.logError("uid:" + roleData.getUid() + "..sid:" + roleData.getSid() + "..sname:" + roleData.getSname() + "..role_id:" + roleData.getRole_id() + "..role_name:" + roleData.getRole_name() + "..role_level:" + roleData.getRole_level() + "..role_ctime:" + roleData.getRole_ctime());
        Map<String, String> params = new HashMap<>();
        params.put("uid", roleData.getUid());
        params.put("sid", roleData.getSid());
        params.put("sname", roleData.getSname());
        params.put("role_id", roleData.getRole_id());
        params.put("role_name", roleData.getRole_name());
        // Level and creation time become strings by concatenation, so a level of 5 is sent as "5".
        params.put("role_level", roleData.getRole_level() + "");
        params.put("role_ctime", roleData.getRole_ctime() + "");

        // The call returns at once; the reply reaches the handler later.
        HttpClient.getInstance().postAsync(ApiUrls.gameDataPath, params, null, new RoleUploadResponseHandler());
    }
}
