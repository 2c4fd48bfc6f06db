/*
 * Checks that a plain launch activates the SDK exactly once and opens the login page: the next
 * activity MainActivity starts must be ContainerActivity with intent_type 1.
 */
package com.melteto.dhxt;

import android.content.Intent;

import com.melteto.dhxt.activitys.MainActivity;
import com.pelmevo.gamesdk.activity.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startInitsTheSdkAndOpensTheLoginPage() throws Exception {
        final MainActivity main = AppHost.launch().get();
        final Intent[] login = new Intent[1];
        // The lambda cannot assign a local variable, so it keeps the started intent in a
        // one-element array for the asserts.
        AppHost.await("login page", () -> (login[0] = shadowOf(main).peekNextStartedActivity()) != null);
        assertEquals(ContainerActivity.class.getName(), login[0].getComponent().getClassName());
        assertEquals(1, login[0].getIntExtra("intent_type", 0));
        assertEquals(1, AppHost.server.requests("/scada/active").size());
    }
}
