package com.zalnovia.app.domain.common;

import android.support.annotation.StringRes;

/**
 * Counts what the user does, by the name of the event (a stat_... string).
 */
public interface AnalyticInteractor {
    void logEvent(@StringRes int eventName);
}
