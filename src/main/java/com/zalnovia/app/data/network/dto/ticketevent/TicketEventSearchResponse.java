/*
 * Wraps the event catalogue answer, whose list arrives under the key data.
 */
package com.zalnovia.app.data.network.dto.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * LoketSchedule's answer: the events of the catalogue.
 */
public class TicketEventSearchResponse {

    @SerializedName("data")
    private List<TicketEventDetail> data;

    @NonNull
    public List<TicketEventDetail> getData() {
        // A missing or null data key yields a fresh empty list, so callers need no null check.
        return data == null ? new ArrayList<>() : data;
    }
}
