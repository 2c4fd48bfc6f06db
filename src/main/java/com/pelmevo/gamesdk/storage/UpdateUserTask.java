/*
 * On a worker thread, refreshes token and secrect for the row with the user's uid and resets tim
 * to now, which moves that account to the front of the newest-first lists. Unlike SaveUserTask it
 * never inserts, so a uid without a row changes nothing.
 */
package com.pelmevo.gamesdk.storage;

import android.content.ContentValues;

import com.pelmevo.gamesdk.bean.User;

class UpdateUserTask extends Thread {

    private final UserDbManager store;
    final User user;

    UpdateUserTask(UserDbManager store, User user) {
        this.store = store;
        this.user = user;
    }

    @Override
    public void run() {
        if (store.database == null)
            store.database = store.dbHelper.getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("secrect", user.getSecrect());
            values.put("token", user.getToken());
            values.put("tim", System.currentTimeMillis());
            String where="uid=?";
            String[] whereValue ={user.getUid() + ""};
            store.database.update("user",values,where,whereValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
