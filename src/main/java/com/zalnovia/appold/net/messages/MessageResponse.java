package com.zalnovia.appold.net.messages;

import com.zalnovia.appold.domain.SuccessMessage;

/**
 * A plain message the server answers with.
 */
public class MessageResponse extends SuccessMessage {
}
