package com.zalnovia.appold.domain.billing;

import com.zalnovia.appold.domain.SuccessMessage;

/**
 * The answer to checking a bill: whether it can be paid, and the server's message about it.
 */
public class BillingCheckResult extends SuccessMessage {
}
