/*
 * Settings screen with two panes, a preference fragment and the change-password form, each in its
 * own container. Cicerone navigation is bound only to the change-password container, through an
 * anonymous CAppNavigator. That navigator is set between onResumeFragments and onPause, and its
 * only activity key is "MAIN".
 */
package com.zalnovia.app.presentation.view.settings;

import android.content.Intent;
import android.os.Bundle;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.login.SettingsChangePasswordFragment;
import com.zalnovia.app.utils.cicirone.CAppNavigator;
import com.zalnovia.appold.screens.GeneralActivity;
import com.zalnovia.appold.screens.main.MainActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The settings screen: the preferences (a framework fragment) over the change-password form.
 */
public class SettingsActivity extends GeneralActivity {

    // Inject
    @Inject
    NavigatorHolder navigatorHolder;

    /**
     * Only createActivityIntent is overridden here. Fragments and dialogs for this container come
     * from CAppNavigator's own handling.
     */
    private final CAppNavigator navigator = new CAppNavigator(this, R.id.change_pwd_container) {
        // CLEAR_TOP with SINGLE_TOP brings a running MainActivity forward instead of starting a
        // new one, and finishes the activities above it, this one included. Any other key yields
        // null.
        @Override
        protected Intent createActivityIntent(String screenKey, Object data) {
            // Back to the main screen already open beneath.
            return "MAIN".equals(screenKey)
                    ? new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    : null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_settings);
        if (savedInstanceState == null) {
            // The preference fragment is a framework fragment, so it goes through
            // getFragmentManager, while the form uses the support manager. Each manager restores
            // its own fragment after recreation, which is why both adds are guarded by the
            // savedInstanceState check.
            getFragmentManager().beginTransaction()
                    .add(R.id.settings_container, new SettingsFragment()).commit();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.change_pwd_container, new SettingsChangePasswordFragment()).commit();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Set only while resumed, so navigation never commits transactions on a paused activity.
        // Cicerone holds any commands issued in the meantime.
        navigatorHolder.setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        navigatorHolder.removeNavigator();
        super.onPause();
    }
}
