package com.zalnovia.appold.domain.deposit;

/**
 * The answer to the "ku" number commands (no screen reads it).
 */
public class DepositId {
}
