/*
 * Logs a named account in on the test server, opens the SDK's person centre through
 * openUserCenter, and drives each of its rows, checking the account's fields on the server after
 * each change. openCentre creates the account, keeps it in the account field for the assertions,
 * and returns the centre once its page shows the service phone. row clicks a row and follows the
 * PayActivity that row starts. The list tests share loadsTheSecondPageAndStops, which expects one
 * full page of GameServer.PAGE_SIZE items plus a footer, and then a second page of one item. A
 * guest gets the upgrade page instead, and the child test sets up the server and restarts the app
 * itself.
 */
package com.melteto.dhxt;

import android.content.Intent;
import android.widget.ListView;

import com.melteto.dhxt.activitys.MainActivity;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person centre and each of its rows, opened by PelmevoGamesApi.openUserCenter. */
@RunWith(RobolectricTestRunner.class)
public class PersonCentreTest {
    /**
     * The server-side account that openCentre or the child test creates; the assertions read its
     * fields.
     */
    private GameServer.Account account;

    /** Logs in as an account of usertype (1 name, 2 phone, 3 both) and opens its person centre. */
    private PayActivity openCentre(int usertype, String mobile) throws Exception {
        MainActivity main = AppHost.launch().get();
        // usertype and mobile are set after the account is created but before the login.
        account = AppHost.server.addAccount("player8", "secret1");
        account.usertype = usertype;
        account.mobile = mobile;
        AppHost.login(main, AppHost.loginPage(main), "player8", "secret1");
        AppHost.sdk().openUserCenter(main);
        PayActivity centre = AppHost.follow(main, PayActivity.class);
        // The centre is returned only once its page shows the service phone text.
        AppHost.await("the person centre", () -> AppHost.texts(centre.getWindow().getDecorView()).contains("400-800-1234"));
        return centre;
    }

    @Test
    public void aGuestIsOfferedTheUpgradeInstead() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        AppHost.sdk().openUserCenter(main);
        // A guest gets a ContainerActivity with the upgrade name field instead of the centre.
        ContainerActivity upgrade = AppHost.follow(main, ContainerActivity.class);
        assertTrue(upgrade.findViewById(ResourceUtil.getViewId(upgrade, "et_userup_name_trl")).isShown());
    }

    private static PayActivity row(PayActivity centre, String row) throws Exception {
        // Each row starts its own PayActivity.
        AppHost.click(centre, row);
        return AppHost.follow(centre, PayActivity.class);
    }

    @Test
    public void theCentreShowsTheAccountAndChangesItsPassword() throws Exception {
        PayActivity centre = openCentre(1, "");
        List<String> texts = AppHost.texts(centre.getWindow().getDecorView());
        // A usertype 1 account with no real name shows 未认证.
        assertTrue(texts.toString(), texts.contains("未认证"));
        PayActivity revise = row(centre, "rl_revise_trl");
        AppHost.type(revise, "et_old_trl", "secret1");
        AppHost.type(revise, "et_new_trl", "secret2");
        AppHost.click(revise, "bt_commit_trl");
        // The password change is checked on the server's account.
        AppHost.await("the new password", () -> "secret2".equals(account.password));
    }

    @Test
    public void realNameVerificationChecksItsInputAndIsSaved() throws Exception {
        PayActivity centre = openCentre(1, "");
        PayActivity verify = row(centre, "rl_identi_trl");
        AppHost.type(verify, "et_name", "李四");
        // A name without an ID number is refused on the device with a toast.
        AppHost.click(verify, "bt_commit_trl");
        assertEquals("请输入身份证号码", AppHost.lastToast());
        AppHost.type(verify, "et_identi", "11010119900307123X");
        // With failingPath on the verification path, the client must show 返回数据为空 and never the
        // success toast.
        AppHost.server.failingPath = "/user/verification";
        AppHost.click(verify, "bt_commit_trl");
        AppHost.await("the failure", () -> AppHost.toasts().contains("返回数据为空"));
        assertFalse(AppHost.toasts().contains("实名认证成功"));
        // Clearing failingPath lets the same form be submitted again.
        AppHost.server.failingPath = null;
        AppHost.click(verify, "bt_commit_trl");
        // Success sets isadult to 1 and stores the real name.
        AppHost.await("the verification", () -> account.isadult == 1);
        assertEquals("李四", account.realName);
    }

    @Test
    public void aPhoneIsBound() throws Exception {
        PayActivity centre = openCentre(1, "");
        PayActivity bind = row(centre, "rl_bund_trl");
        AppHost.type(bind, "et_phone_trl", "13800000008");
        // The code is requested first, and the server keeps it per phone so the test can type it
        // in.
        AppHost.click(bind, "tv_send_identi1_trl");
        AppHost.await("the SMS code", () -> AppHost.server.smsCode("13800000008") != null);
        AppHost.type(bind, "et_identi1_trl", AppHost.server.smsCode("13800000008"));
        AppHost.click(bind, "bt_bund_commit1_trl");
        AppHost.await("the bound phone", () -> "13800000008".equals(account.mobile));
    }

    @Test
    public void aPhoneIsUnbound() throws Exception {
        // usertype 3 with a phone gives the unbind form behind the same row.
        PayActivity centre = openCentre(3, "13800000009");
        PayActivity unbind = row(centre, "rl_bund_trl");
        AppHost.click(unbind, "tv_bund_getcode_trl");
        AppHost.await("the SMS code", () -> AppHost.server.smsCode("13800000009") != null);
        AppHost.type(unbind, "et_bund_trl", AppHost.server.smsCode("13800000009"));
        AppHost.click(unbind, "bt_bund_commit2_trl");
        // Unbinding leaves an empty mobile string, not null.
        AppHost.await("the unbound phone", () -> account.mobile.isEmpty());
    }

    @Test
    public void anAccountNameIsBound() throws Exception {
        PayActivity centre = openCentre(2, "13800000010");
        // The name is emptied on the server before the row opens, so binding must set it to
        // named8.
        account.name = "";
        PayActivity bindUser = row(centre, "rl_bunduser_trl");
        AppHost.type(bindUser, "et_bind_user_name_jjyx", "named8");
        AppHost.type(bindUser, "et_bind_user_pass_jjyx", "secret8");
        AppHost.click(bindUser, "bt_bind_user_commit_jjyx");
        AppHost.await("the account name", () -> "named8".equals(account.name));
        assertTrue(AppHost.toasts().contains("绑定成功"));
    }

    @Test
    public void theCouponListHasThreeTabs() throws Exception {
        PayActivity centre = openCentre(1, "");
        // PAGE_SIZE plus one vouchers fill one page and leave one item for the second page.
        for (int i = 0; i <= GameServer.PAGE_SIZE; i++) {
            AppHost.server.giveVoucher(account, 5, "满10减5");
        }
        PayActivity coupons = row(centre, "rl_check_trl");
        int listId = ResourceUtil.getViewId(coupons, "lv_canuse_trl");
        // The list is checked only once it has an adapter.
        AppHost.await("the unused vouchers", () -> coupons.findViewById(listId) != null
                && ((ListView) coupons.findViewById(listId)).getAdapter() != null);
        loadsTheSecondPageAndStops(coupons.findViewById(listId), "/voucher/myVoucher");
        AppHost.click(coupons, "rl_haduse");
        AppHost.click(coupons, "rl_overuse");
        // Two requests fetch the two unused pages, then one request is made per other tab, and the
        // fourth carries type 2.
        AppHost.await("the other tabs", () -> AppHost.server.requests("/voucher/myVoucher").size() == 4);
        assertEquals("2", AppHost.server.requests("/voucher/myVoucher").get(3).get("type"));
    }

    @Test
    public void payRecordsAreListedAndFilteredByMonth() throws Exception {
        PayActivity centre = openCentre(1, "");
        for (int i = 0; i <= GameServer.PAGE_SIZE; i++) {
            // Each order is marked paid so that it shows as a record.
            AppHost.server.markPaid(AppHost.server.addOrder(account, 600, "金币").orderid);
        }
        PayActivity records = row(centre, "rl_payed_trl");
        ListView list = records.findViewById(ResourceUtil.getViewId(records, "lv_record"));
        // A count above 1 means that items have arrived besides the footer.
        AppHost.await("the records", () -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        loadsTheSecondPageAndStops(list, "/payment/myOrder");
        AppHost.click(records, "tv_chose");
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month index 10 is sent as 11 and the page shows the
        // month as 11.
        picker.updateDate(2026, 10, 1);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The third request follows the two page loads and carries the filter.
        AppHost.await("the filtered records", () -> AppHost.server.requests("/payment/myOrder").size() == 3);
        Map<String, String> filtered = AppHost.server.requests("/payment/myOrder").get(2);
        assertEquals("2026", filtered.get("y"));
        assertEquals("11", filtered.get("m"));
        assertTrue(AppHost.texts(records.getWindow().getDecorView()).contains("2026-11"));
    }

    /** The list shows a page; scrolled to its end, its footer loads the next one and then is gone. */
    private static void loadsTheSecondPageAndStops(ListView list, String path) throws Exception {
        // The last adapter item is the footer, so the item count is getCount minus 1.
        assertEquals(GameServer.PAGE_SIZE, list.getAdapter().getCount() - 1);
        android.view.View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        AppHost.await("the end of the list", () -> {
            // Each poll scrolls by half the list's height until the footer is shown.
            list.scrollListBy(list.getHeight() / 2);
            return footer.isShown();
        });
        AppHost.tap(footer, "the footer");
        // All PAGE_SIZE plus one items are then loaded, with one item on the second page.
        AppHost.await("the second page", () -> list.getAdapter().getCount() - 1 == GameServer.PAGE_SIZE + 1);
        assertEquals("2", AppHost.server.requests(path).get(1).get("page"));
        // With no further page, the footer is hidden.
        assertTrue(!footer.isShown());
    }

    @Test
    public void theLogoutPageLogsOut() throws Exception {
        PayActivity centre = openCentre(1, "");
        List<Integer> events = AppHost.recordEvents();
        // The logout row opens a ContainerActivity whose OK button logs out with event 8.
        AppHost.click(centre, "tv_personer_logout_trl");
        ContainerActivity logout = AppHost.follow(centre, ContainerActivity.class);
        AppHost.click(logout, "tv_logout_ok_trl");
        AppHost.await("event 8", () -> events.contains(8));
    }

    @Test
    public void childAccountsAreSwitchedAndAdded() throws Exception {
        AppHost.startServer().reset();
        // setOpensuser(1) and the two children are set before the restart, so the login shows the
        // child picker.
        AppHost.server.setOpensuser(1);
        account = AppHost.server.addAccount("player9", "secret1");
        // Each child is given as an id, a name and a third field of 1.
        account.children.add(new String[]{"901", "first", "1"});
        account.children.add(new String[]{"902", "second", "1"});
        MainActivity main = AppHost.restart().get();
        ContainerActivity login = AppHost.loginPage(main);
        AppHost.type(login, "et_login_name_trl", "player9");
        AppHost.type(login, "et_login_passwrod_trl", "secret1");
        AppHost.click(login, "bt_login_gologin_trl");
        int pickerId = ResourceUtil.getViewId(login, "ll_child_mananger_container");
        AppHost.await("the child picker", () -> login.findViewById(pickerId) != null);
        // The later rows expect the child named first to be the current one after this tap.
        AppHost.tap(((android.view.ViewGroup) login.findViewById(pickerId)).getChildAt(0), "the first child");
        AppHost.await("the game page", () -> main.findViewById(R.id.forum_context).isShown());

        List<Integer> events = AppHost.recordEvents();
        AppHost.sdk().openUserCenter(main);
        PayActivity centre = AppHost.follow(main, PayActivity.class);
        AppHost.await("the person centre", () -> AppHost.texts(centre.getWindow().getDecorView()).contains("400-800-1234"));
        PayActivity children = row(centre, "bt_personer_child_mananger");
        android.view.ViewGroup rows = children.findViewById(ResourceUtil.getViewId(children, "ll_child_mananger_container"));
        // The centre lists both children.
        assertEquals(2, rows.getChildCount());
        AppHost.click(children, "bt_child_mananger_add");
        // The intent is peeked, not taken, so it can be passed to returnResult after follow.
        Intent addIntent = shadowOf(children).peekNextStartedActivityForResult().intent;
        PayActivity add = AppHost.follow(children, PayActivity.class);
        AppHost.type(add, "et_bt_add_child_jjyx", "third");
        AppHost.click(add, "bt_add_child_jjyx");
        // The add page finishes itself once the child is added.
        AppHost.await("the new child", add::isFinishing);
        AppHost.returnResult(children, addIntent, add);
        // Returning the add page's result refreshes the rows to three.
        assertEquals(3, rows.getChildCount());

        // Rows list the newest child first: third, second, then the current one.
        AppHost.tap(rows.getChildAt(1), "the second child");
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(AppHost.texts(dialog.getWindow().getDecorView()).contains("提示"));
        // Confirming the switch dialog must raise event 19 and store the new child's id.
        AppHost.tap(dialog.findViewById(ResourceUtil.getViewId(children, "tv_message_popupwindow_ok")), "OK");
        AppHost.await("event 19", () -> events.contains(19));
        // Row 1 is child 902, whose id is saved under childid in the trl preferences.
        assertEquals("902", children.getSharedPreferences("trl", 0).getString("childid", null));
    }
}
