/*
 * Front end for the local user table. Each public operation except clearUsers wraps its work in a
 * task object and hands it to a two-thread executor, which calls its run method on a pool thread.
 * Loads first store their listener in a field; the task then posts its result to UserHandler,
 * which calls that listener. With two threads, tasks submitted back to back, such as a save
 * followed by a load, may run at the same time and finish in either order.
 */
package com.pelmevo.gamesdk.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.pelmevo.gamesdk.bean.User;
import com.pelmevo.gamesdk.interfaces.UserListListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class UserDbManager {

    static UserDbManager instance;

    final DbHelper dbHelper;

    public static UserDbManager getInstance(Context context){
        if (instance == null){
            instance = new UserDbManager(context);
        }
        return instance;
    }

    ScheduledExecutorService executor;

    SQLiteDatabase database;

    /**
     * Created with the manager, so it is bound to the Looper of the constructing thread, and
     * listeners are called there.
     */
    Handler handler = new UserHandler(this);

    UserListListener userListCallback;

    UserListListener latestUserCallback;        // 读取最近的用户

    public UserDbManager(Context context){
        this.dbHelper = new DbHelper(context);
        database = dbHelper.getWritableDatabase();
        executor = Executors.newScheduledThreadPool(2);
    }

    void deleteFromDb(String uid) {
        if (database == null)
            database = dbHelper.getReadableDatabase();
        try {
            String where="uid=?";
            String[] whereValue={uid};
            database.delete("user",where,whereValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs at once on the caller's thread, unlike the other operations, and deletes every row.
     */
    public void clearUsers(){
        try {
            database = dbHelper.getReadableDatabase();
            String where=null;
            String[] whereValue=null;
            database.delete("user",where,whereValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void saveUser(User user){
        executor.execute(new SaveUserTask(this,user));
    }

    /**
     * Only one all-users listener is kept. Calling again before the previous load finishes
     * replaces it, and both results then reach the newer listener.
     */
    public void loadUsers(UserListListener callback){
        this.userListCallback = callback;
        if (database == null)
            database = dbHelper.getReadableDatabase();
        executor.execute(new LoadUsersTask(this));
    }

    public void deleteUser(String uid){
        executor.execute(new DeleteUserTask(this,uid));
    }

    public void updateUserInfo(String uid,int userType,String userName){
        executor.execute(new UpdateUserInfoTask(this,userName,userType,uid));
    }

    public void updatePassword(String uid,String password){
        executor.execute(new UpdatePasswordTask(this,password,uid));
    }

    // 只更新用户的token和secrect
    public void updateUser(User user){
        executor.execute(new UpdateUserTask(this,user));
    }

    public void loadLatestUser(UserListListener callback){
        this.latestUserCallback = callback;
        if (database == null)
            database = dbHelper.getReadableDatabase();
        executor.execute(new LoadLatestUserTask(this));
    }

}
