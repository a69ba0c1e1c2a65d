package com.zalnovia.appold.domain.transfer;

/**
 * The outcome of a balance transfer: the local transaction id of its history entry.
 */
public class TransferResponse {
    private final String trxId;

    public TransferResponse(String trxId) {
        this.trxId = trxId;
    }

    public String getTrxId() {
        return trxId;
    }
}
