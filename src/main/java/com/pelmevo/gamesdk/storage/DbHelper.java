/*
 * Opens, and on first use creates, a SQLite database with a single user table whose columns hold a
 * saved login's name, password, usertype, secrect, token, mobile, uid and tim; callers read and
 * write the rows themselves.
 */
package com.pelmevo.gamesdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local account store: one row per logged-in user, newest first by tim.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "trl_user.db";
    private static final int DB_VERSION = 1;

    public DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes the create do nothing when the table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS user (name TEXT, password TEXT, usertype INTEGER,"
                + " secrect TEXT, token TEXT, mobile TEXT, uid INTEGER, tim INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
