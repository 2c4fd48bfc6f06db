/*
 * Keeps a short list of previously used accounts as a JSON file at trlSdk/users under external
 * storage. loadShareUsers stores the callback, then either answers at once with null when the file
 * is absent or starts a ReadShareUsersTask, whose result returns through ShareUserHandler.
 * addShareUser chains this with AddShareUserCallback, which hands the loaded list to
 * WriteShareUsersTask. Only one callback is held, so a new load replaces the listener of one still
 * running.
 */
package com.pelmevo.gamesdk.storage;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.pelmevo.gamesdk.bean.ShareUser;
import com.pelmevo.gamesdk.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 曾经有登陆过的用户，保存在外部存储中；
 * 最近登陆的用户排在首位，记录数超过阈值时舍弃排在后面的；
 */
public class ShareUserManager {

    /**
     * WriteShareUsersTask builds the same path from its own literals, so these names must stay
     * equal to them.
     */
    private final String dirName = "trlSdk";
    private final String fileName = "users";

    /**
     * Created on the first getInstance call; later calls ignore their context argument.
     */
    static ShareUserManager instance;

    Context context;
    ShareUsersCallback callback;
    Handler handler;

    public static ShareUserManager getInstance(Context context){
        if (instance == null){
            instance = new ShareUserManager(context);
        }
        return instance;
    }

    private ShareUserManager(Context context){
        this.context = context;
        handler = new ShareUserHandler(this);
    }

    /**
     * A null or empty array gives null rather than an empty list. Each entry keeps only name and
     * type; a missing name becomes "" and a missing type becomes 0.
     */
    List parseShareUsers(JSONArray array){
        if (array == null || array.length() <= 0)
            return null;
        List<ShareUser> users = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            ShareUser user = new ShareUser();
            user.setName(item.optString("name"));
            user.setType(item.optInt("type"));
            users.add(user);
        }
        return users;
    }

    JSONArray toJsonArray(List<ShareUser> users){
        if (users == null || users.size() <= 0)
            return null;
        JSONArray array = new JSONArray();
        for (ShareUser user : users){
            try {
                JSONObject item = new JSONObject();
                item.put("name",user.getName());
                item.put("type",user.getType());
                array.put(item);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
        return array;
    }

    /**
     * Does nothing without mounted external storage. Otherwise the write happens only after the
     * asynchronous load has finished.
     */
    public synchronized void addShareUser(ShareUser user){
        if (!CommonUtils.isSdCardMounted())
            return;
        loadShareUsers(new AddShareUserCallback(this,user));
    }

    public synchronized void loadShareUsers(ShareUsersCallback callback){
        this.callback = callback;
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(),dirName);
        File file = new File(dir,fileName);
        if (!file.exists()){
            if (this.callback != null)
                this.callback.onShareUsersLoaded(null);
            return;
        }
        new ReadShareUsersTask(this,file).start();
    }

}
