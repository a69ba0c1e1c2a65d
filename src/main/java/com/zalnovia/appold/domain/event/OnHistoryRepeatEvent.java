package com.zalnovia.appold.domain.event;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Asked from a history row's menu: open the screen that makes the transaction again. The history
 * screen shown takes it to the router.
 */
public class OnHistoryRepeatEvent {

    @NonNull
    private final String mScreenKey;
    @Nullable
    private final Object mData;

    public OnHistoryRepeatEvent(@NonNull String screenKey, @Nullable Object data) {
        mScreenKey = screenKey;
        mData = data;
    }

    @NonNull
    public String getScreenKey() {
        return mScreenKey;
    }

    @Nullable
    public Object getData() {
        return mData;
    }
}
