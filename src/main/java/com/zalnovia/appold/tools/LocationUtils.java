/*
 * Picks the most recent cached location among the enabled providers, and returns null when coarse
 * location permission is missing or no provider has a fix.
 */
package com.zalnovia.appold.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.zalnovia.app.CApplication;

public final class LocationUtils {
    private LocationUtils() {
    }

    /** The newest last-known fix of any provider, or null without permission or fix. */
    @SuppressLint("MissingPermission")
    public static Location getLastKnownLocation() {
        CApplication app = CApplication.getApp();
        // Only coarse permission is checked; the @SuppressLint silences the lint warning that the
        // calls below need a permission.
        if (!app.getPermissionRepository().hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return null;
        }
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            // Only fix times are compared, so a newer network fix beats an older GPS fix whatever
            // their accuracy.
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
