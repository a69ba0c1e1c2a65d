/*
 * Hosts the details screen of one paid booking in a single container, and takes router navigation
 * commands while it is resumed. The transaction id comes in the launch intent built by makeIntent
 * and is handed to HistoryDetailsFragment when the activity first starts.
 */
package com.zalnovia.app.presentation.view.flight.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.utils.cicirone.CAppNavigator;
import com.zalnovia.appold.screens.GeneralActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import ru.terrakok.cicerone.NavigatorHolder;

/**
 * The details of a paid flight booking, opened from the history by its partner transaction id.
 */
public class HistoryFlightDetailsActivity extends GeneralActivity {

    /**
     * Intent extra key for the transaction id; makeIntent writes it and onCreate reads it back.
     */
    private static final String EXTRA_TRX_ID = "EXTRA_TRX_ID";

    // Inject
    @Inject
    NavigatorHolder navigatorHolder;

    /**
     * Bound to this activity and its container at construction, but given to the holder only from
     * onResumeFragments to onPause.
     */
    private final CAppNavigator navigator = new CAppNavigator(this, R.id.containerId);

    @NonNull
    public static Intent makeIntent(@NonNull Context context, @NonNull String trxId) {
        return new Intent(context, HistoryFlightDetailsActivity.class).putExtra(EXTRA_TRX_ID, trxId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected before super.onCreate, so the holder is set before fragments restored there can
        // run.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setTitle(R.string.flight_history_title);
        setContentView(R.layout.activity_container);
        // On re-creation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerId, HistoryDetailsFragment.getInstance(getIntent().getStringExtra(EXTRA_TRX_ID)))
                    .commit();
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Set after the fragments have resumed, so commands they send go through a live navigator.
        navigatorHolder.setNavigator(navigator);
    }

    @Override
    protected void onPause() {
        // Removed on pause, so no navigation runs against a paused activity.
        navigatorHolder.removeNavigator();
        super.onPause();
    }
}
