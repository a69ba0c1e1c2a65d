/*
 * Takes a user's id, name and email through setUserInfo.
 */
package com.zalnovia.app.repositories.common;

public interface CrashlyticsRepository {
    void setUserInfo(String id, String name, String email);
}
