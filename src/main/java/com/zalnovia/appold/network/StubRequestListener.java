package com.zalnovia.appold.network;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Listener of a request whose answer nobody waits for.
 */
public class StubRequestListener<T> implements RequestListener<T> {
    @Override
    public void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public void onRequestSuccess(T result) {
    }
}
