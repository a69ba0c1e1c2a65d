/*
 * Single callback that hands a complete SettingsUI to the settings screen.
 */
package com.zalnovia.app.presentation.view.settings;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.settings.SettingsUI;

public interface SettingsView {

    void onSetSettings(@NonNull SettingsUI settings);
}
