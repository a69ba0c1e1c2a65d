package com.zalnovia.appold.domain.smstransaction;

import com.zalnovia.appold.domain.SuccessMessage;

/**
 * The answer to registering a phone for SMS transactions.
 */
public class RegisterPhone extends SuccessMessage {
}
