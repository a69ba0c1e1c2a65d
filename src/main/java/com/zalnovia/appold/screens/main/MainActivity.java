/*
 * Home activity. On first creation it shows ProfileFragment in containerId, and it wires each home
 * button to a router key that opens a screen or a dialog. MainNavigator is attached to the
 * injected NavigatorHolder only between onResumeFragments and onPause, so router commands act on
 * this activity while it is in the foreground. The back key goes first to the current fragment if
 * that fragment handles it.
 */
package com.zalnovia.appold.screens.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.profile.ProfileFragment;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.app.presentation.view.flight.OnBackPressedListener;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The main screen: hosts the home and the screens the app's keys open, through MainNavigator.
 */
public class MainActivity extends MainTabsActivity {

    // Inject
    @Inject
    NavigatorHolder navigatorHolder;
    @Inject
    CRouter router;

    /**
     * The navigator is bound to this activity and its container once, at construction, and reused
     * on each attach.
     */
    private final MainNavigator navigator = new MainNavigator(this, R.id.containerId);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the router and holder are set before any
        // restored fragment can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // This runs only on a fresh start. After a recreate, the fragment manager restores the
        // existing screen, and replacing it would throw that state away.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerId, new ProfileFragment()).commit();
        }
        // The ways from the home to the other screens
        findViewById(R.id.main_inbox).setOnClickListener(v -> router.showDialog("INBOX_MESSAGES_LIST", "Profile"));
        findViewById(R.id.main_qr).setOnClickListener(v -> router.navigateTo("QR"));
        findViewById(R.id.main_top_up).setOnClickListener(v -> router.navigateTo("TOP_UP"));
        findViewById(R.id.main_history).setOnClickListener(v -> router.navigateTo("HISTORY"));
        findViewById(R.id.main_favorites).setOnClickListener(v -> router.navigateTo("FAVORITE_CATEGORIES"));
        // SPLIT_BILL, and SETTINGS further below, open activities through
        // MainNavigator.createActivityIntent rather than fragments.
        findViewById(R.id.main_split_bill).setOnClickListener(v -> router.navigateTo("SPLIT_BILL"));
        findViewById(R.id.main_more).setOnClickListener(v -> router.navigateTo("MORE"));
        findViewById(R.id.main_shop).setOnClickListener(v -> router.navigateTo("SHOP"));
        findViewById(R.id.main_my_account).setOnClickListener(v -> router.navigateTo("MY_ACCOUNT"));
        findViewById(R.id.main_downline).setOnClickListener(v -> router.navigateTo("REGISTER_DOWNLINE"));
        // SOCIAL_NETWORKS and CHAT_ON open dialogs through createDialog. CHAT_ON passes the post
        // text as its data.
        findViewById(R.id.main_social).setOnClickListener(v -> router.showDialog("SOCIAL_NETWORKS"));
        findViewById(R.id.main_chat_on).setOnClickListener(v ->
                router.showDialog("CHAT_ON", getString(R.string.social_top_up_post)));
        findViewById(R.id.main_settings).setOnClickListener(v -> router.navigateTo("SETTINGS"));
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // The navigator is attached here, once fragments are resumed, so fragment transactions can
        // run. Cicerone's NavigatorHolder buffers commands sent while no navigator is set and
        // replays them here.
        navigatorHolder.setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        // The navigator is removed before super.onPause, so no navigation runs while the activity
        // is going to the background.
        navigatorHolder.removeNavigator();
        super.onPause();
    }

    /**
     * A screen that handles the back key itself (a running flight search) gets it.
     */
    @Override
    public void onBackPressed() {
        // The fragment in containerId is the screen shown now.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.containerId);
        if (current instanceof OnBackPressedListener) {
            ((OnBackPressedListener) current).onBackPressed();
        } else {
            // Screens without their own handler get the default back behaviour.
            super.onBackPressed();
        }
    }
}
