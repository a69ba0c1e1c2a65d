package com.zalnovia.app.presentation.view.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.appold.screens.main.MainActivity;
import com.zalnovia.appold.screens.main.MainScreens;
import com.zalnovia.appold.settings.PreferenceSettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SettingsActivityTest extends AppTestBase {

    @Test
    public void theChosenNotificationTypeIsSaved() {
        MainActivity main = MainScreens.start();
        main.findViewById(R.id.main_settings).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();

        SettingsFragment fragment = (SettingsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.settings_container);
        ListPreference type = (ListPreference) fragment.findPreference("notification_type");
        assertArrayEquals(new CharSequence[]{"Sound and vibration", "Sound only", "Silent"}, type.getEntries());
        assertEquals("Sound and vibration", type.getSummary());

        type.getOnPreferenceChangeListener().onPreferenceChange(type, "silent");
        assertEquals("Silent", type.getSummary());
        assertEquals("silent", PreferenceSettings.from(activity).getNotificationType());
    }
}
