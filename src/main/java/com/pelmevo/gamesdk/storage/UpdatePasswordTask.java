/*
 * On a worker thread, replaces the stored password of the rows with the given uid. The password is
 * passed through UrlCipherHelper.encryptRaw first, so the load tasks can reverse it with
 * decryptRaw.
 */
package com.pelmevo.gamesdk.storage;

import android.content.ContentValues;

import com.pelmevo.gamesdk.utils.UrlCipherHelper;

class UpdatePasswordTask extends Thread {

    private final UserDbManager store;
    final String password;
    final String uid;

    UpdatePasswordTask(UserDbManager store, String password, String uid) {
        this.store = store;
        this.password = password;
        this.uid = uid;
    }

    @Override
    public void run() {
        if (store.database == null)
            store.database = store.dbHelper.getReadableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("password", UrlCipherHelper.encryptRaw(password));
            String where="uid=?";
            String[] whereValue={uid};
            // tim is left unchanged, so a password change does not move the account in the
            // newest-first lists.
            store.database.update("user",values,where,whereValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
