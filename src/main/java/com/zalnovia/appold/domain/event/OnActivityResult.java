package com.zalnovia.appold.domain.event;

import android.content.Intent;

/**
 * An activity result handed from a screen to its presenter or over EventBus.
 */
public class OnActivityResult {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public OnActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
