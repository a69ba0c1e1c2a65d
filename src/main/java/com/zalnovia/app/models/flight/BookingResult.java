/*
 * Maps a booking JSON object through Gson field names to its ids, the total, the expiry text and
 * the booked legs.
 */
package com.zalnovia.app.models.flight;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A booking the server holds until it is paid: its ids, the amount and the flights booked.
 */
public class BookingResult {
    /**
     * The fields default to empty strings or an empty list, so a key missing from the JSON reads
     * as empty rather than null.
     */
    @SerializedName("trx_id")
    @NonNull
    private String trxId = "";
    @SerializedName("partner_trx_id")
    @NonNull
    private String partnerTrxId = "";
    @SerializedName("total")
    private long total;
    /**
     * The expiry is kept as the raw string, and nothing here parses it.
     */
    @SerializedName("expired_date")
    @NonNull
    private String expiredDate = "";
    @SerializedName("details")
    @NonNull
    private List<BookingResultDetails> details = new ArrayList<>();

    @NonNull
    public String getTrxId() {
        return trxId;
    }

    @NonNull
    public String getPartnerTrxId() {
        return partnerTrxId;
    }

    public long getTotal() {
        return total;
    }

    @NonNull
    public String getExpiredDate() {
        return expiredDate;
    }

    /**
     * Returns the list field itself, so changes a caller makes to it show in this result.
     */
    @NonNull
    public List<BookingResultDetails> getDetails() {
        return details;
    }
}
