package com.zalnovia.app.domain.flight;

/**
 * Search parameters refused before the search; the message is shown to the user.
 */
public class WrongSearchParamsException extends Exception {
    public WrongSearchParamsException(String message) {
        super(message);
    }
}
