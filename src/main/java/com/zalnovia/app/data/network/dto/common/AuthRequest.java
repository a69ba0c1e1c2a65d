/*
 * Gson request body whose fluent setters return this, so a request is built in one chain;
 * subclasses such as FlightBookingRequest add their fields to the same JSON object. An unset field
 * stays null, and Gson leaves null fields out unless the Gson in use has serializeNulls set.
 */
package com.zalnovia.app.data.network.dto.common;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON request body carrying the command and the signed login.
 */
public class AuthRequest {
    @SerializedName("command")
    private String command;
    @SerializedName("username")
    private String userName;
    @SerializedName("time")
    private String time;
    @SerializedName("signature")
    private String signature;

    /**
     * These setters return AuthRequest, so when chaining on a subclass its own setters must come
     * first.
     */
    public AuthRequest setCommand(String command) {
        this.command = command;
        return this;
    }

    public AuthRequest setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    public AuthRequest setTime(String time) {
        this.time = time;
        return this;
    }

    public AuthRequest setSignature(String signature) {
        this.signature = signature;
        return this;
    }
}
