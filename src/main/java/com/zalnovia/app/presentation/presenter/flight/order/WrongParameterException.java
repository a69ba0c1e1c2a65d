package com.zalnovia.app.presentation.presenter.flight.order;

/**
 * An order or passenger field refused; the message is shown to the user.
 */
public class WrongParameterException extends Exception {
    public WrongParameterException(String message) {
        super(message);
    }
}
