package com.zalnovia.app.presentation.presenter.ticketevent.order;

/**
 * The ticket order is not complete; the message says what is missing.
 */
public class WrongTicketEventParameterException extends Exception {
    public WrongTicketEventParameterException(String message) {
        super(message);
    }
}
