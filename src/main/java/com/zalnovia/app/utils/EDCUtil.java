package com.zalnovia.app.utils;

import android.os.Build;

/**
 * The EDC (card payment terminal) the app may run on. Only an EDC terminal takes e-money cards.
 */
public final class EDCUtil {

    /** The maker of the EDC terminals the app supports. */
    private static final String EDC_MANUFACTURER = "EDC";

    private EDCUtil() {
    }

    /** Whether this device is an EDC terminal; a phone is not. */
    public static boolean isEdc() {
        return EDC_MANUFACTURER.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
