package com.zalnovia.appold.domain.user;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.appold.domain.NewBalanceMessage;

/**
 * The answer to a cash-out: the new balance and the transaction id.
 */
public class RefundResponse extends NewBalanceMessage {
    @SerializedName("trx_id")
    private String trxId;

    public String getTrxId() {
        return trxId;
    }
}
