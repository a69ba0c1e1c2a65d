/*
 * Starts SplashActivity in three states and checks which activities it launches and what it saves.
 * startedBy collects the launched activities in order and waits for the splash to finish. A first
 * start opens login, then the manual, and saves the bank info from the config. A saved login with
 * the manual already shown opens the main screen, then the ad. With the server stopped, nothing is
 * launched and a connection-error toast shows.
 */
package com.zalnovia.app.presentation.view.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.login.AuthActivity;
import com.zalnovia.appold.screens.main.ADsActivity;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.ManualActivity;
import com.zalnovia.appold.settings.PreferenceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SplashActivityTest extends AppTestBase {

    private static List<String> startedBy(SplashActivity activity) {
        // Each check drains every intent started so far, and front insertion keeps them in launch
        // order. The wait ends only once the splash is finishing and something has been started.
        List<String> started = new ArrayList<>();
        idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                // Robolectric hands the newest first.
                started.add(0, next.getComponent().getClassName());
            }
            return activity.isFinishing() && !started.isEmpty();
        });
        return started;
    }

    @Test
    public void firstStartOpensLoginAndManualAndSavesConfig() {
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        List<String> started = startedBy(activity);

        assertEquals(Arrays.asList(AuthActivity.class.getName(), ManualActivity.class.getName()), started);
        // The bank text is read from preferences after the start, which shows the loaded config
        // was saved.
        assertEquals("BCA 123-456-7890 a.n. Zalnovia",
                PreferenceSettings.from(RuntimeEnvironment.getApplication()).getBankInfo());
    }

    @Test
    public void savedLoginOpensMainAndTheAdOnceTheManualWasShown() {
        loggedInUser("6281234567890", "secret", 150000);
        // With a user logged in and the manual marked as shown, the splash opens MainActivity and
        // then ADsActivity.
        PreferenceSettings.from(RuntimeEnvironment.getApplication()).setManualShown(true);
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

        List<String> started = startedBy(activity);

        assertEquals(Arrays.asList(MainActivity.class.getName(), ADsActivity.class.getName()), started);
    }

    @Test
    public void configNeverLoadedEndsWithConnectionError() throws Exception {
        server.stop();
        try {
            SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();

            idleUntil(activity::isFinishing);

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertTrue(String.valueOf(started), started == null);
            assertEquals(activity.getString(R.string.connection_error), ShadowToast.getTextOfLatestToast());
        } finally {
            startServer();
        }
    }
}
