/*
 * Request body for paying a booking the server already holds. The transaction ids and amount set
 * here are serialized together with the fields of AuthRequest, and each setter returns this for
 * chaining.
 */
package com.zalnovia.app.data.network.dto.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.app.data.network.dto.common.AuthRequest;

/**
 * FlightConfirmBooking: pays a booking the server holds.
 */
public class FlightConfirmationRequest extends AuthRequest {
    @SerializedName("trx_id")
    private String trxId;
    @SerializedName("partner_trx_id")
    private String partnerTrxId;
    /**
     * A string, so the caller formats the amount; nothing here checks it.
     */
    @SerializedName("amount")
    private String amount;

    @NonNull
    public FlightConfirmationRequest setTrxId(String trxId) {
        this.trxId = trxId;
        return this;
    }

    @NonNull
    public FlightConfirmationRequest setPartnerTrxId(String partnerTrxId) {
        this.partnerTrxId = partnerTrxId;
        return this;
    }

    @NonNull
    public FlightConfirmationRequest setAmount(String amount) {
        this.amount = amount;
        return this;
    }
}
