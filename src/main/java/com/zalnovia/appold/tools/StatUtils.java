package com.zalnovia.appold.tools;

import android.util.Log;

/**
 * Usage statistics of the screens: each event is written to the log.
 */
public final class StatUtils {

    private static final String LOG_TAG = "Stat";

    private StatUtils() {
    }

    public static void logEvent(String event) {
        Log.i(LOG_TAG, event);
    }
}
