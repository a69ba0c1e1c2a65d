package com.zalnovia.app.domain.user;

/**
 * The account's password must be changed before the user can go on.
 */
public class ChangePasswordException extends Exception {
}
