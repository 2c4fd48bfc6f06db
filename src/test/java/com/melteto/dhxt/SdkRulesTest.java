/*
 * Robolectric tests that drive MainActivity and the SDK against the server run by AppHost, and
 * check that each refusal or recovery path ends as the game expects. Each test first brings the
 * app to a known state through AppHost (a reset server, a plain launch or a guest login). It then
 * acts as the game or the player would, and asserts on three things: the last toast, the (event,
 * code) pairs delivered to the game's callback, and the requests the server logged under each
 * path. Conditions that only become true after background work are checked through AppHost.await
 * rather than asserted at once.
 */
package com.melteto.dhxt;

import android.app.Dialog;
import android.content.pm.PackageManager;

import com.melteto.dhxt.activitys.MainActivity;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.bean.SDKConfig;
import com.pelmevo.gamesdk.crash.CrashHandler;
import com.pelmevo.gamesdk.network.HttpHelper;
import com.pelmevo.gamesdk.utils.CommonUtils;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the start rests on: init and permission refusals, pay checks, token expiry, forced offline, crash log. */
@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {

    @Test
    public void initRefusesAConfigWithoutAppidAndAStartWithoutPhoneState() throws Exception {
        AppHost.startServer().reset();
        MainActivity main = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        // A denied READ_PHONE_STATE answer to request code 10 must end in the restart toast, and
        // must send no activation request, so the start stops before init reaches the server.
        main.onRequestPermissionsResult(10, new String[]{"android.permission.READ_PHONE_STATE"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("手机状态权限被禁用，请在权限管理修改,请重启游戏并授权手机状态权限", AppHost.lastToast());
        assertTrue(AppHost.server.requests("/scada/active").isEmpty());

        final List<Integer> result = new ArrayList<>();
        // The callback appends event then code, so the expected list of -2 then 16 means exactly
        // one call: event -2 with code 16 for a config that has no appid.
        AppHost.sdk().initSdk(main, new SDKConfig(""), (event, code) -> {
            result.add(event);
            result.add(code);
        });
        assertEquals(List.of(-2, 16), result);
    }

    @Test
    public void anInitAnsweredByAnErrorPageReportsItsFailure() throws Exception {
        AppHost.startServer().reset();
        // The server answers activation with an error page here, which the SDK reports as event -3
        // with the same code 16, unlike the -2 for a missing appid.
        AppHost.server.failingPath = "/scada/active";
        MainActivity main = AppHost.restart().get();
        final List<Integer> result = new ArrayList<>();
        // The appid of the running config is reused, so the only cause of failure is the error
        // reply.
        AppHost.sdk().initSdk(main, new SDKConfig(AppHost.sdk().getmSdkConfig().getAppid()), (event, code) -> {
            result.add(event);
            result.add(code);
        });
        AppHost.await("the failure", () -> result.equals(List.of(-3, 16)));
    }

    @Test
    public void aLoggedInRequestWithoutHeadersStillSendsTheToken() throws Exception {
        AppHost.launchAsGuest();
        String path = "/scada/gameDatav2";
        // All three request helpers are passed null headers; each reply must still parse with code
        // 0, which the server only gives to a logged-in request.
        for (String reply : new String[]{HttpHelper.postRequest(path, "sid=2", null), HttpHelper.getWithBaseUrl(path, null),
                HttpHelper.getRequest(AppHost.server.baseUrl() + path, null)}) {
            assertEquals(0, new JSONObject(reply).getInt("code"));
        }
    }

    @Test
    public void payNeedsALoginAndAnItemName() throws Exception {
        MainActivity main = AppHost.launch().get();
        // The test waits for init to finish, so the refusal below comes from the missing login and
        // not from an SDK that is not ready.
        AppHost.await("init", () -> AppHost.sdk().getmSessionManager().isShareEnabled());
        PayData payData = new PayData();
        payData.setItem_name("60元宝");
        AppHost.sdk().pay(main, payData);
        assertEquals("请先登录", AppHost.lastToast());

        main = AppHost.launchAsGuest();
        // Once logged in, an empty PayData is refused for missing parameters; no request reaches
        // /payment/create, so both checks run on the device.
        AppHost.sdk().pay(main, new PayData());
        assertEquals("支付参数不齐", AppHost.lastToast());
        assertTrue(AppHost.server.requests("/payment/create").isEmpty());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheRequestRetried() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        // One refresh and two gameDatav2 requests are expected: the first request is rejected for
        // its expired token, the token is refreshed once, and the same request is sent again.
        // Event 17 marks the end of this flow.
        AppHost.server.expireTokens();
        main.gameData("{\"sid\":2,\"role_id\":\"r1\",\"role_name\":\"hero\"}");
        AppHost.await("event 17", () -> events.contains(17));
        assertEquals(1, AppHost.server.requests("/oauth2/refresh_token").size());
        assertEquals(2, AppHost.server.requests("/scada/gameDatav2").size());
    }

    @Test
    public void aLoginElsewhereShowsTheOfflineDialogAndLogsOut() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        // After the kick-out, the next request from the game brings up the offline dialog; the
        // test waits until that dialog is showing.
        AppHost.server.kickOut();
        main.gameData("{\"sid\":2,\"role_id\":\"r1\",\"role_name\":\"hero\"}");
        AppHost.await("the offline dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming the dialog logs out: event 8 arrives, the session has no user, and event 18
        // has also been sent.
        AppHost.tap(dialog.findViewById(ResourceUtil.getViewId(main, "tv_ok_trl")), "OK");
        AppHost.await("event 8", () -> events.contains(8));
        assertEquals(null, AppHost.sdk().getmSessionManager().getUser());
        assertTrue(events.contains(18));
    }

    @Test
    public void aCrashIsLoggedAndUploadedByTheNextStart() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        // handleException is private, so it is reached by reflection; this writes the crash log
        // without raising a real uncaught exception in the test.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        handle.invoke(CrashHandler.getInstance(), new IllegalStateException("boom in the game"));
        File log = new File(main.getFilesDir(), "jjyx_error.log");
        assertTrue(log.exists());

        // The next start uploads the log to /scada/bugData and then deletes it, so waiting for the
        // file to vanish also waits for the upload.
        AppHost.launch();
        AppHost.await("the upload", () -> !log.exists());
        String content = AppHost.server.requests("/scada/bugData").get(0).get("content");
        assertTrue(content, content.contains("boom in the game"));
        assertFalse(log.exists());
        // formatTime must give year-month-day with a 24-hour clock, so 15:05 stays 15 and is not
        // written as 3.
        Calendar afternoon = Calendar.getInstance();
        afternoon.set(2026, Calendar.DECEMBER, 16, 15, 5, 0);
        assertEquals("2026-12-16 15:05:00", CommonUtils.formatTime(afternoon.getTimeInMillis()));
    }
}
