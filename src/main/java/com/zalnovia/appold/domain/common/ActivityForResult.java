package com.zalnovia.appold.domain.common;

import android.content.Intent;
import android.support.annotation.NonNull;

/**
 * A screen to start for a result, with the request code its result comes back under.
 */
public class ActivityForResult {

    @NonNull
    private final Intent mIntent;
    private final int mRequestId;

    public ActivityForResult(@NonNull Intent intent, int requestId) {
        mIntent = intent;
        mRequestId = requestId;
    }

    @NonNull
    public Intent getIntent() {
        return mIntent;
    }

    public int getRequestId() {
        return mRequestId;
    }
}
