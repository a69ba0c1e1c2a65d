package com.zalnovia.appold.domain.jabber;

import com.zalnovia.appold.domain.SuccessMessage;

/**
 * The answer to registering an agent SIM for Chip RS transactions.
 */
public class JBRegResponse extends SuccessMessage {
}
