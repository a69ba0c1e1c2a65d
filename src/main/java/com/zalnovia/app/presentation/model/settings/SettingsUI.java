/*
 * Wraps the settings screen's state as one immutable holder around the notification type choice,
 * set once in the constructor and never reassigned afterwards.
 */
package com.zalnovia.app.presentation.model.settings;

import android.support.annotation.NonNull;

/**
 * The settings screen's values.
 */
public class SettingsUI {

    @NonNull
    private final NotificationTypeUI notificationType;

    public SettingsUI(@NonNull NotificationTypeUI notificationType) {
        this.notificationType = notificationType;
    }

    @NonNull
    public NotificationTypeUI getNotificationType() {
        return notificationType;
    }
}
