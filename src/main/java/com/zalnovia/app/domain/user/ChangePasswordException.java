package com.zalnovia.app.domain.user;

/**
 * The server wants the user to choose a new password before going on.
 */
public class ChangePasswordException extends Exception {
}
