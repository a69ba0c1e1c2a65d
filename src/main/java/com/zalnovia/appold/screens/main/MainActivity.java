package com.zalnovia.appold.screens.main;

import android.os.Bundle;

import com.zalnovia.app.R;
import com.zalnovia.appold.screens.GeneralActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The main screen: hosts the home and the screens the app's keys open, through MainNavigator.
 */
public class MainActivity extends GeneralActivity {

    // Inject
    @Inject
    NavigatorHolder navigatorHolder;

    private final MainNavigator navigator = new MainNavigator(this, R.id.containerId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        navigatorHolder.setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        navigatorHolder.removeNavigator();
        super.onPause();
    }
}
