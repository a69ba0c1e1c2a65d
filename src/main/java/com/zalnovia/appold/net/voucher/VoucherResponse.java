package com.zalnovia.appold.net.voucher;

import com.zalnovia.appold.net.base.BaseResponse;

/**
 * The answer to a redeemed voucher code: the message and the balance the code raised.
 */
public class VoucherResponse extends BaseResponse {
    private String message;
    private int newBalance;

    public String getMessage() {
        return message;
    }

    public int getNewBalance() {
        return newBalance;
    }

    void setResult(String message, int newBalance) {
        this.message = message;
        this.newBalance = newBalance;
    }
}
