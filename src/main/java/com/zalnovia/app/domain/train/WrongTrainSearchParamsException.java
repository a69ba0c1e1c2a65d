package com.zalnovia.app.domain.train;

/**
 * The search form can't be searched; the message says why.
 */
public class WrongTrainSearchParamsException extends Exception {
    public WrongTrainSearchParamsException(String message) {
        super(message);
    }
}
