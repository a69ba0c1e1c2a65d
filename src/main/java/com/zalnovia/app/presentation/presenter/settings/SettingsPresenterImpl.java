/*
 * Presents the notification-type setting. onInit resolves a label for each type, pairs the labels
 * with the type keys and the currently saved value, and hands the view one settings model.
 * onNotificationTypeUpdate writes the chosen key straight back to preferences. The view is only
 * passed in, never kept, so the presenter holds no view state.
 */
package com.zalnovia.app.presentation.presenter.settings;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.presentation.model.settings.NotificationTypeUI;
import com.zalnovia.app.presentation.model.settings.SettingsUI;
import com.zalnovia.app.presentation.view.settings.SettingsView;
import com.zalnovia.appold.settings.PreferenceSettings;

import javax.inject.Inject;

/**
 * Shows the saved notification type and saves the one chosen.
 */
public class SettingsPresenterImpl implements SettingsPresenter {

    /**
     * Parallel to NOTIFICATION_TYPE_LABELS: the key at index i is described by the label at index
     * i, so both arrays must keep the same length and order.
     */
    private static final String[] NOTIFICATION_TYPES = {
            "sound_vibration", "sound", "silent"};
    private static final int[] NOTIFICATION_TYPE_LABELS = {
            R.string.notification_type_sound_vibration,
            R.string.notification_type_sound,
            R.string.notification_type_silent};

    @NonNull
    private final PreferenceSettings settings;
    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public SettingsPresenterImpl(@NonNull PreferenceSettings settings,
                                 @NonNull ResourceInteractor resources) {
        this.settings = settings;
        this.resources = resources;
    }

    @Override
    public void onInit(@NonNull SettingsView view) {
        // Sized from the label array, so each label resource is resolved once per init, in the
        // same order as the keys.
        String[] labels = new String[NOTIFICATION_TYPE_LABELS.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = resources.getString(NOTIFICATION_TYPE_LABELS[i]);
        }
        view.onSetSettings(new SettingsUI(
                new NotificationTypeUI(NOTIFICATION_TYPES, labels, settings.getNotificationType())));
    }

    @Override
    public void onNotificationTypeUpdate(@NonNull String key) {
        // Stores whatever key the view sends, without checking it against NOTIFICATION_TYPES.
        settings.setNotificationType(key);
    }
}
