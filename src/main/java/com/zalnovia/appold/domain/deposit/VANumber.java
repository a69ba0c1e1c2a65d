package com.zalnovia.appold.domain.deposit;

/**
 * The answer to the virtual-account number commands (no screen reads it).
 */
public class VANumber {
}
