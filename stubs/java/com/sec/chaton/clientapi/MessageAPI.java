// Stand-in for Samsung's ChatON client API (com.sec.chaton.clientapi.MessageAPI), which no
// registry serves and whose service is gone. Every send answers "ChatON not available" (2), the
// code ChatOnDialog maps to its "install or update ChatON" message.
package com.sec.chaton.clientapi;

import android.content.Context;

public final class MessageAPI {

    /** ChatON is not installed or its version can't take the message. */
    private static final int RESULT_NOT_AVAILABLE = 2;

    private MessageAPI() {
    }

    public static int sendTextMessage(Context context, String message) {
        return RESULT_NOT_AVAILABLE;
    }

    public static int sendTextMessageWithURL(Context context, String message, String url) {
        return RESULT_NOT_AVAILABLE;
    }
}
