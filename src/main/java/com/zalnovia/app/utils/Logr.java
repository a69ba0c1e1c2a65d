/*
 * Logs a throwable at error level under one fixed tag, with its message and stack trace.
 */
package com.zalnovia.app.utils;

import android.util.Log;

public final class Logr {
    private static final String TAG = "Zalnovia";

    private Logr() {
    }

    public static void e(Throwable throwable) {
        Log.e(TAG, throwable.getMessage(), throwable);
    }
}
