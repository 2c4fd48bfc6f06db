/*
 * Writes one User as a row of the user table on a worker thread. The row is stamped with the
 * current time in tim, so the load tasks list it first.
 */
package com.pelmevo.gamesdk.storage;

import android.content.ContentValues;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.utils.UrlCipherHelper;

class SaveUserTask extends Thread {

    private final UserDbManager store;
    final User user;

    SaveUserTask(UserDbManager store, User user) {
        this.store = store;
        this.user = user;
    }

    @Override
    public void run() {
        // Reopens the database only when the manager's handle is null; the manager's constructor
        // normally opens it already.
        if (store.database == null)
            store.database = store.dbHelper.getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("name", user.getmName());
            values.put("password", UrlCipherHelper.encryptRaw(user.getmPass()));
            values.put("usertype", user.getUserType());
            values.put("secrect", user.getSecrect());
            values.put("token", user.getToken());
            values.put("mobile", user.getMobile());
            values.put("uid", user.getUid());
            values.put("tim", System.currentTimeMillis());
            // Deleting rows with the same uid before replace leaves a single row per uid. Saving
            // uid 42 twice therefore keeps only the newer row.
            store.deleteFromDb("" +user.getUid());
            store.database.replace("user", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
