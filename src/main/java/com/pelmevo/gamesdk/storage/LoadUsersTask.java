/*
 * Reads every row of the user table on a worker thread, newest tim first, and turns each row into
 * a User with its password passed through UrlCipherHelper.decryptRaw. The list is posted as
 * message 1 to UserDbManager's handler, and UserHandler hands it to the all-users listener.
 */
package com.pelmevo.gamesdk.storage;

import android.database.Cursor;
import android.os.Message;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

import java.util.ArrayList;
import java.util.List;

class LoadUsersTask extends Thread {

    private final UserDbManager store;

    LoadUsersTask(UserDbManager store) {
        this.store = store;
    }

    @Override
    public void run() {
        List<User> users = null;
        Cursor cursor = null;
        try {
            String selection=null;
            String[] selectArgs = null;
            // With no selection and no limit, all saved accounts come back. "tim desc" puts the
            // account saved or refreshed last at index 0.
            cursor = store.database.query("user", null, selection, selectArgs, null, null, "tim desc");
            users = new ArrayList<>();
            while (cursor.moveToNext()) {
                String mName = cursor.getString(cursor.getColumnIndex("name"));
                String mPass = cursor.getString(cursor.getColumnIndex("password"));
                mPass = UrlCipherHelper.decryptRaw(mPass);
                int userType = cursor.getInt(cursor.getColumnIndex("usertype"));
                String secrect = cursor.getString(cursor.getColumnIndex("secrect"));
                String token = cursor.getString(cursor.getColumnIndex("token"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                int uid = cursor.getInt(cursor.getColumnIndex("uid"));
                User user = new User(userType,mPass,mName);
                user.setSecrect(secrect);
                user.setToken(token);
                user.setUid(uid);
                user.setSecrect(secrect);
                user.setMobile(mobile);
                users.add(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        // Posted even when reading threw: obj is then null, or holds the rows read before the
        // failure. An empty table gives an empty list.
        Message msg = Message.obtain();
        // 1: 全部用户
        msg.what = 1;
        msg.obj = users;
        store.handler.sendMessage(msg);
    }

}
