package com.ixvilin.library;

/**
 * The answers of {@link IxviLinLib}'s calls, on the main thread. Status 0 means success.
 */
public interface IxviLinListener {
    /** A registered card: rsid is the session, rsa the packed card, flag the card hash. */
    void registercb(int status, String message, String rsid, String rsa, String flag, String ket);

    /** A finished payment: xml is the bank's result, rsid the customer id paid for. */
    void paymentcb(int status, String message, String xml, String rsid);
}
