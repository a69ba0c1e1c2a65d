package com.zalnovia.appold.net.paypal;

/**
 * A PayPal payment's status and the user's balance after it, as the status page answers
 * (STATUS:BALANCE); the balance is null when unknown.
 */
public class CheckPaymentStatusResponse {
    private String status;
    private Integer balance;

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public Integer getBalance() {
        return balance;
    }
}
