/*
 * Has one call, startUSSDSynchronization, which returns nothing, so callers can't observe the
 * outcome.
 */
package com.zalnovia.app.domain.ussd;

public interface USSDInteractor {
    void startUSSDSynchronization();
}
