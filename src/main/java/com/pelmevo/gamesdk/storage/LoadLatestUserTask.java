/*
 * Reads the single newest row of the user table on a worker thread and posts it as message 2 to
 * UserDbManager's handler. UserHandler passes it on to the latest-user listener. The resulting
 * list therefore holds at most one User.
 */
package com.pelmevo.gamesdk.storage;

import android.database.Cursor;
import android.os.Message;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

import java.util.ArrayList;
import java.util.List;

class LoadLatestUserTask extends Thread {

    private final UserDbManager store;

    LoadLatestUserTask(UserDbManager store) {
        this.store = store;
    }

    @Override
    public void run() {
        List<User> users = null;
        Cursor cursor = null;
        try {
            String selection=null;
            String[] selectArgs = null;
            String limit = "1";
            // Ordering by "tim desc" with limit "1" keeps only the row saved or refreshed last.
            // For example, rows with tim 1000 and 2000 yield just the 2000 row.
            cursor = store.database.query("user", null, selection, selectArgs, null, null, "tim desc", limit);
            users = new ArrayList<>();
            while (cursor.moveToNext()) {
                String mName = cursor.getString(cursor.getColumnIndex("name"));
                String mPass = cursor.getString(cursor.getColumnIndex("password"));
                // The password column holds the output of UrlCipherHelper.encryptRaw from
                // SaveUserTask or UpdatePasswordTask, so it is reversed here before the User is
                // built.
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
        // The message goes out even after an exception. users is then null if the query itself
        // failed, or a partial list if a later column read failed, so the listener must accept
        // null.
        Message msg = Message.obtain();
        // 2: 最近的用户
        msg.what = 2;
        msg.obj = users;
        store.handler.sendMessage(msg);
    }

}
