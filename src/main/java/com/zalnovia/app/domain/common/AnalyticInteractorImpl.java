package com.zalnovia.app.domain.common;

import android.support.annotation.NonNull;
import android.util.Log;

import javax.inject.Inject;

/**
 * Stand-in for the app's analytics service, which can't be had here: the event goes to the log.
 */
public class AnalyticInteractorImpl implements AnalyticInteractor {
    private static final String TAG = "Analytics";

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public AnalyticInteractorImpl(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @Override
    public void logEvent(int eventName) {
        Log.i(TAG, resources.getString(eventName));
    }
}
