package com.zalnovia.app.data.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a registration: the new account's user name.
 */
public class RegisterResponse {
    @SerializedName("username")
    private String userName;

    public String getUserName() {
        return userName;
    }
}
