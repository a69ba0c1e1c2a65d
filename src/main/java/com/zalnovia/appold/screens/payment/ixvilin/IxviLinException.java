package com.zalnovia.appold.screens.payment.ixvilin;

/**
 * A card registration or payment the library refused or did not answer in time.
 */
public class IxviLinException extends Exception {
    private final int status;

    public IxviLinException(String message) {
        this(-1, message);
    }

    public IxviLinException(int status, String message) {
        super(message);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
