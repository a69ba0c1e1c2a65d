package com.zalnovia.appold.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

/**
 * Settings of Chip RS (top-ups dialled from the agent's own SIM): the PIN that guards them.
 */
public class JBSettings {

    private static final String PREFERENCES = "jb_settings";
    private static final String KEY_PIN = "pin";

    @NonNull
    private final SharedPreferences preferences;

    private JBSettings(@NonNull Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @NonNull
    public static JBSettings from(@NonNull Context context) {
        return new JBSettings(context);
    }

    /** The PIN, "" when none was set up. */
    @NonNull
    public String getPin() {
        return preferences.getString(KEY_PIN, "");
    }

    public void setPin(@NonNull String pin) {
        preferences.edit().putString(KEY_PIN, pin).apply();
    }
}
