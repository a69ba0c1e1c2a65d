/*
 * Launcher activity that injects its presenter and the shared navigator holder, shows the splash
 * layout and starts the presenter once in onCreate. While the activity is resumed, it registers
 * its own navigator in the holder and attaches itself to the presenter. onPause undoes both steps
 * in reverse order, so neither this screen's navigator nor this view stays registered after the
 * pause.
 */
package com.zalnovia.app.presentation.view.splash;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.splash.SplashPresenter;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The launcher: shows the splash while the config loads, then opens the main or the login screen.
 */
public class SplashActivity extends AppCompatActivity implements SplashView {

    // Inject
    @Inject
    SplashPresenter presenter;
    @Inject
    NavigatorHolder navigatorHolder;

    private final SplashNavigator navigator = new SplashNavigator(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so both fields are set before the presenter is
        // used below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        presenter.onInit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        navigatorHolder.setNavigator(navigator);
        presenter.onAttach(this);
    }

    @Override
    protected void onPause() {
        presenter.onDetach();
        navigatorHolder.removeNavigator();
        super.onPause();
    }
}
