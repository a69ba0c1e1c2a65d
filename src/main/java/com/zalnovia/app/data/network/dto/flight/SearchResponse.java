package com.zalnovia.app.data.network.dto.flight;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.app.models.flight.FlightSchedule;

import java.util.List;

/**
 * The answer to FlightSchedule: the outbound schedules and, for a round trip, the return ones.
 */
public class SearchResponse {
    @SerializedName("departures")
    @Nullable
    private List<FlightSchedule> departures;
    @SerializedName("returns")
    @Nullable
    private List<FlightSchedule> returns;

    @Nullable
    public List<FlightSchedule> getDepartures() {
        return departures;
    }

    @Nullable
    public List<FlightSchedule> getReturns() {
        return returns;
    }
}
