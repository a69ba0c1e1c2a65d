package com.zalnovia.app.presentation.presenter.train.order;

/**
 * The order or a passenger is not complete; the message says what is missing.
 */
public class WrongTrainParameterException extends Exception {
    public WrongTrainParameterException(String message) {
        super(message);
    }
}
