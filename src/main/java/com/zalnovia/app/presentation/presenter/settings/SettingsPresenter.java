/*
 * Declares the settings presenter: onInit is handed the view directly, and notification type
 * changes arrive by key.
 */
package com.zalnovia.app.presentation.presenter.settings;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.settings.SettingsView;

public interface SettingsPresenter {

    void onInit(@NonNull SettingsView view);

    void onNotificationTypeUpdate(@NonNull String key);
}
