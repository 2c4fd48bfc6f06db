package com.melteto.dhxt;

import android.app.Activity;
import android.content.Intent;

import com.melteto.dhxt.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command: Robolectric stands in for the phone. It starts the
 * game-server stand-in, launches the app at MainActivity, follows the activities the app starts
 * until the SDK's login page shows, and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void start() throws Exception {
        Activity screen = AppHost.launch().get();
        for (int hops = 0; hops < 5; hops++) {
            final Activity current = screen;
            AppHost.await("the app to open its next screen", () -> shadowOf(current).peekNextStartedActivity() != null);
            Intent next = shadowOf(current).getNextStartedActivity();
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (!(screen instanceof MainActivity)) {
                break;
            }
        }
        AppHost.await("the screen to settle", () -> true);
        System.out.println("Foreground activity: " + screen.getClass().getName());
        for (String text : AppHost.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
