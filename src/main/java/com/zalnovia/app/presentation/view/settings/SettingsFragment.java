/*
 * Settings screen built from a preference XML resource, holding the notification type choice. The
 * presenter receives the fragment in onCreate and pushes values back through onSetSettings. The
 * user's picks flow back to the presenter through onNotificationTypeUpdate.
 */
package com.zalnovia.app.presentation.view.settings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.settings.NotificationTypeUI;
import com.zalnovia.app.presentation.model.settings.SettingsUI;
import com.zalnovia.app.presentation.presenter.settings.SettingsPresenter;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

public class SettingsFragment extends PreferenceFragment implements SettingsView {
    private static final String KEY_NOTIFICATION_TYPE = "notification_type";

    @NonNull
    private ListPreference notificationType;

    @Inject
    SettingsPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The preferences must be inflated before findPreference below, or it returns null.
        addPreferencesFromResource(R.xml.settings);

        notificationType = (ListPreference) findPreference(KEY_NOTIFICATION_TYPE);
        presenter.onInit(this);
    }

    @Override
    public void onSetSettings(@NonNull SettingsUI settings) {
        setNotificationType(settings.getNotificationType());
    }

    private void setNotificationType(@NonNull NotificationTypeUI notificationTypeUI) {
        // Keys and summaries are parallel arrays: the entry shown at index n stands for the key at
        // index n.
        notificationType.setEntryValues(notificationTypeUI.getKeys());
        notificationType.setEntries(notificationTypeUI.getSummaries());
        notificationType.setValue(notificationTypeUI.getSelectedKey());
        notificationType.setSummary(notificationTypeUI.getSummary());
        // Returning false rejects a non-String value and leaves the preference unchanged. The
        // value is set before getEntry is read, so the summary shows the label of the new key, not
        // the old one.
        notificationType.setOnPreferenceChangeListener((p, newValue) -> {
            if (!(newValue instanceof String)) {
                return false;
            }

            String newKey = (String) newValue;
            notificationType.setValue(newKey);
            p.setSummary(notificationType.getEntry());
            presenter.onNotificationTypeUpdate(newKey);

            return true;
        });
    }
}
