/*
 * Opens the SDK cashier by calling MainActivity.pay with a fixed order JSON, then pays through
 * each channel against the test server. openCashier waits for PayActivity to start and returns it.
 * payWith selects a channel row and then presses the pay button, so the channel is always chosen
 * before paying. Outcomes arrive as events recorded through AppHost.recordEvents, 4 where a test
 * expects payment and 5 where it expects cancelling, and as requests the server recorded. Tests
 * that need another server setup reset and configure the server and then restart the app, and the
 * plugin's static paid flag is cleared after every test.
 */
package com.melteto.dhxt;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ListView;

import com.melteto.dhxt.activitys.MainActivity;
import com.melteto.dhxt.wxapi.WXEntryActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.bean.PayData;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pribetra.plugin.api.PribetraPlugin;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.List;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cashier and its channels, from the JS bridge's pay. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    /**
     * The shared order: cporder cp-1, sid 1, amount 600, item 9; it has no uid or role fields.
     */
    static final String ORDER = "{\"cporder\":\"cp-1\",\"sid\":1,\"amount\":600,\"item_id\":9,\"item_name\":\"60元宝\"}";

    @After
    public void unpaid() {
        // setPaid is static, so a true left behind by the plugin test would carry into the next
        // test.
        PribetraPlugin.setPaid(false);
    }

    static PayActivity openCashier(MainActivity main) throws Exception {
        main.pay(ORDER);
        // The cashier starts asynchronously after pay, and waiting for a started activity first
        // keeps follow from finding nothing.
        AppHost.await("the cashier", () -> shadowOf(main).peekNextStartedActivity() != null);
        return AppHost.follow(main, PayActivity.class);
    }

    private static void payWith(PayActivity cashier, String row) throws Exception {
        // The row selects the channel, and rl_pay_trl then pays with it.
        AppHost.click(cashier, row);
        AppHost.click(cashier, "rl_pay_trl");
    }

    @Test
    public void theCashierShowsTheOrderAndItsChannels() throws Exception {
        PayActivity cashier = openCashier(AppHost.launchAsGuest());
        List<String> texts = AppHost.texts(cashier.getWindow().getDecorView());
        // The server's last order supplies the id that the cashier must show.
        GameServer.Order order = AppHost.server.lastOrder();
        assertTrue(texts.toString(), texts.contains(order.orderid) && texts.contains("60元宝"));
        // Amount 600 must appear as 6.00; contains is used because the text carries more than the
        // number.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.contains("6.00")));
        // All three channel rows must be visible.
        for (String row : new String[]{"rl_zhifubao_trl", "rl_yinlian_trl", "rl_weixin_trl"}) {
            assertTrue(row, cashier.findViewById(ResourceUtil.getViewId(cashier, row)).isShown());
        }
    }

    @Test
    public void aLaterPayFromAnotherActivityShowsItsLoadingThere() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        // The first pay is bound to MainActivity, so its cashier is finished and the second pay
        // comes from a new plain Activity to check where the loading dialog appears.
        openCashier(main).finish();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // PayData is filled by hand, with empty strings for the fields the JSON order leaves out.
        PayData payData = new PayData();
        payData.setCporder("cp-2");
        payData.setSid("1");
        payData.setAmount("600");
        payData.setItem_id("9");
        payData.setItem_name("60元宝");
        payData.setUid("");
        payData.setExtra("");
        payData.setRole_id("");
        payData.setRole_name("");
        AppHost.sdk().pay(next, payData);
        Dialog loading = ShadowDialog.getLatestDialog();
        // The dialog's context wraps next, so its base context is compared rather than the context
        // itself.
        assertTrue(loading.isShowing() && ((ContextWrapper) loading.getContext()).getBaseContext() == next);
    }

    @Test
    public void alipayEndsInTheResultTheLibraryAnswers() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        payWith(openCashier(main), "rl_zhifubao_trl");
        // Either outcome ends the wait, so a wrong result fails on the assertion below rather than
        // by timing out; here the test expects 5.
        AppHost.await("the pay result", () -> events.contains(4) || events.contains(5));
        // The pay request names the channel as ali.
        assertEquals("ali", AppHost.server.requests("/payment/pay").get(0).get("payid"));
        assertTrue(events.contains(5));
    }

    @Test
    public void thePluginPaysAndTheBottomHintTellsIt() throws Exception {
        // The server is reset and given hfb_ali as its Alipay payid before the restart, so the
        // restarted app sees that value from its start.
        AppHost.startServer().reset();
        AppHost.server.aliPayid = "hfb_ali";
        MainActivity main = AppHost.restart().get();
        // The try-game link logs in as a guest.
        AppHost.click(AppHost.loginPage(main), "tv_login_trygame_trl");
        AppHost.await("the game page", () -> main.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
        List<Integer> events = AppHost.recordEvents();
        PayActivity cashier = openCashier(main);
        // setPaid is set before the plugin page is built, so that page reports a paid result.
        PribetraPlugin.setPaid(true);
        payWith(cashier, "rl_zhifubao_trl");
        // The plugin is started for result from the cashier, and getNextStartedActivityForResult
        // below takes its intent.
        AppHost.await("the plugin", () -> shadowOf(cashier).peekNextStartedActivityForResult() != null);
        Intent pluginIntent = shadowOf(cashier).getNextStartedActivityForResult().intent;
        PribetraPlugin.PayPage plugin = Robolectric.buildActivity(PribetraPlugin.PayPage.class, pluginIntent).setup().get();
        // payUrl must carry the server's order id and the amount 600 as total_fee.
        assertEquals("out_trade_no=" + AppHost.server.lastOrder().orderid + "&total_fee=600", pluginIntent.getStringExtra("payUrl"));
        // Handing the plugin page's result back to the cashier must lead to event 4.
        AppHost.returnResult(cashier, pluginIntent, plugin);
        AppHost.await("event 4", () -> events.contains(4));
        // The bottom hint is a separate window, so it is read through FloatBallTest.windowTexts.
        AppHost.await("the bottom hint", () -> FloatBallTest.windowTexts(main).contains("订单完成"));
    }

    @Test
    public void theWebPagePaymentEndsWithTheOrderStatus() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        PayActivity cashier = openCashier(main);
        payWith(cashier, "rl_weixin_trl");
        WebView web = cashier.findViewById(ResourceUtil.getViewId(cashier, "web_webview_trl"));
        // The web view must be shown and must have loaded a URL before it is checked.
        AppHost.await("the pay page", () -> web.isShown() && shadowOf(web).getLastLoadedUrl() != null);
        GameServer.Order order = AppHost.server.lastOrder();
        // The pay page is the server's /page/wxpay with the order id.
        assertEquals(AppHost.server.baseUrl() + "/page/wxpay?orderid=" + order.orderid, shadowOf(web).getLastLoadedUrl());
        // The proxy acts as a request for a sub-resource: getUrl gives the logo URL,
        // isForMainFrame gives false and every other method gives null.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl")
                        ? Uri.parse(AppHost.server.baseUrl() + "/page/logo.png") : method.getName().equals("isForMainFrame") ? false : null);
        // The load error is reported for that image request only.
        shadowOf(web).getWebViewClient().onReceivedError(web, image, new WebResourceError() {
            public int getErrorCode() { return -2; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // A failed image must not put the request error text on the cashier page.
        assertTrue(AppHost.texts(cashier.getWindow().getDecorView()).stream().noneMatch(t -> t.startsWith("请求异常")));
        // The order is marked paid on the server before the page navigates, so the order query
        // that follows finds it paid.
        AppHost.server.markPaid(order.orderid);
        // The navigation to /page/paid is handed straight to the client, which must query the
        // order and raise event 4.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, AppHost.server.baseUrl() + "/page/paid?orderid=" + order.orderid);
        AppHost.await("event 4", () -> events.contains(4));
        // The query carries the order id.
        assertEquals(order.orderid, AppHost.server.requests("/payment/orderQuery").get(0).get("orderid"));
    }

    @Test
    public void theMiniProgramOpensThroughTheAppsWxEntryAndItsReplyOpensThePayPage() throws Exception {
        AppHost.startServer().reset();
        // With wxMiniProgram set to 1 before the restart, the WeChat row goes through the app's
        // WXEntryActivity instead of the web view, as this test expects.
        AppHost.server.wxMiniProgram = 1;
        MainActivity main = AppHost.restart().get();
        AppHost.click(AppHost.loginPage(main), "tv_login_trygame_trl");
        AppHost.await("the game page", () -> main.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
        PayActivity cashier = openCashier(main);
        payWith(cashier, "rl_weixin_trl");
        WXEntryActivity entry = AppHost.follow(cashier, WXEntryActivity.class);
        // userName carries the value the entry activity is asked to open.
        assertEquals("gh_paystandin", entry.getIntent().getStringExtra("userName"));
        WXLaunchMiniProgram.Resp reply = new WXLaunchMiniProgram.Resp();
        // extMsg holds a URL, a comma and a tail, and the cashier's web view loads only the URL
        // part.
        reply.extMsg = AppHost.server.baseUrl() + "/page/wxpay,paid";
        entry.onResp(reply);
        WebView web = cashier.findViewById(ResourceUtil.getViewId(cashier, "web_webview_trl"));
        AppHost.await("the pay page", () -> web.isShown());
        assertEquals(AppHost.server.baseUrl() + "/page/wxpay", shadowOf(web).getLastLoadedUrl());
        // An empty tail after the comma still loads the URL part, and this load is checked without
        // waiting.
        reply.extMsg = AppHost.server.baseUrl() + "/page/wxpay2,";
        entry.onResp(reply);
        assertEquals(AppHost.server.baseUrl() + "/page/wxpay2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void closingTheCashierCancels() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        List<Integer> events = AppHost.recordEvents();
        // The close button cancels the payment, which shows up as event 5.
        AppHost.click(openCashier(main), "rl_guanbi_trl");
        AppHost.await("event 5", () -> events.contains(5));
    }

    @Test
    public void vouchersOverTheOrderAreConfirmedAndPayAtOnce() throws Exception {
        MainActivity main = AppHost.launch().get();
        GameServer.Account account = AppHost.server.addAccount("player6", "secret1");
        // The test expects this voucher to cover the whole order, so paying needs no channel row.
        AppHost.server.giveVoucher(account, 10, "满0减10");
        AppHost.login(main, AppHost.loginPage(main), "player6", "secret1");
        List<Integer> events = AppHost.recordEvents();
        PayActivity cashier = openCashier(main);
        AppHost.click(cashier, "rl_coupon_trl");
        // The coupon page's intent is only peeked, not taken, so it can still be passed to
        // returnResult after follow.
        Intent couponIntent = shadowOf(cashier).peekNextStartedActivityForResult().intent;
        PayActivity coupons = AppHost.follow(cashier, PayActivity.class);
        ListView list = coupons.findViewById(ResourceUtil.getViewId(coupons, "lv_chose_trl"));
        // Clicking the view the adapter builds for row 0 selects the voucher.
        list.getAdapter().getView(0, null, list).performClick();
        AppHost.click(coupons, "bt_commit_trl");
        // Committing raises a confirm dialog, whose OK must be tapped before the result is
        // returned.
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(ResourceUtil.getViewId(coupons, "tv_ok_trl")), "OK");
        AppHost.returnResult(cashier, couponIntent, coupons);
        AppHost.click(cashier, "rl_pay_trl");
        AppHost.await("event 4", () -> events.contains(4));
        assertEquals("voucher", AppHost.server.lastOrder().payid);
        // The used voucher is removed from the account on the server.
        assertTrue(account.vouchers.isEmpty());
    }

    @Test
    public void couponsStopAtFiveAndAtOneCoveringTheOrder() throws Exception {
        MainActivity main = AppHost.launch().get();
        GameServer.Account account = AppHost.server.addAccount("player10", "secret1");
        // The clicks below take row 0 as the voucher worth 8 and rows 1 to 6 as the six vouchers
        // worth 1.
        AppHost.server.giveVoucher(account, 8, "满0减8");
        for (int i = 0; i < 6; i++) {
            AppHost.server.giveVoucher(account, 1, "满0减1");
        }
        AppHost.login(main, AppHost.loginPage(main), "player10", "secret1");
        PayActivity cashier = openCashier(main);
        AppHost.click(cashier, "rl_coupon_trl");
        PayActivity coupons = AppHost.follow(cashier, PayActivity.class);
        ListView list = coupons.findViewById(ResourceUtil.getViewId(coupons, "lv_chose_trl"));
        for (int i = 1; i <= 6; i++) {
            list.getAdapter().getView(i, null, list).performClick();
        }
        // Five vouchers are allowed, so the sixth click is refused with the limit toast.
        assertEquals("最多选5张，不能再选择了", AppHost.lastToast());
        list.getAdapter().getView(0, null, list).performClick();
        // Adding row 0 is refused with the single-voucher message.
        assertEquals("有单张超过订单金额，请重新选择", AppHost.lastToast());
        // Rows 1 to 5 are clicked again, and then clicking rows 0 and 1 must bring the
        // over-the-order message.
        for (int i = 1; i <= 5; i++) {
            list.getAdapter().getView(i, null, list).performClick();
        }
        list.getAdapter().getView(0, null, list).performClick();
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals("已经超过订单金额，不能再选择了", AppHost.lastToast());
    }
}
