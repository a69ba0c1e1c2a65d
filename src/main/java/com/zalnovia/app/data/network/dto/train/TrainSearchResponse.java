/*
 * Holds the train search answer: one list of outbound schedules and one of return schedules.
 */
package com.zalnovia.app.data.network.dto.train;

import android.support.annotation.Nullable;

import com.zalnovia.app.models.train.TrainSchedule;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * TrainSchedule's answer: the outbound trains and, for a round trip, the return trains.
 */
public class TrainSearchResponse {

    @SerializedName("departures")
    @Nullable
    private List<TrainSchedule> departures;

    @SerializedName("returns")
    @Nullable
    private List<TrainSchedule> returns;

    /**
     * Either getter returns null when its key was absent, since neither field has a default;
     * callers check before iterating.
     */
    @Nullable
    public List<TrainSchedule> getDepartures() {
        return departures;
    }

    @Nullable
    public List<TrainSchedule> getReturns() {
        return returns;
    }
}
