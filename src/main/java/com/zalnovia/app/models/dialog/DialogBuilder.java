/*
 * Collects what a dialog shows through chained setters, each of which returns the same builder.
 * The getters read back the title, the message, the request id and the data.
 */
package com.zalnovia.app.models.dialog;

import java.io.Serializable;

/**
 * What {@link com.zalnovia.app.utils.cicirone.CRouter#showDialog(DialogBuilder)} shows: an alert,
 * or a confirmation when a request id is set.
 */
public class DialogBuilder {
    private int dialogType;
    private String title;
    private String message;
    /**
     * requestId starts at 0, and title, message and requestData start as null until their setters
     * run.
     */
    private int requestId;
    /**
     * Any payload stored here must implement Serializable.
     */
    private Serializable requestData;

    /**
     * Each setter keeps the last value given, so calling one twice overwrites the earlier value.
     */
    public DialogBuilder setDialogType(int dialogType) {
        this.dialogType = dialogType;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    public DialogBuilder setRequestData(Serializable requestData) {
        this.requestData = requestData;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public int getRequestId() {
        return requestId;
    }

    public Serializable getRequestData() {
        return requestData;
    }
}
