/*
 * An immutable event carrying the answer to one question. The request id tells the receiver which
 * question it answers. The event also holds the yes or no choice and extra data, both as a Bundle
 * and as a Serializable.
 */
package com.zalnovia.appold.domain.event;

import android.os.Bundle;

import java.io.Serializable;

/**
 * The answer of a {@link com.zalnovia.appold.dialogs.ConfirmationDialog}, posted on EventBus.
 */
public class OnConfirmEvent {
    private final int requestId;
    private final boolean hasConfirmed;
    private final Bundle data;
    private final Serializable dataSerializable;

    public OnConfirmEvent(int requestId, boolean hasConfirmed, Bundle data, Serializable dataSerializable) {
        this.requestId = requestId;
        this.hasConfirmed = hasConfirmed;
        this.data = data;
        this.dataSerializable = dataSerializable;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * True when the user confirmed. The getter is named isHasConfirmed, after the field.
     */
    public boolean isHasConfirmed() {
        return hasConfirmed;
    }

    public Bundle getData() {
        return data;
    }

    public Serializable getDataSerializable() {
        return dataSerializable;
    }
}
