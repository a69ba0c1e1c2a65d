package com.zalnovia.appold.domain.topup;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.appold.domain.NewBalanceMessage;

/**
 * The answer to a top-up: the transaction id and the balance after it.
 */
public class TopUpResponse extends NewBalanceMessage {
    @SerializedName("trx_id")
    private String trxId;
    @SerializedName("serial_number")
    private String serialNumber;

    public String getTrxId() {
        return trxId;
    }

    /** The voucher or serial number the operator gave, if any. */
    public String getSerialNumber() {
        return serialNumber;
    }
}
