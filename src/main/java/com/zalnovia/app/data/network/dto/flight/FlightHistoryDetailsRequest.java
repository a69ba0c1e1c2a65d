package com.zalnovia.app.data.network.dto.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.app.data.network.dto.common.AuthRequest;

/**
 * HistoryBooking: asks for a paid booking by its transaction id.
 */
public class FlightHistoryDetailsRequest extends AuthRequest {
    @SerializedName("trx_id")
    private String trxId;

    @NonNull
    public FlightHistoryDetailsRequest setTrxId(String trxId) {
        this.trxId = trxId;
        return this;
    }
}
