/*
 * Starts MainActivity through AppHost, logs in as a guest or a named account against the test
 * server, and checks what the game page does next. The JS bridge methods pay, gameData and
 * changeUser are called directly on MainActivity with JSON text. Each test then checks the
 * requests the server recorded, the events from AppHost.recordEvents, the toasts, or the activity
 * started next. AppHost.follow turns the next started activity into the one the test drives, so a
 * test first clears earlier started activities when the one it wants comes later.
 */
package com.melteto.dhxt;

import android.view.View;

import com.melteto.dhxt.activitys.MainActivity;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.Order;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The game page after login and the JS bridge, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class GameShellTest {

    @Test
    public void loginLoadsTheGameUrlWithTheUser() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        String url = AppHost.gameUrl(main);
        // The uid is read from the SDK session only if the server saw a request to /scada/active;
        // otherwise the URL must carry 0.
        int uid = AppHost.server.requests("/scada/active").size() > 0 ? lastGuestUid() : 0;
        // The token changes from run to run, so only the prefix and the fixed tail are compared,
        // with the URL as the failure message.
        assertTrue(url, url.startsWith("https://h5.gameportal.example/game/apps?appid=YOUR_APP_ID&uid=" + uid + "&token="));
        assertTrue(url, url.endsWith("&channelid=0&is_favorite=1"));
    }

    @Test
    public void aFailedLoginShowsItsCode() throws Exception {
        final MainActivity main = AppHost.launch().get();
        AppHost.server.addAccount("player1", "secret1");
        // The app starts the login page by itself after launch, so the test waits for it before
        // following.
        AppHost.await("login page", () -> shadowOf(main).peekNextStartedActivity() != null);
        ContainerActivity login = AppHost.follow(main, ContainerActivity.class);
        AppHost.type(login, "et_login_name_trl", "player1");
        AppHost.type(login, "et_login_passwrod_trl", "wrong-password");
        AppHost.click(login, "bt_login_gologin_trl");
        // A wrong password must bring the server's code into the toast text.
        AppHost.await("the refusal", () -> AppHost.toasts().contains("登录失败(1003)"));
        // The game view stays hidden after a refused login.
        assertEquals(View.GONE, main.findViewById(R.id.forum_context).getVisibility());
    }

    @Test
    public void jsPayOpensTheCashierForTheOrder() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        // The order JSON is passed the way the JS bridge would pass it; its item name must reach
        // /payment/create, and the cashier gets the Order in its pay_data extra.
        main.pay("{\"uid\":\"1\",\"cporder\":\"cp-77\",\"sid\":3,\"amount\":600,\"item_id\":9,\"item_name\":\"60元宝\",\"role_id\":\"r1\",\"role_name\":\"hero\"}");
        AppHost.await("the cashier", () -> shadowOf(main).peekNextStartedActivity() != null);
        PayActivity cashier = AppHost.follow(main, PayActivity.class);
        Order order = (Order) cashier.getIntent().getSerializableExtra("pay_data");
        assertEquals("cp-77", order.getData().getCporder());
        assertEquals("60元宝", AppHost.server.requests("/payment/create").get(0).get("item_name"));
        List<String> texts = AppHost.texts(cashier.getWindow().getDecorView());
        // The cashier page must show both the item name and the order id that the server created.
        assertTrue(texts.toString(), texts.contains("60元宝") && texts.contains(order.getData().getOrderid()));
    }

    @Test
    public void jsGameDataSyncsTheRoleAndRefusesAServerIdThatIsNoNumber() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        // A numeric sid of 5 and a role_level of 12 must reach the server as the strings 5 and 12,
        // and event 17 marks the finished sync.
        main.gameData("{\"uid\":\"1\",\"sid\":5,\"sname\":\"s5\",\"role_id\":\"r1\",\"role_name\":\"hero\",\"role_level\":12,\"role_ctime\":1700000000}");
        AppHost.await("event 17", () -> events.contains(17));
        Map<String, String> sent = AppHost.server.requests("/scada/gameDatav2").get(0);
        assertEquals("5", sent.get("sid"));
        assertEquals("12", sent.get("role_level"));

        // A sid that is not a number is refused on the device with a toast, so the request count
        // stays at 1.
        main.gameData("{\"sid\":\"abc\",\"role_id\":\"r1\"}");
        // The condition is already true, so this only lets AppHost.await run once before the toast
        // is read.
        AppHost.await("the refusal", () -> true);
        assertEquals("同步游戏数据时区服必须是正整数数字,请检查", AppHost.lastToast());
        assertEquals(1, AppHost.server.requests("/scada/gameDatav2").size());
    }

    @Test
    public void jsChangeUserLogsOutAndOpensTheLoginPageAgain() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        // Earlier started activities are cleared, so follow below sees the login page that
        // changeUser starts.
        shadowOf(main).clearNextStartedActivities();
        main.changeUser();
        AppHost.await("event 8", () -> events.contains(8));
        assertEquals(1, AppHost.server.requests("/oauth2/logout").size());
        assertEquals(View.GONE, main.findViewById(R.id.forum_context).getVisibility());
        // After logout the login page is started again with intent_type 1.
        assertEquals(1, AppHost.follow(main, ContainerActivity.class).getIntent().getIntExtra("intent_type", 0));
    }

    @Test
    public void backKeyAsksBeforeLeavingTheGame() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        // Earlier started activities are cleared so follow finds the exit prompt.
        shadowOf(main).clearNextStartedActivities();
        main.onBackPressed();
        ContainerActivity exit = AppHost.follow(main, ContainerActivity.class);
        // The exit prompt is a ContainerActivity with intent_type 11.
        assertEquals(11, exit.getIntent().getIntExtra("intent_type", 0));
        AppHost.click(exit, "image_gameexit_close_trl");
        // Closing the prompt keeps the game running, so a second back press opens the prompt
        // again.
        assertTrue(!main.isFinishing());

        main.onBackPressed();
        exit = AppHost.follow(main, ContainerActivity.class);
        AppHost.click(exit, "bt_gameexit_ok_trl");
        // Only the OK button ends MainActivity.
        AppHost.await("the game to end", main::isFinishing);
    }

    /**
     * Reads the uid from the SDK's session manager.
     */
    private static int lastGuestUid() {
        return AppHost.sdk().getmSessionManager().getUser().getUid();
    }
}
