package com.zalnovia.appold.domain.event;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Posted on EventBus when a Chip RS PIN has been set up, with the data the set-up was started
 * with (the top-up waiting for the PIN, if any).
 */
public class OnChipRsPinSetUpEvent {

    @Nullable
    private final Bundle params;

    public OnChipRsPinSetUpEvent(@Nullable Bundle params) {
        this.params = params;
    }

    @Nullable
    public Bundle getParams() {
        return params;
    }
}
