package com.zalnovia.app.data.network.util;

import java.io.IOException;

/**
 * The server refused a request: its error code and the message it gives for the user.
 */
public class ServerException extends IOException {
    private final String code;

    public ServerException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
