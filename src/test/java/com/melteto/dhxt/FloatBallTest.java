/*
 * Drives the SDK's floating ball with Robolectric after a guest or named login. Raw touch events
 * drag and tap the ball, and the window manager's shadow is searched for the ball and its menu,
 * which the app adds as separate windows. Each test finds the ball by type and opens its menu with
 * openMenu, which keeps tapping until ll_chongzhi shows. It then taps a menu entry and checks the
 * intent_type of the activity that entry starts. The static helpers find, windowTexts and openMenu
 * are shared, and PayTest reads the bottom hint through windowTexts.
 */
package com.melteto.dhxt;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.melteto.dhxt.activitys.MainActivity;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.activity.PayActivity;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.view.floatball.FloatBallView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import gameserver.GameServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The float ball after login, its drag, tuck and menu, and the hints. */
@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {

    @Test
    public void theBallSnapsToTheEdgeItIsDraggedToAndTucksAway() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        FloatBallView ball = find(main, FloatBallView.class);
        // Down at x 10, then a move and an up at x 900, drag the ball from the left side to the
        // right; each touch waits through AppHost.await before the next one is sent.
        touch(ball, MotionEvent.ACTION_DOWN, 10, 300);
        touch(ball, MotionEvent.ACTION_MOVE, 900, 400);
        touch(ball, MotionEvent.ACTION_UP, 900, 400);
        // The snap counts as done once the window's x equals the display width in pixels; the cast
        // to WindowManager.LayoutParams holds because the ball is a window root.
        AppHost.await("the snap", () -> ((WindowManager.LayoutParams) ball.getLayoutParams()).x
                == main.getResources().getDisplayMetrics().widthPixels);
        // getIsRight must agree with the edge the ball snapped to.
        assertTrue(ball.getIsRight());
        // After the snap, an alpha below 1 is taken as the sign that the ball has tucked away.
        AppHost.await("the tuck", () -> ball.getAlpha() < 1f);
        // The menu must still open from the tucked ball, and for a guest its account entry starts
        // ContainerActivity with 14, as in the guest test below.
        openMenu(main, ball);
        AppHost.tap(find(main, "ll_zhanghuaq"), "the right-hand menu's account entry");
        assertEquals(14, AppHost.follow(main, ContainerActivity.class).getIntent().getIntExtra("intent_type", 0));
    }

    @Test
    public void theMenuOpensTheAccountRechargeComplaintAndRefreshEntries() throws Exception {
        MainActivity main = AppHost.launch().get();
        // The account and its voucher are added before login, and the gift hint check below
        // depends on that voucher.
        GameServer.Account account = AppHost.server.addAccount("player5", "secret1");
        AppHost.server.giveVoucher(account, 5, "满10减5");
        AppHost.login(main, AppHost.loginPage(main), "player5", "secret1");
        assertTrue(AppHost.texts(find(main, "tv_tophint_name_trl")).contains("player5"));
        // Recording starts before the menu is used, so event 20 from the logout entry is caught.
        List<Integer> events = AppHost.recordEvents();
        FloatBallView ball = find(main, FloatBallView.class);
        openMenu(main, ball);
        // With a voucher on the account, the gift hint must already be visible when the menu
        // opens.
        assertEquals(View.VISIBLE, find(main, "view_gift_hint").getVisibility());
        assertEquals("个人中心", AppHost.texts(find(main, "tv_zhanghu_trl")).get(0));

        // For a named account this entry starts PayActivity with 7 instead of a guest's
        // ContainerActivity with 14; the test reopens the menu before each entry.
        AppHost.tap(find(main, "ll_zhanghuaq"), "ll_zhanghuaq");
        assertEquals(7, AppHost.follow(main, PayActivity.class).getIntent().getIntExtra("intent_type", 0));
        openMenu(main, ball);
        AppHost.tap(find(main, "ll_chongzhi"), "ll_chongzhi");
        assertEquals(18, AppHost.follow(main, ContainerActivity.class).getIntent().getIntExtra("intent_type", 0));
        openMenu(main, ball);
        AppHost.tap(find(main, "ll_tousu"), "ll_tousu");
        assertEquals(22, AppHost.follow(main, ContainerActivity.class).getIntent().getIntExtra("intent_type", 0));
        openMenu(main, ball);
        AppHost.tap(find(main, "ll_logout"), "ll_logout");
        // Logout is checked only through event 20, not through a started activity.
        AppHost.await("event 20", () -> events.contains(20));
    }

    @Test
    public void aGuestsAccountEntryOffersTheUpgrade() throws Exception {
        MainActivity main = AppHost.launchAsGuest();
        openMenu(main, find(main, FloatBallView.class));
        assertEquals("账号升级", AppHost.texts(find(main, "tv_zhanghu_trl")).get(0));
        AppHost.tap(find(main, "ll_zhanghuaq"), "ll_zhanghuaq");
        assertEquals(14, AppHost.follow(main, ContainerActivity.class).getIntent().getIntExtra("intent_type", 0));
    }

    /** Taps the ball until its menu shows; the ball ignores taps that follow each other closely. */
    static void openMenu(MainActivity main, FloatBallView ball) throws Exception {
        // Each poll of the condition sends a whole tap and then looks again, so the taps are
        // spaced out by the await's own polling; find returns null while no attached window holds
        // the view.
        AppHost.await("the menu", () -> {
            tap(ball);
            View entry = find(main, "ll_chongzhi");
            return entry != null && entry.isShown();
        });
    }

    /**
     * Down and up land at the same point near the left edge, with no move event between them.
     */
    static void tap(FloatBallView ball) throws Exception {
        touch(ball, MotionEvent.ACTION_DOWN, 20, 300);
        touch(ball, MotionEvent.ACTION_UP, 20, 300);
    }

    private static void touch(View view, int action, float x, float y) throws Exception {
        // Down time and event time are the same instant, and metaState 0 means no modifier keys.
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event is returned to MotionEvent's pool once it has been dispatched, so it must not
        // be used afterwards.
        event.recycle();
        // The condition is already true, so this only lets AppHost.await run one pass before the
        // next touch.
        AppHost.await("the touch", () -> true);
    }

    /** The first view of type in the windows that the app added to the window manager. */
    static <T extends View> T find(MainActivity main, Class<T> type) {
        // Only window roots are tested, not their children, so the type must be the root view of a
        // window, and the first match in the window manager's order wins.
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (type.isInstance(root)) {
                return type.cast(root);
            }
        }
        // A miss fails the test here, unlike the lookup by name, which returns null.
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }

    /** The texts of the windows that the app added to the window manager. */
    static List<String> windowTexts(MainActivity main) {
        List<String> texts = new java.util.ArrayList<>();
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // Texts are collected from every window root in the window manager's order.
            texts.addAll(AppHost.texts(root));
        }
        return texts;
    }

    /** The shown view that the SDK looks up by name in the windows it added. */
    static View find(MainActivity main, String name) {
        // A miss leaves null, and when several windows hold the id the last attached one wins.
        View found = null;
        for (View root : ((ShadowWindowManagerImpl) Shadow.extract(main.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // The id is resolved by name through ResourceUtil and looked up under each root in
            // turn.
            View view = root.findViewById(ResourceUtil.getViewId(main, name));
            // Only the root's attachment is checked, so a match inside a detached window is
            // skipped.
            if (view != null && root.isAttachedToWindow()) {
                found = view;
            }
        }
        return found;
    }
}
