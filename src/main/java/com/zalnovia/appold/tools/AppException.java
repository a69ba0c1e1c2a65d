package com.zalnovia.appold.tools;

/**
 * An error whose message is shown to the user.
 */
public class AppException extends Exception {
    public AppException(String message) {
        super(message);
    }
}
