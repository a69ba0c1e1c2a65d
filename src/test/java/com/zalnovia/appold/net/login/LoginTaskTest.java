/*
 * Drives the legacy user-info refresh and log-in under Robolectric, then checks what ends up in
 * PreferenceSettings. The first test changes a logged-in user's record on the server, asks the
 * main tabs screen to refresh, and waits until the settings show the server's values. The second
 * runs LoginTask with a wrong password and expects an alert and no log-in kept.
 */
package com.zalnovia.appold.net.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.dialogs.AlertDialog;
import com.zalnovia.appold.screens.main.MainTabsActivity;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;
import com.lid.android.commons.auth.Params;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The legacy log-in (LoginTask, command UserInfo) that refreshes the user's info and balance.
 */
public class LoginTaskTest extends AppTestBase {

    @Test
    public void refreshKeepsTheServersBalanceAndAccount() {
        // Balance and contact are changed on the server record after log-in, so the settings can
        // only match them if the refresh reads them back: 1000 at log-in, 64000 expected after.
        StandInServer.User user = loggedInUser("6281400001", "pw", 1000);
        user.balance = 64000;
        user.contact = "Budi";
        MainTabsActivity activity = Robolectric.buildActivity(MainTabsActivity.class).setup().get();

        activity.updateUserInfo(false);

        PreferenceSettings settings = PreferenceSettings.from(activity);
        // The refresh finishes asynchronously, so the test idles until the balance arrives before
        // it reads the other fields.
        idleUntil(() -> settings.getBalance() == 64000);
        assertEquals("Budi", settings.getContact());
        assertEquals(user.rsId, settings.getRsId());
    }

    @Test
    public void aWrongPasswordIsShownAndNothingIsKept() {
        server.addUser("6281400002", "pw", 5000);
        MainTabsActivity activity = Robolectric.buildActivity(MainTabsActivity.class).setup().get();

        // The password "bad" does not match the "pw" the user was added with.
        new LoginTask(activity, new LoginReceiver(activity), R.string.loading_msg, "6281400002", "bad",
                false, false).execute(new Params[0]);

        // Both the fragment and its view must exist before its texts can be read.
        idleUntil(() -> alert(activity) != null && alert(activity).getView() != null);
        assertTrue(visibleTexts(alert(activity).getView()).contains("Wrong user name or password"));
        assertFalse(PreferenceSettings.from(RuntimeEnvironment.getApplication()).isLoggedIn());
    }

    private static Fragment alert(MainTabsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag(AlertDialog.class.getName());
    }
}
