package com.zalnovia.app;

/**
 * App-wide settings. An interface, because the older requests implement it for TRUE and FALSE.
 */
public interface Constants {
    /** System property that points the app at another server (the tests' stand-in). */
    String BASE_URL_PROPERTY = "zalnovia.base.url";
    String DEFAULT_BASE_URL = "https://app.example/";

    /** The values of the server's yes/no form fields (such as debt). */
    String TRUE = "Y";
    String FALSE = "N";

    /** The server's base URL, ending with a slash. */
    static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }
}
