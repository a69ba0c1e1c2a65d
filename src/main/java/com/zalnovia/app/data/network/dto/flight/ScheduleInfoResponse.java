package com.zalnovia.app.data.network.dto.flight;

import com.google.gson.annotations.SerializedName;
import com.zalnovia.app.models.flight.FlightSchedule;

/**
 * The answer to FlightScheduleDetail: one schedule with its legs.
 */
public class ScheduleInfoResponse {
    @SerializedName("schedule")
    private FlightSchedule schedule;

    public FlightSchedule getSchedule() {
        return schedule;
    }
}
