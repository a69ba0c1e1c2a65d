/*
 * Asks ContextCompat about each permission against the injected Context.
 */
package com.zalnovia.app.repositories.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import javax.inject.Inject;

public class PermissionRepositoryImpl implements PermissionRepository {
    @NonNull
    private final Context context;

    @Inject
    public PermissionRepositoryImpl(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public boolean hasPermission(String... permissions) {
        // Stops at the first permission not granted. An empty list has none to check, so it
        // returns true.
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isPermissionDenied(String permission) {
        // Any result other than PERMISSION_GRANTED counts as denied.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }
}
