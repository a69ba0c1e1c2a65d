package com.zalnovia.app.repositories.common;

import android.util.Log;

import javax.inject.Inject;

/**
 * Plain stand-in for the crash-reporting service, which isn't part of this build: the user whom
 * reports would name is written to the log.
 */
public class CrashlyticsRepositoryImpl implements CrashlyticsRepository {
    @Inject
    public CrashlyticsRepositoryImpl() {
    }

    @Override
    public void setUserInfo(String id, String name, String email) {
        Log.i("Crashlytics", "user " + id + " " + name + " " + email);
    }
}
