/*
 * Hosts the signed-out flow in a single container, with Cicerone routing its screens through an
 * AuthNavigator.
 */
package com.zalnovia.app.presentation.view.login;

import android.os.Bundle;

import com.zalnovia.app.R;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.screens.GeneralActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The signed-out screens: log in first, then registration, forgotten and changed passwords.
 */
public class AuthActivity extends GeneralActivity {

    // Inject
    @Inject
    NavigatorHolder navigatorHolder;
    @Inject
    CRouter router;

    private final AuthNavigator navigator = new AuthNavigator(this, R.id.containerId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        // This runs only on first creation. After recreation the fragment manager restores the
        // screen stack, and a new root would replace it.
        if (savedInstanceState == null) {
            router.newRootScreen("LOGIN");
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The navigator is set only between onResumeFragments and onPause, so fragment
        // transactions never run on a paused activity. Router commands sent in the meantime wait
        // in Cicerone's buffer until the next set.
        navigatorHolder.setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        navigatorHolder.removeNavigator();
        super.onPause();
    }
}
