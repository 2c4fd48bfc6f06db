/*
 * Holds the request paths, parameter key names and numeric codes, plus shared static host state
 * for building the https base URL and for moving to another host when a request fails. getBaseUrl
 * resolves a host once through getmCppKey().dhost and caches both the host and the formatted URL.
 * tryNextHost and switchToBackupHost step through hosts, up to maxRetryCount attempts.
 * resetRetryCount starts the count again. Every field is static and shared by all request threads,
 * and tryNextHost is the only synchronized method.
 */
package com.pelmevo.gamesdk.constant;

import android.text.TextUtils;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.utils.Logger;

public class ApiUrls {
    public static final String voucherIdKey="vocherid";
    public static final String intentTypeKey="intent_type";
    public static final String amountKey="amount";
    public static final String saveUserListKey="save_userlits";
    public static final String payDataKey="pay_data";
    public static final String emptyValue ="";
    /**
     * Starts as an empty string; getBaseUrl falls back to it when resolution yields nothing, and
     * switchToBackupHost uses it on the final attempt.
     */
    public static String baseHost ="";
    /**
     * Cached output of buildUrl; getBaseUrl returns it and switchToBackupHost overwrites it, so
     * callers always read whichever host was chosen last.
     */
    public static String fullBaseUrl ="";
    public static String defaultPath ="";
    public static String activePath ="/scada/active";
    public static String visitorRegPath="/oauth2/visitorReg";
    public static String sendReqPath="/oauth2/sendReq";
    public static String loginPath="/oauth2/login";
    public static String accountRegPath="/oauth2/accountReg";
    public static String sendCodePath="/code/sendcode";
    public static String mobileRegPath="/oauth2/mobileReg";
    public static String refreshTokenPath="/oauth2/refresh_token";
    public static String checkCodePath="/code/checkcode";
    public static String commonServicePath="/Common/service";
    public static String accountBindPath="/oauth2/accountBind";
    public static String mobileBindPath="/oauth2/mobileBind";
    public static String mobileUnbindPath="/oauth2/mobileUnbind";
    public static String createOrderPath="/payment/create";
    public static String payPath="/payment/pay";
    public static String userCenterPath="/user/userCenter";
    public static String myVoucherPath="/voucher/myVoucher";
    public static String myOrderPath="/payment/myOrder";
    public static String modUserPath="/user/mod";
    public static String verificationPath="/user/verification";
    public static String logoutPath="/oauth2/logout";
    public static String mobileBindPathAlt ="/oauth2/mobileBind";
    /**
     * While this is empty, getBaseUrl calls dhost again on every call, and tryNextHost allows only
     * its first switch.
     */
    public static String resolvedHost ="";
    /**
     * With 4, retryCount runs through 0, 1, 2 and 3 before tryNextHost refuses, and the switch
     * made at count 3 uses baseHost.
     */
    public static int maxRetryCount = 4;
    /**
     * Counts host switches since the last resetRetryCount; ResultHandler clears it each time it
     * delivers a message.
     */
    public static int retryCount=0;
    public static long lastRequestTime;
    public static long lastReportTime;
    public static long lastSyncTime;
    public static long lastRetryTime;
    public static String bugDataPath ="/scada/bugData";
    public static String gameDataPath ="/scada/gameDatav2";
    public static String orderQueryPath="/payment/orderQuery";
    public static String userDescPath="/common/userDesc";
    public static String addAccountPath="/oauth2/addSacount";

    public static final int codeOne=1;
    public static final int codeTwo=2;
    public static final int codeThree=3;
    public static final int codeFour=4;
    public static final int codeFive=5;
    public static final int codeSix=6;
    public static final int codeSeven=7;
    public static final int codeEight=8;
    public static final int codeNine=9;
    public static final int codeTen=10;
    public static final int codeEleven=11;
    public static final int codeTwelve=12;
    public static final int codeThirteen=13;
    public static final int codeFourteen=14;
    public static final int codeFifteen=15;
    public static final int codeSixteen=16;
    public static final int codeSeventeen=17;
    public static final int codeEighteen=18;
    public static final int codeNineteen=19;
    public static final int codeTwenty=20;
    public static final int codeTwentyOne=21;
    public static final int codeTwentyTwo=22;
    public static final int extraCodeTen=10;
    public static final int extraCodeEleven=11;

    public static String getBaseUrl() {
        if (TextUtils.isEmpty(resolvedHost)) {
            resolvedHost = PelmevoGamesApi.getInstance().getmCppKey().dhost(baseHost);
            fullBaseUrl = buildUrl(resolvedHost);
        }
        if (TextUtils.isEmpty(resolvedHost)) {
            fullBaseUrl = buildUrl(baseHost);
        }
        return fullBaseUrl;
    }
    private static String buildUrl(String host) {
        return String.format("https://%s", host);
    }
    public static void switchToBackupHost() {
        String host;
        // With the default maxRetryCount of 4, this branch runs when retryCount is 3, which is
        // tryNextHost's fourth switch.
        if (retryCount == maxRetryCount - 1) {
            // last attempt falls back to the base host
            host = baseHost;
        } else {
            // With no cached host only baseHost is passed; once one exists, the current host is
            // passed alongside baseHost and the result replaces it.
            resolvedHost = TextUtils.isEmpty(resolvedHost)
                    ? PelmevoGamesApi.getInstance().getmCppKey().dhost(baseHost)
                    : PelmevoGamesApi.getInstance().getmCppKey().dhost(baseHost, resolvedHost);
            host = resolvedHost;
        }
        // getBaseUrl keeps returning this value as long as resolvedHost is non-empty.
        fullBaseUrl = buildUrl(host);
        Logger.logInfo("重连刷新地址=="+fullBaseUrl);
    }
    /**
     * Trace with maxRetryCount 4: calls at retryCount 0, 1, 2 and 3 switch host and return true,
     * and the fifth returns false. If resolvedHost is still empty, only the call at count 0
     * switches. Synchronized so concurrent callers cannot interleave the check, the switch and the
     * increment.
     */
    public static synchronized boolean tryNextHost() {
        if (retryCount >= maxRetryCount) {
            return false;
        }
        if (TextUtils.isEmpty(resolvedHost) && retryCount >= 1) {
            return false;
        }
        Logger.logInfo("" + retryCount + "");
        switchToBackupHost();
        // Incremented after the switch, so switchToBackupHost sees the count from before this
        // attempt.
        retryCount++;
        return true;
    }
    public static void resetRetryCount() {
        retryCount = 0;
    }
}
