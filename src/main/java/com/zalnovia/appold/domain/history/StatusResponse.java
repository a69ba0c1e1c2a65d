/*
 * Holds the server's reply about one transaction as Gson reads it: its id, status text and serial
 * number. Each is null when its key is absent.
 */
package com.zalnovia.appold.domain.history;

import com.google.gson.annotations.SerializedName;

/**
 * The server's status of one transaction (command Status).
 */
public class StatusResponse {

    @SerializedName("trx_id")
    private String trxId;
    @SerializedName("status")
    private String status;
    @SerializedName("serial_number")
    private String serialNumber;

    public String getTrxId() {
        return trxId;
    }

    /**
     * The raw text. TransactionStatus.parseStatus turns it into a code, and any word it does not
     * know gives UNKNOWN.
     */
    public String getStatus() {
        return status;
    }

    public String getSerialNumber() {
        return serialNumber;
    }
}
