package com.zalnovia.app;

/**
 * App-wide settings.
 */
public final class Constants {
    /** System property that points the app at another server (the tests' stand-in). */
    public static final String BASE_URL_PROPERTY = "zalnovia.base.url";
    private static final String DEFAULT_BASE_URL = "https://app.example/";

    private Constants() {
    }

    /** The server's base URL, ending with a slash. */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }
}
