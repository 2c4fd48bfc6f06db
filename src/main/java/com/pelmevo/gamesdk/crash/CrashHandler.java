/*
 * Installs a process-wide handler for uncaught exceptions. It writes the stack trace, with device,
 * user and SDK details, to a log file in the app's private files directory. It then hands the
 * crash to the handler installed before it and kills the process. init must run before any crash
 * is caught, because it supplies the Context that writeLog needs and captures the earlier default
 * handler. The singleton also keeps the last crashing thread and error.
 */
package com.pelmevo.gamesdk.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.Logger;
import com.pelmevo.gamesdk.utils.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static CrashHandler instance;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public Context        context;
    public HashMap<String, String> deviceInfo = new HashMap<>();
    public Thread         crashThread;
    public Throwable      crashError;

    /**
     * Lazily creates the shared handler on the first call.
     */
    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    /**
     * The old default is read before this object replaces it, so uncaughtException can still chain
     * to it.
     */
    public void init(Context ctx) {
        this.context = ctx;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }
    /**
     * True only for a read-write mount; unlike isStorageAvailable, a read-only mount returns
     * false.
     */
    public boolean isSdCardMounted() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 检查外部存储是否可用
     */
    public boolean isStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state));
    }
    /**
     * Builds a CRLF-separated record of time, uid, manufacturer, model, OS release, screen
     * resolution and SDK version, followed by the trace. The uid stays 0 when there is no session
     * manager or no user.
     */
    private void writeLog(String exceptionStr) {
        int UserId=0;
        SessionManager instance = PelmevoGamesApi.getInstance()
                .getmSessionManager();
        if(instance!=null && instance.getUser()!=null){
            UserId=instance.getUser().getUid();
        }
        String deviceName= Build.MANUFACTURER;
        String deviceModel=Build.MODEL;
        String sysVer=Build.VERSION.RELEASE;
        String pixel=CommonUtils.getScreenResolution(context);
        String sdkVer= PelmevoGamesApi.getInstance().getSDK_VER();
        String datetime=CommonUtils.formatTime(System.currentTimeMillis());
        String logInf="time:"+datetime+"\r\n"
                +"uid:"+UserId+"\r\n"
                +"factor:"+deviceName+"\r\n"
                +"model:"+deviceModel+"\r\n"
                +"system:"+sysVer+"\r\n"
                +"pixel:"+pixel+"\r\n"
                +"version:"+sdkVer+"\r\n"
                +"excepcontent:"
                +exceptionStr;
        FileOutputStream fos = null;
            // Any failure while writing is swallowed, so the crash path still reaches the previous
            // handler.
            try {
                File        file = new File(context.getFilesDir(), "jjyx_error.log");
                // The stream opens without append mode, so each crash truncates the file and only
                // the latest record is kept.
                fos = new FileOutputStream(file);
                // getBytes uses the platform default charset.
                fos.write(logInf.getBytes());
                fos.flush();
            } catch (Exception e) {
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
    }
    /**
     * Renders the full stack trace into a string through a StringWriter and PrintWriter pair, then
     * logs it and writes it to the file. It returns false only for a null throwable, and
     * uncaughtException ignores the result.
     */
    private boolean handleException(Throwable throwable) {
        if (throwable == null)
            return false;
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw, true);
        throwable.printStackTrace(pw);
        pw.flush();
        sw.flush();
        Logger.logError("crashHandler出错了", sw.toString());

        writeLog(sw.toString());

       return true;
    }

    /**
     * Stores versionName (the text "null" when absent) and versionCode, then every static Build
     * field by name. A field whose read or toString throws is skipped.
     */
    private void collectDeviceInfo(Context paramContext) {
        try {
            PackageManager pm = paramContext.getPackageManager();
            PackageInfo info = pm.getPackageInfo(paramContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info != null) {
                String versionName = info.versionName == null ? "null" : info.versionName;
                String versionCode = info.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
    }
    /**
     * The log is written first, then the previous handler runs, then the process is killed and
     * exits with status 1, so the app stops even if the previous handler returns.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        crashThread = thread;
        crashError = ex;
        handleException(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
