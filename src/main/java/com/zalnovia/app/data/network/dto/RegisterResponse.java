package com.zalnovia.app.data.network.dto;

import com.zalnovia.appold.domain.SuccessMessage;

/**
 * One element of the answer to Register: whether the account was made and the message for the user.
 */
public class RegisterResponse extends SuccessMessage {
}
