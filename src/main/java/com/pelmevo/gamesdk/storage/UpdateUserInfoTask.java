/*
 * On a worker thread, overwrites name and usertype of the rows matching uid and leaves password,
 * token, secrect and tim as they were. A uid with no row changes nothing and raises no error.
 */
package com.pelmevo.gamesdk.storage;

import android.content.ContentValues;

class UpdateUserInfoTask extends Thread {

    private final UserDbManager store;
    final String name;
    final int userType;
    final String uid;

    UpdateUserInfoTask(UserDbManager store, String name, int userType, String uid) {
        this.store = store;
        this.name = name;
        this.userType = userType;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (store.database == null)
            store.database = store.dbHelper.getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("usertype", userType);
            // uid is bound as a string argument, the same way the other tasks key their rows.
            String where="uid=?";
            String[] whereValue={uid};
            store.database.update("user",values,where,whereValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
