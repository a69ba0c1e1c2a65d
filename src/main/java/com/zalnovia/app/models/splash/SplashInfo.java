/*
 * Immutable result of the splash checks: two flags and an ad URL, each set once in the
 * constructor.
 */
package com.zalnovia.app.models.splash;

/**
 * What the splash decides the next screens from.
 */
public class SplashInfo {
    private final boolean userAuthorized;
    private final boolean manualShown;
    /**
     * Stored as passed, with no null check.
     */
    private final String adUrl;

    public SplashInfo(boolean userAuthorized, boolean manualShown, String adUrl) {
        this.userAuthorized = userAuthorized;
        this.manualShown = manualShown;
        this.adUrl = adUrl;
    }

    public boolean isUserAuthorized() {
        return userAuthorized;
    }

    public boolean isManualShown() {
        return manualShown;
    }

    public String getAdUrl() {
        return adUrl;
    }
}
