/*
 * Drives the SDK's login, registration, recovery, guest-upgrade and real-name pages through a
 * launched MainActivity. AppHost starts the app, finds views by their resource names, types,
 * clicks and runs the main looper while the tests wait. Each test starts from a reset server and
 * checks both the screens and what the server recorded: requests by path, stored accounts and SMS
 * codes. restart keeps the server's state and the app's saved user, so a test can start the app
 * again to see what a returning player gets.
 */
package com.melteto.dhxt;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melteto.dhxt.activitys.MainActivity;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login and account pages, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountPagesTest {

    /**
     * After a password login, the account must appear in the game URL and in the saved-account
     * drop-down, and deleting its row must empty the list.
     */
    @Test
    public void accountLoginIsSavedAndOfferedInTheDropDownUntilDeleted() throws Exception {
        MainActivity main = AppHost.launch().get();
        GameServer.Account account = AppHost.server.addAccount("player1", "secret1");
        AppHost.login(main, AppHost.loginPage(main), "player1", "secret1");
        // The URL must carry the uid and token the server issued for this account, next to each
        // other and in that order.
        assertTrue(AppHost.gameUrl(main).contains("&uid=" + account.uid + "&token=" + account.token));

        // changeUser brings the login page back, and the new page is taken from the intent that
        // MainActivity starts.
        main.changeUser();
        ContainerActivity page = AppHost.loginPage(main);
        AppHost.click(page, "image_login_showlist_trl");
        ListView list = page.findViewById(ResourceUtil.getViewId(page, "listv_login_userlist_trl"));
        // The rows are waited for rather than read at once after the arrow is tapped.
        AppHost.await("the saved accounts", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertTrue(AppHost.texts(row).contains("player1"));
        // The adapter renumbers the delete icon with its row, so it is found by its place.
        AppHost.tap(((android.view.ViewGroup) row).getChildAt(2), "the delete icon");
        // The adapter is checked, so the saved row must be gone from the data behind the list.
        AppHost.await("the deletion", () -> list.getAdapter().getCount() == 0);
    }

    /**
     * A guest start sends exactly one visitorReg request, and the session's user type is 0,
     * against 1 once a guest is upgraded in aGuestUpgradesToAnAccount.
     */
    @Test
    public void guestLoginRegistersAVisitor() throws Exception {
        AppHost.launchAsGuest();
        assertEquals(1, AppHost.server.requests("/oauth2/visitorReg").size());
        assertEquals(0, AppHost.sdk().getmSessionManager().getUser().getUserType());
    }

    /**
     * After a login, a second start opens the page with intent_type 2 showing the last name. That
     * page goes on to the game by itself with one refresh_token call. A third start shows that the
     * switch link leads back to the password login.
     */
    @Test
    public void theLastUserLogsInQuicklyOrSwitchesAccount() throws Exception {
        MainActivity main = AppHost.launch().get();
        AppHost.server.addAccount("player1", "secret1");
        AppHost.login(main, AppHost.loginPage(main), "player1", "secret1");

        // restart keeps the server and the saved user, unlike launch, which resets the server.
        final MainActivity again = AppHost.restart().get();
        ContainerActivity quick = AppHost.loginPage(again);
        assertEquals(2, quick.getIntent().getIntExtra("intent_type", 0));
        assertTrue(AppHost.texts(quick.getWindow().getDecorView()).contains("player1"));
        AppHost.await("the game page", () -> again.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
        // The first login used the password, so the single refresh request can only come from the
        // quick login.
        assertEquals(1, AppHost.server.requests("/oauth2/refresh_token").size());

        final MainActivity third = AppHost.restart().get();
        quick = AppHost.loginPage(third);
        AppHost.click(quick, "tv_quicklogin_swicth_trl");
        assertTrue(quick.findViewById(ResourceUtil.getViewId(quick, "bt_login_gologin_trl")).isShown());
    }

    /**
     * Phone registration opens and closes the agreement notice, then completes with the SMS code
     * the server issued. Account registration then refuses a name made only of digits and accepts
     * a lettered name with its password as typed.
     */
    @Test
    public void aPhoneRegistersWithItsSmsCodeAndAnAccountWithItsName() throws Exception {
        MainActivity main = AppHost.launch().get();
        ContainerActivity page = AppHost.loginPage(main);
        AppHost.click(page, "bt_login_regiter_trl");
        AppHost.click(page, "tv_phoneregiter_chebox_trl");
        // Tapping the agreement text shows the notice web view; closing it returns to the form.
        assertTrue(page.findViewById(ResourceUtil.getViewId(page, "web_notice_trl")).isShown());
        AppHost.click(page, "rl_notice_close_trl");

        AppHost.type(page, "et_phoneregiter_phone_trl", "13800000001");
        AppHost.click(page, "tv_phoneregiter_getcode_trl");
        // The code arrives through a background request, so the test waits until the server has
        // stored one for this number.
        AppHost.await("the SMS code", () -> AppHost.server.smsCode("13800000001") != null);
        // The server was reset at launch, so entry 0 is this page's request. Its type is reg here,
        // ret for recovery and bind for a guest's phone upgrade.
        assertEquals("reg", AppHost.server.requests("/code/sendcode").get(0).get("type"));
        AppHost.type(page, "et_phoneregiter_code_trl", AppHost.server.smsCode("13800000001"));
        AppHost.click(page, "bt_phoneregiter_go_trl");
        // The game view becoming visible is how each test knows that a login has finished.
        AppHost.await("the game page", () -> main.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
        assertEquals("13800000001", AppHost.server.account("13800000001").mobile);

        main.changeUser();
        page = AppHost.loginPage(main);
        AppHost.click(page, "bt_login_regiter_trl");
        AppHost.click(page, "tv_phoneregiter_jjregiter_trl");
        // A name of digits only is rejected on the page with the toast checked next.
        AppHost.type(page, "et_regiter_name_trl", "20240101");
        AppHost.type(page, "et_regiter_passwrod_trl", "secret1");
        AppHost.click(page, "bt_regiter_go_trl");
        assertEquals("账号不能纯数字", AppHost.lastToast());
        AppHost.type(page, "et_regiter_name_trl", "newplayer");
        AppHost.click(page, "bt_regiter_go_trl");
        // Only the name is retyped, so the password typed before is still in its field.
        AppHost.await("the account", () -> AppHost.server.account("newplayer") != null);
        assertEquals("secret1", AppHost.server.account("newplayer").password);
    }

    /**
     * The agreement box starts ticked, since the previous test registers without touching it, so
     * one tap here clears it. Registering then ends in a toast, and no mobileReg request is sent.
     */
    @Test
    public void registrationNeedsTheAgreementTicked() throws Exception {
        MainActivity main = AppHost.launch().get();
        ContainerActivity page = AppHost.loginPage(main);
        AppHost.click(page, "bt_login_regiter_trl");
        AppHost.click(page, "iamge_phoneregiter_chebox_trl");
        AppHost.type(page, "et_phoneregiter_phone_trl", "13800000002");
        AppHost.type(page, "et_phoneregiter_code_trl", "123456");
        AppHost.click(page, "bt_phoneregiter_go_trl");
        assertEquals("请同意协议", AppHost.lastToast());
        assertTrue(AppHost.server.requests("/oauth2/mobileReg").isEmpty());
    }

    /**
     * Recovery opens and leaves the customer-service list, then uses the SMS code to set a new
     * password. A password with a space is refused with a toast and no dialog left showing. A
     * valid one is rated 强 (strong), saved on the server and filled into the login page.
     */
    @Test
    public void aForgottenPasswordIsResetByPhoneAndTheLoginPageFilledIn() throws Exception {
        MainActivity main = AppHost.launch().get();
        GameServer.Account account = AppHost.server.addAccount("player2", "oldpass1");
        // Recovery finds the account by its mobile, so the number is set directly on the server's
        // record.
        account.mobile = "13800000003";
        ContainerActivity page = AppHost.loginPage(main);
        AppHost.click(page, "tv_login_findview_trl");
        AppHost.click(page, "tv_findpass_calls_trl");
        // The test waits until the list's entry text is drawn before leaving the list.
        AppHost.await("the service list", () -> AppHost.texts(page.getWindow().getDecorView()).contains("400-800-1234"));
        AppHost.click(page, "image_service_back_trl");

        AppHost.type(page, "et_findpass_phone_trl", "13800000003");
        AppHost.click(page, "tv_findpass_getcode_trl");
        AppHost.await("the SMS code", () -> AppHost.server.smsCode("13800000003") != null);
        assertEquals("ret", AppHost.server.requests("/code/sendcode").get(0).get("type"));
        AppHost.type(page, "et_findpass_code_trl", AppHost.server.smsCode("13800000003"));
        AppHost.click(page, "bt_findpass_ok_trl");
        // The reset form replaces the recovery form inside the same ContainerActivity, so the test
        // waits for its field to exist.
        AppHost.await("the reset page", () -> page.findViewById(ResourceUtil.getViewId(page, "et_resetpassword_password_trl")) != null);
        AppHost.type(page, "et_resetpassword_password_trl", "New pass9");
        AppHost.click(page, "bt_resetpassword_ok_trl");
        assertEquals("密码不可含空格", AppHost.lastToast());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        AppHost.type(page, "et_resetpassword_password_trl", "Newpass9!");
        // The strength label already reflects the typed text before any click.
        assertEquals("强", ((TextView) page.findViewById(ResourceUtil.getViewId(page, "tv_resetpassword_word_trl"))).getText().toString());
        AppHost.click(page, "bt_resetpassword_ok_trl");
        AppHost.await("the login page", () -> page.findViewById(ResourceUtil.getViewId(page, "et_login_name_trl")) != null);
        // account is the server's own record object, so the change shows up directly in its
        // password field.
        assertEquals("Newpass9!", account.password);
        assertEquals("Newpass9!", ((TextView) page.findViewById(ResourceUtil.getViewId(page, "et_login_passwrod_trl"))).getText().toString());
    }

    /**
     * The flag is set between reset and restart, because launch would reset the server again and
     * clear it.
     */
    @Test
    public void theServerCanAskForAChildAccountWhichCanBeAddedAndPicked() throws Exception {
        AppHost.startServer().reset();
        AppHost.server.setOpensuser(1);
        MainActivity main = AppHost.restart().get();
        AppHost.server.addAccount("player3", "secret1");
        ContainerActivity page = AppHost.loginPage(main);
        AppHost.type(page, "et_login_name_trl", "player3");
        AppHost.type(page, "et_login_passwrod_trl", "secret1");
        AppHost.click(page, "bt_login_gologin_trl");
        // With the flag set, a password login opens the child-account picker instead of the game.
        AppHost.await("the child picker", () -> page.findViewById(ResourceUtil.getViewId(page, "bt_child_mananger_add")) != null);

        AppHost.click(page, "bt_child_mananger_add");
        AppHost.type(page, "et_bt_add_child_jjyx", "xiaohao1");
        AppHost.click(page, "bt_add_child_jjyx");
        int containerId = ResourceUtil.getViewId(page, "ll_child_mananger_container");
        // Both the container and its single row are awaited, so a missing container fails as a
        // timeout rather than a null pointer.
        AppHost.await("the new child", () -> page.findViewById(containerId) != null
                && ((android.view.ViewGroup) page.findViewById(containerId)).getChildCount() == 1);
        android.view.ViewGroup children = page.findViewById(containerId);
        assertTrue(AppHost.texts(children).contains("xiaohao1"));
        AppHost.tap(children.getChildAt(0), "the first child");
        AppHost.await("the game page", () -> main.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
        // The first child's id is element 0 of the server's child entry, and the game URL must
        // carry it as the uid parameter.
        String suid = AppHost.server.account("player3").children.get(0)[0];
        assertTrue(AppHost.gameUrl(main), AppHost.gameUrl(main).contains("&uid=" + suid + "&"));
    }

    /**
     * With openfcm set, a guest's first payment opens a gate page with intent_type 19. Verifying
     * the real name there marks the guest adult on the server. The result handed back then leads
     * the gate on to a PayActivity with intent_type 5.
     */
    @Test
    public void anUnverifiedPlayerVerifiesTheRealNameBeforePaying() throws Exception {
        AppHost.startServer().reset();
        AppHost.server.setOpenfcm(1);
        MainActivity main = AppHost.restart().get();
        AppHost.click(AppHost.loginPage(main), "tv_login_trygame_trl");
        AppHost.await("the game page", () -> main.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
        main.pay("{\"cporder\":\"cp-9\",\"sid\":1,\"amount\":600,\"item_name\":\"60元宝\"}");
        AppHost.await("the gate", () -> shadowOf(main).peekNextStartedActivity() != null);
        ContainerActivity gate = AppHost.follow(main, ContainerActivity.class);
        assertEquals(19, gate.getIntent().getIntExtra("intent_type", 0));
        AppHost.click(gate, "bt_pay_order_verify_trl");
        // The intent is peeked before follow consumes it, because returnResult needs the exact
        // intent that started the verify page.
        android.content.Intent verifyIntent = shadowOf(gate).peekNextStartedActivity();
        PayActivity verify = AppHost.follow(gate, PayActivity.class);
        AppHost.type(verify, "et_name", "张三");
        AppHost.type(verify, "et_identi", "11010119900307123X");
        AppHost.click(verify, "bt_commit_trl");
        AppHost.await("the verification", verify::isFinishing);
        assertEquals(1, AppHost.server.lastGuest().isadult);

        // The verify page finished with a result, and it is handed to the gate the way the
        // framework would when control returns.
        AppHost.returnResult(gate, verifyIntent, verify);
        PayActivity cashier = AppHost.follow(gate, PayActivity.class);
        assertEquals(5, cashier.getIntent().getIntExtra("intent_type", 0));
    }

    /**
     * The upgrade renames the guest record in place: the same server account gets the new name and
     * password, and the session's user type becomes 1.
     */
    @Test
    public void aGuestUpgradesToAnAccount() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        GameServer.Account guest = AppHost.server.lastGuest();
        ContainerActivity upgrade = openUpgrade(main);
        AppHost.type(upgrade, "et_userup_name_trl", "upgraded1");
        AppHost.type(upgrade, "et_userup_passwrod_trl", "secret1");
        AppHost.click(upgrade, "bt_userup_go_trl");
        AppHost.await("the upgrade", () -> upgrade.findViewById(ResourceUtil.getViewId(upgrade, "tv_updatesucceedhint_hint_trl")) != null);
        android.widget.TextView hint = upgrade.findViewById(ResourceUtil.getViewId(upgrade, "tv_updatesucceedhint_hint_trl"));
        // The new account name is set off from the text around it.
        assertEquals(3, ((android.text.Spanned) hint.getText()).getSpans(0, hint.length(), android.text.style.TextAppearanceSpan.class).length);
        assertEquals("upgraded1", guest.name);
        assertEquals("secret1", guest.password);
        assertEquals(1, AppHost.sdk().getmSessionManager().getUser().getUserType());
    }

    /**
     * The phone variant binds the number to the same guest record, with SMS code type bind.
     */
    @Test
    public void aGuestUpgradesByPhone() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        GameServer.Account guest = AppHost.server.lastGuest();
        ContainerActivity byPhone = openUpgrade(main);
        AppHost.click(byPhone, "tv_userup_gophonelogin_trl");
        AppHost.type(byPhone, "et_userupphone_phone_trl", "13800000005");
        AppHost.click(byPhone, "tv_userupphone_getcode_trl");
        AppHost.await("the SMS code", () -> AppHost.server.smsCode("13800000005") != null);
        assertEquals("bind", AppHost.server.requests("/code/sendcode").get(0).get("type"));
        AppHost.type(byPhone, "et_userupphone_code_trl", AppHost.server.smsCode("13800000005"));
        AppHost.click(byPhone, "bt_userupphone_go_trl");
        AppHost.await("the upgrade", () -> byPhone.findViewById(ResourceUtil.getViewId(byPhone, "tv_updatesucceedhint_hint_trl")) != null);
        assertEquals("13800000005", guest.mobile);
    }

    /**
     * Opens the upgrade page directly from the game screen with intent_type 14 and returns it
     * created and resumed.
     */
    private static ContainerActivity openUpgrade(MainActivity main) throws Exception {
        main.startActivity(new android.content.Intent(main, ContainerActivity.class).putExtra("intent_type", 14));
        return AppHost.follow(main, ContainerActivity.class);
    }

    /**
     * The login button is enabled only while both fields hold text and the password has at least
     * six characters: secret1 enables it and short disables it again. The code link refuses a
     * malformed number with a toast. After a valid number, it stays disabled and counts down until
     * the clock moves past a minute.
     */
    @Test
    public void loginWaitsForANameAndASixCharacterPasswordAndTheCodeButtonCountsDown() throws Exception {
        MainActivity main = AppHost.launch().get();
        ContainerActivity page = AppHost.loginPage(main);
        View login = page.findViewById(ResourceUtil.getViewId(page, "bt_login_gologin_trl"));
        AppHost.type(page, "et_login_passwrod_trl", "secret1");
        assertTrue(!login.isEnabled());
        AppHost.type(page, "et_login_name_trl", "player1");
        assertTrue(login.isEnabled());
        AppHost.type(page, "et_login_passwrod_trl", "short");
        assertTrue(!login.isEnabled());

        AppHost.click(page, "bt_login_regiter_trl");
        AppHost.type(page, "et_phoneregiter_phone_trl", "1380000");
        AppHost.click(page, "tv_phoneregiter_getcode_trl");
        AppHost.await("the refusal", () -> "手机号码格式有误".equals(AppHost.lastToast()));
        TextView getCode = page.findViewById(ResourceUtil.getViewId(page, "tv_phoneregiter_getcode_trl"));
        AppHost.type(page, "et_phoneregiter_phone_trl", "13800000006");
        AppHost.click(page, "tv_phoneregiter_getcode_trl");
        AppHost.await("the countdown", () -> !getCode.isEnabled() && getCode.getText().toString().startsWith("重发验证码("));
        // Advancing the looper clock by 61 seconds runs every countdown tick at once, with no real
        // waiting.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }
}
