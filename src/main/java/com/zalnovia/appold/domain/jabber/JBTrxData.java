package com.zalnovia.appold.domain.jabber;

import com.zalnovia.appold.domain.SuccessMessage;

/**
 * The agent SIM's Chip RS prices, as read or after an update.
 */
public class JBTrxData extends SuccessMessage {
}
