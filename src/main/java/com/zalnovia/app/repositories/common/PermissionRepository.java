/*
 * Checks whether runtime permissions are granted to the app.
 */
package com.zalnovia.app.repositories.common;

public interface PermissionRepository {
    boolean hasPermission(String... permissions);

    boolean isPermissionDenied(String permission);
}
