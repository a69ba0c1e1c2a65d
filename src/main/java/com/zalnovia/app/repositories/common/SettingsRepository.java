/*
 * Offers the settings as a Flowable, changes through a callback on PreferenceSettings, and a
 * synchronous check of whether a user is authorized.
 */
package com.zalnovia.app.repositories.common;

import com.zalnovia.app.utils.Callback;
import com.zalnovia.appold.settings.PreferenceSettings;

import io.reactivex.Flowable;

/**
 * The saved settings, re-emitted when they change.
 */
public interface SettingsRepository {
    Flowable<PreferenceSettings> getSettings();

    void updateSettings(Callback<PreferenceSettings> callback);

    boolean isUserAuthorized();
}
