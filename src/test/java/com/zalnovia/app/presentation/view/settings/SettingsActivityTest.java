/*
 * Opens SettingsActivity the same way the main screen's settings button starts it, then checks two
 * settings. The first is the notification-type list preference, whose summary and saved value
 * follow a change. The second is the change-password form, which updates the server user's
 * password and leads back to MainActivity.
 */
package com.zalnovia.app.presentation.view.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.widget.EditText;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.server.StandInServer;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTestBase {

    private static SettingsActivity openSettings() {
        MainActivity main = MainScreens.start();
        main.findViewById(R.id.main_settings).performClick();
        // The settings button starts another activity; its intent is captured and used to build
        // SettingsActivity.
        Intent started = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
    }

    @Test
    public void theChosenNotificationTypeIsSaved() {
        SettingsActivity activity = openSettings();

        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.settings_container);
        ListPreference type = (ListPreference) fragment.findPreference("notification_type");
        assertArrayEquals(new CharSequence[]{"Sound and vibration", "Sound only", "Silent"}, type.getEntries());
        // Before any change the summary shows the first entry.
        assertEquals("Sound and vibration", type.getSummary());

        // The change listener is called directly with the value "silent", so both the summary and
        // the saved type must follow from the listener alone.
        type.getOnPreferenceChangeListener().onPreferenceChange(type, "silent");
        assertEquals("Silent", type.getSummary());
        assertEquals("silent", PreferenceSettings.from(activity).getNotificationType());
    }

    @Test
    public void thePasswordChangedFromSettingsLeadsBackToTheMainScreen() {
        StandInServer.User user = loggedInUser("budi", "secret", 0);
        SettingsActivity activity = openSettings();
        ((EditText) activity.findViewById(R.id.change_pwd_current_pwd)).setText("secret");
        ((EditText) activity.findViewById(R.id.change_pwd_new_pwd)).setText("n3w-secret");
        ((EditText) activity.findViewById(R.id.change_pwd_repeat_pwd)).setText("n3w-secret");
        activity.findViewById(R.id.change_pwd_submit).performClick();

        // Submitting the current password and two matching new ones updates the server's password
        // and finishes the screen, which then starts MainActivity.
        idleUntil(activity::isFinishing);
        assertEquals("n3w-secret", user.password);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
