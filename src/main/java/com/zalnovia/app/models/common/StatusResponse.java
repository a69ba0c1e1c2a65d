package com.zalnovia.app.models.common;

import com.google.gson.annotations.SerializedName;

/**
 * The server's message on a finished operation.
 */
public class StatusResponse {
    @SerializedName("message")
    private String message = "";

    public String getMessage() {
        return message;
    }
}
