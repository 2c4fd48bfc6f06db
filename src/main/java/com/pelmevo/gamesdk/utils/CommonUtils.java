/*
 * Static helpers used across the SDK, with no shared state except the channelKey meta-data key.
 * They convert units and times, read a distribution channel in two ways (from an APK entry name or
 * from manifest meta-data), size a footer view from list item heights, switch password visibility,
 * check strings and input, and read device identifiers, storage state, orientation and screen
 * size. Each method can be called on its own, in any order.
 */
package com.pelmevo.gamesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CommonUtils {
    /**
     * Manifest meta-data key read by getMetaDataChannel; it is static but not final, so assigning
     * it changes which key is looked up.
     */
    static String channelKey = "JJYCHANNEL";

    public static int toSeconds(long timeMillis) {
        // Integer division truncates, so 1999 ms gives 1; the cast to int wraps once the seconds
        // exceed Integer.MAX_VALUE.
        return (int)(timeMillis / 1000l);
    }

    public static  int dipToPx(Context context, int dipValue) {
        // Scales by display density, e.g. 62 dip at density 2.0 gives 124 px; the cast drops any
        // fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue,
                context.getResources().getDisplayMetrics());
    }

    public static String currentTimeSeconds() {

        // Keeps the first ten digits of the millisecond count, which equals dividing by 1000 while
        // the count has 13 digits: 1234567890123 becomes "1234567890".
        return String.valueOf(Long.parseLong(String.valueOf(System.currentTimeMillis()).toString().substring(0, 10)));

    }

    public static String getApkChannel(Context context) {
        String ret = "";
        String sourceDir = context.getApplicationInfo().sourceDir;
        ZipFile zipfile = null;
        try {
            // The installed APK is opened as a zip and scanned in entry order; the first entry
            // whose name starts with META-INF/channel is kept.
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith("META-INF/channel")) {
                    ret = entryName;
                    break;
                }
            }
        } catch (IOException e) {
            // On a read failure ret stays empty, so the method returns "".
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (isEmptyString(ret)) {
            return "";
        }
        String[] arr = ret.split("_");
        if (arr == null || arr.length < 2) {
            return "";
        }
        // Returns everything after the first underscore: "META-INF/channel_abc_def" splits with a
        // 16-character first part, so the substring from 17 is "abc_def"; a name with no
        // underscore, or only a trailing one, has already returned "".
        ret = ret.substring(arr[0].length() + 1);
        return ret;
    }

    /**
     * Sets footView's height to the summed heights of up to three adapter items plus 62 dip; it
     * does nothing without an adapter or a footer view.
     */
    public static void fitHeightToItems(AbsListView listView, View footView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null || footView == null) {
            return;
        }
        int maxRows = 3;
        int step = 3;
        int divideHeight = 0;
        // A ListView measures each of its first three rows plus a divider each; any other
        // AbsListView steps by three, so only position 0 is measured.
        if (listView instanceof ListView) {
            step = 1;
            divideHeight = ((ListView) listView).getDividerHeight();
        }
        int totalHeight = 0;
        // Example: a ListView with 5 rows of 40 px and 2 px dividers measures rows 0 to 2, giving
        // 3 × 42 = 126 px.
        for (int i = 0; i < (listAdapter.getCount() > maxRows ? maxRows : listAdapter.getCount()); ) {
            View listItem = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both sides, so each row reports the height it
            // wants.
            listItem.measure(0, 0);
            listItem.getMeasuredHeight();
            totalHeight += listItem.getMeasuredHeight() + divideHeight;
            i = i + step;
        }

        // The footer must already have layout params, since they are edited in place.
        ViewGroup.LayoutParams params = footView.getLayoutParams();
        params.height = totalHeight + dipToPx(footView.getContext(), 62);
        footView.setLayoutParams(params);
    }

    /**
     * 设置密码框是否可见
     */
    public static void setPasswordVisible(EditText editText, boolean visible) {
        editText.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());

        // 切换后密码框光标出现在文字最后面
        editText.setSelection(editText.getText().length());
    }

    /**
     * 判断字符串是否为空
     */
    public static boolean isEmptyString(String string) {
        // Same result as isNullOrEmpty: true for null or "", false for any other string, including
        // one of only spaces.
        if (string == null || string.length() <= 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 以px为单位换算
     *
     * @param context 上下文
     * @param value 数值
     * @return 像素值
     */
    public static int toPx(Context context, int value) {
        // COMPLEX_UNIT_PX applies no scaling, so this returns value itself, e.g. 30 gives 30.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, value, context.getResources().getDisplayMetrics());
    }

    /**
     * 时间格式化
     *
     * @return String格式化时间
     */
    public static String formatTime(long time) {
        // 格式化对象
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 获取日历对象
        Calendar calendar = Calendar.getInstance();
        // 设置时间戳
        calendar.setTimeInMillis(time);
        // 获取Date
        Date date = calendar.getTime();
        // "HH" is the 24-hour clock, so 13:05 prints as 13:05. Uses the default time zone.
        return format.format(date);
    }

    /**
     * Returns null, unlike getApkChannel's "", when the key is absent or the package lookup fails.
     */
    public static String getMetaDataChannel(Context context) {
        String channelId = null;
        PackageManager pm;
        try {
            pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (info != null && info.metaData != null
                    && info.metaData.containsKey(channelKey)) {
                // String.valueOf turns non-string meta-data, such as an integer 123, into "123".
                channelId = String.valueOf(info.metaData.get(channelKey));
            }

        } catch (PackageManager.NameNotFoundException e) {
        }
        return channelId;
    }

    public static boolean isSdCardMounted() {
        String status = Environment.getExternalStorageState();
        // Only a read-write mount counts; MEDIA_MOUNTED_READ_ONLY and every other state return
        // false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /*手机号验证*/
    public static boolean isValidPhone(String mobiles) {

        // matches() must cover the whole string, so "13812345678" (13 and nine more digits)
        // passes, while the same number with a leading + or a space fails.
        Pattern p = Pattern.compile("^((13\\d\\d{8}$)|(15[012356789]\\d{8}$)|(18[012356789]\\d{8}$)|(147\\d{8})$)|1700\\d{7}|1709\\d{7}|1705\\d{7}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 获取设备的IMEI
     *
     * @return String
     */
    public synchronized static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }

        // getDeviceId needs the READ_PHONE_STATE permission; a null id becomes "" so callers get a
        // string.
        String imei = tm.getDeviceId();
        if (imei == null) {
            return "";
        }

        return imei;
    }

    public static synchronized String getDeviceUniqueId(Context context) {
        // The two values are joined with no separator; a null ANDROID_ID appears as the text
        // "null" in front of the serial.
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID) + Build.SERIAL;
    }

    public static boolean isNullOrEmpty(String string) {
        if (string == null || "".equals(string)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isLandscape(Context context) {
        Configuration cf = context.getResources().getConfiguration(); //获取设置的配置信息
        int ori = cf.orientation; //获取屏幕方向
        // Portrait, square and undefined orientations return false.
        if (ori == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    //判断是否为正整数（不包括0）
    public static boolean isPositiveInteger(String str) {
        if (isNullOrEmpty(str))
            return false;
        // One nonzero digit, then any digits: "10" passes, while "0", "012", "+5" and "1.0" fail;
        // there is no length limit, so values beyond int range still pass.
        String reg = "[1-9]\\d*";
        Pattern pattern = Pattern.compile(reg);
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            return true;
        } else {
            return false;
        }
    }

    public static String getScreenResolution(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels; //当前屏幕的宽度，单位是像素
        int screenHeight = dm.heightPixels;//当前屏幕的高度，单位是像素
        // Width first, joined by an asterisk, e.g. "1080*1920".
        return screenWidth + "*" + screenHeight;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;//当前屏幕的宽度，单位是像素
    }
}
