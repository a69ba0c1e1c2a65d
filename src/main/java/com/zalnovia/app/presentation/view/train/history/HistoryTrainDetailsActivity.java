/*
 * Hosts the details screen for one past train booking. makeIntent packs the partner transaction id
 * into the intent, and onCreate unpacks it into a HistoryTrainDetailsFragment placed in the
 * container. The Cicerone navigator is bound to that same container only between onResume and
 * onPause.
 */
package com.zalnovia.app.presentation.view.train.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.utils.cicirone.CAppNavigator;
import com.zalnovia.appold.screens.GeneralActivity;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import ru.terrakok.cicerone.NavigatorHolder;

/**
 * Details of a past train booking, opened from the history list's menu.
 */
public class HistoryTrainDetailsActivity extends GeneralActivity {

    /**
     * Key shared by makeIntent and onCreate, so the id reaches the fragment.
     */
    private static final String EXTRA_PARTNER_TRX_ID = "EXTRA_PARTNER_TRX_ID";

    @Inject
    NavigatorHolder navigatorHolder;

    @NonNull
    public static Intent makeIntent(@NonNull Context context, @NonNull String partnerTrxId) {
        return new Intent(context, HistoryTrainDetailsActivity.class)
                .putExtra(EXTRA_PARTNER_TRX_ID, partnerTrxId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate, as dagger.android requires, so navigatorHolder is set
        // before the base activity runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        setTitle(R.string.train_history_details_title);
        // On recreation the fragment manager restores the earlier fragment, and replacing it again
        // would throw away its restored state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.containerId, HistoryTrainDetailsFragment.getInstance(
                            getIntent().getStringExtra(EXTRA_PARTNER_TRX_ID)))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh navigator is set on each resume; Cicerone holds commands issued while paused
        // until a navigator is set again.
        navigatorHolder.setNavigator(new CAppNavigator(this, R.id.containerId));
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause so no navigation runs against a paused activity.
        navigatorHolder.removeNavigator();
        super.onPause();
    }
}
