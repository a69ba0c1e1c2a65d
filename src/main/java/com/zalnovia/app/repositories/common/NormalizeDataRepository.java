/*
 * Declares one call that maps a user id string to a login string.
 */
package com.zalnovia.app.repositories.common;

public interface NormalizeDataRepository {
    String normalizeLogin(String userId);
}
