package com.zalnovia.appold.domain;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a command: whether it was done and the message for the user.
 */
public class SuccessMessage {
    @SerializedName("success")
    private boolean success;
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
