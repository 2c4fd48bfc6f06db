/*
 * Runs the app inside Robolectric as a series of process starts. launch resets the GameServer and
 * calls restart, which stops the previous run's HTTP threads, nulls the SDK's static singletons
 * and resets shared flags before building MainActivity. Tests then drive screens with click, tap
 * and type, pick up started activities with follow, and wait with await, which advances the main
 * looper while background requests finish. server is shared by all helpers and replaced on every
 * startServer.
 */
package com.melteto.dhxt;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melteto.dhxt.activitys.MainActivity;
import com.melteto.dhxt.views.X5WebView;
import com.melteto.dhxt.utils.ToastHelp;
import com.pelmevo.gamesdk.activity.ContainerActivity;
import com.pelmevo.gamesdk.constant.ApiUrls;
import com.pelmevo.gamesdk.mvc.view.PaymentView;
import com.pelmevo.gamesdk.crash.CrashHandler;
import com.pelmevo.gamesdk.network.HttpClient;
import com.pelmevo.gamesdk.storage.ShareUserManager;
import com.pelmevo.gamesdk.storage.UserDbManager;
import com.pelmevo.gamesdk.view.floatball.FloatHelper;
import com.pelmevo.gamesdk.interfaces.OnSDKEventListener;
import com.pelmevo.gamesdk.utils.ResourceUtil;
import com.pelmevo.gamesdk.PelmevoGamesApi;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import gameserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone for the tests: starts the game-server stand-in, launches MainActivity as a phone
 * would (DaggerApplication is the application) and runs the main looper while the SDK's
 * background requests come back.
 */
public final class AppHost {
    /**
     * Tests read recorded requests, accounts and SMS codes from this server.
     */
    public static GameServer server;

    private AppHost() {
    }

    public static GameServer startServer() throws Exception {
        server = GameServer.start(System.getProperty("gameserver.keystore"));
        return server;
    }

    /**
     * Starts the app as a new process would, with the phone-state permission granted: the SDK's
     * singletons of an earlier test are dropped and the server forgets its state.
     */
    public static ActivityController<MainActivity> launch() throws Exception {
        // The reset comes first so the new app sees an empty server; tests that must set server
        // flags before the app starts call startServer().reset() and restart themselves.
        startServer().reset();
        return restart();
    }

    /** Starts the app again as a new process, against the server as it stands. */
    public static ActivityController<MainActivity> restart() throws Exception {
        // This must run before the fields are nulled, because it reaches the old HttpClient
        // through its instance field.
        dropRepliesOfTheLastProcess();
        // Any static field whose type is its own class is treated as the singleton and set to
        // null, so the next access builds a fresh object; other statics are left alone.
        for (Class<?> type : new Class<?>[]{PelmevoGamesApi.class, UserDbManager.class, ShareUserManager.class,
                FloatHelper.class, HttpClient.class, CrashHandler.class, ToastHelp.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // These two statics are not of their own class's type, so the loop misses them and they
        // are reset by hand.
        ApiUrls.lastRequestTime = 0;
        PaymentView.payInProgress = false;
        // Granted before setup, so creating MainActivity already finds the permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // setup takes the activity through create, start and resume, and makes it visible.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller;
    }

    /** Replies still in flight for an earlier run must not reach this one's screens. */
    private static void dropRepliesOfTheLastProcess() throws Exception {
        // The fields are looked up by name, so renaming instance, executor or resultHandler in
        // HttpClient makes this throw NoSuchFieldException.
        Field instance = HttpClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        HttpClient old = (HttpClient) instance.get(null);
        if (old != null) {
            Field executor = HttpClient.class.getDeclaredField("executor");
            executor.setAccessible(true);
            java.util.concurrent.ExecutorService threads = (java.util.concurrent.ExecutorService) executor.get(old);
            // shutdownNow interrupts running requests and drops queued ones. The wait of up to ten
            // seconds lets running ones end before their posts are cleared.
            threads.shutdownNow();
            threads.awaitTermination(10, java.util.concurrent.TimeUnit.SECONDS);
            // Once the threads have stopped, removing every pending callback and message from the
            // result handler drops replies they already posted to the main looper.
            Field handler = HttpClient.class.getDeclaredField("resultHandler");
            handler.setAccessible(true);
            ((android.os.Handler) handler.get(old)).removeCallbacksAndMessages(null);
        }
    }

    /** Runs the main looper until condition holds; fails after ten seconds. */
    public static void await(String what, Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds of wall-clock time. Each round advances the looper clock by
        // 20 ms, then sleeps 20 ms of real time so background threads can post, which gives at
        // most about 250 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        // The failure lists the toast texts seen so far, which often show why a screen did not
        // move on.
        throw new AssertionError("timed out waiting for " + what + "; toasts: " + toasts());
    }

    /** The activity the app started last from activity, created and resumed. */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each started activity can
        // be followed only once; callers that need the intent later peek it first.
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails when nothing was started or the started class differs, and names the intent that
        // was received.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the result that child finished with back to caller, which started it with intent. */
    public static void returnResult(Activity caller, android.content.Intent intent, Activity child) {
        // Delivers the child's result code and data as onActivityResult would get them, then idles
        // the looper so the caller's handling runs.
        shadowOf(caller).receiveResult(intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The texts of the visible views under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // An invisible or gone view hides its whole subtree, so nothing below it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; buttons are collected too, since they are TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Clicks the view that the SDK looks up by name on activity's screen, as a player taps it. */
    public static void click(Activity activity, String viewName) throws Exception {
        View view = activity.findViewById(ResourceUtil.getViewId(activity, viewName));
        if (view == null) {
            // The message lists the activity's extras and visible texts, to show which page was
            // actually open.
            throw new AssertionError("no view " + viewName + " in " + activity.getIntent().getExtras() + texts(activity.getWindow().getDecorView()));
        }
        tap(view, viewName);
    }

    /** Clicks view once it is drawn with a size and a word or image that a player can see and tap. */
    public static void tap(View view, String name) throws Exception {
        // A view counts as tappable only when it is shown with nonzero width and height and has
        // either visible text or, as an ImageView, a drawable; a blank or collapsed view is waited
        // for rather than clicked.
        await(name + " drawn with a size and a word or image", () -> view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && (!texts(view).isEmpty() || view instanceof android.widget.ImageView && ((android.widget.ImageView) view).getDrawable() != null));
        view.performClick();
        // Idling runs the work the click posted to the main looper before the test's next step.
        ShadowLooper.idleMainLooper();
    }

    /** Types text into the field that the SDK looks up by name. */
    public static void type(Activity activity, String viewName, String text) {
        ((TextView) activity.findViewById(ResourceUtil.getViewId(activity, viewName))).setText(text);
    }

    /** The texts of every toast with a view of its own shown so far, oldest first. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (android.widget.Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            // Toasts without a view of their own are skipped, since the text is read from that
            // view.
            if (toast.getView() != null) {
                texts.addAll(texts(toast.getView()));
            }
        }
        return texts;
    }

    /** The login page that the app opens from main. */
    public static ContainerActivity loginPage(MainActivity main) throws Exception {
        // Waits until MainActivity has started some activity, which follow then takes as the login
        // page.
        await("login page", () -> shadowOf(main).peekNextStartedActivity() != null);
        return follow(main, ContainerActivity.class);
    }

    /** Logs in with name and password on the account login page; returns once the game page shows. */
    public static void login(MainActivity main, ContainerActivity page, String name, String password) throws Exception {
        type(page, "et_login_name_trl", name);
        type(page, "et_login_passwrod_trl", password);
        click(page, "bt_login_gologin_trl");
        await("the game page", () -> main.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
    }

    /** Launches the app and logs in as a guest from its login page; returns the game screen. */
    public static MainActivity launchAsGuest() throws Exception {
        final MainActivity main = launch().get();
        await("login page", () -> shadowOf(main).peekNextStartedActivity() != null);
        ContainerActivity login = follow(main, ContainerActivity.class);
        click(login, "tv_login_trygame_trl");
        await("the game page", () -> main.findViewById(R.id.forum_context).getVisibility() == View.VISIBLE);
        return main;
    }

    /** The URL the game's WebView loaded last. */
    public static String gameUrl(MainActivity main) {
        X5WebView webView = main.findViewById(R.id.forum_context);
        // getView returns the platform WebView inside X5WebView, and its shadow records the last
        // URL loaded.
        return shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl();
    }

    /** The text of the toast the app or the SDK showed last. */
    public static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        List<String> texts = texts(toast.getView());
        return texts.isEmpty() ? null : texts.get(0);
    }

    /** Records every SDK event while still handing it to the app's own listener. */
    public static List<Integer> recordEvents() {
        final List<Integer> events = new ArrayList<>();
        // The app's listener is read before reCallBack replaces it, so events still reach it.
        final OnSDKEventListener app = sdk().getOnSDKEventListener();
        sdk().reCallBack((action, args) -> {
            events.add(action);
            app.onEvent(action, args);
        });
        // The list is live: it fills as events arrive after this call.
        return events;
    }

    public static PelmevoGamesApi sdk() {
        return PelmevoGamesApi.getInstance();
    }
}
