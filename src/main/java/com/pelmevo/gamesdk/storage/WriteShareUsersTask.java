/*
 * Rewrites the shared users file on a worker thread with the given user at the front of the
 * previously loaded list. With no previous list the file gets a one-entry array. Otherwise an
 * entry with the same name is removed, the list is trimmed, the user is inserted at index 0, and
 * the list is serialized through ShareUserManager.toJsonArray.
 */
package com.pelmevo.gamesdk.storage;

import android.os.Environment;

import com.pelmevo.gamesdk.bean.ShareUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class WriteShareUsersTask extends Thread{

    List<ShareUser> users;
    final ShareUserManager owner;
    ShareUser user;

    public WriteShareUsersTask(ShareUserManager owner, ShareUser user, List users){
        this.owner = owner;
        this.users = users;
        this.user = user;
    }

    @Override
    public void run() {
        JSONArray array = null;
        String json = null;
        if (users == null || users.size() <= 0){
            try {
                array = new JSONArray();
                JSONObject item = new JSONObject();
                item.put("name",user.getName());
                item.put("type",user.getType());
                array.put(item);
                json = array.toString();
            } catch (Exception e){
                e.printStackTrace();
            }
        } else {
            // 先将已存在的用户移除
            ShareUser user1 = null;
            // Matches by name only and stops at the first hit, so an entry with that name is
            // replaced even if its type differs.
            for (ShareUser user : users){
                if (user.getName().equals(this.user.getName())){
                    user1 = user;
                    break;
                }
            }
            if (user1 != null)
                users.remove(user1);
            // 如果用户个数大于4，只保留前3个
            if (users.size() > 4){
                List<ShareUser> temp = new ArrayList<>();
                for (int i=0;i<users.size();i++){
                    if (i >= 3){
                        temp.add(users.get(i));
                    }
                }
                users.removeAll(temp);
            }
            // 将最新使用的用户添加到首位
            users.add(0,user);
            JSONArray userArray = owner.toJsonArray(users);
            json = userArray.toString();
        }
        // Repeats ShareUserManager's dirName and fileName literals; if the two drift apart, loads
        // stop finding the file written here.
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),"trlSdk");
        if (!dir.exists()){
            dir.mkdirs();
        }
        File file = new File(dir,"users");
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            outputStream.write(json.getBytes());
            outputStream.flush();
        } catch (IOException e){
            e.printStackTrace();
        }
    }

}
