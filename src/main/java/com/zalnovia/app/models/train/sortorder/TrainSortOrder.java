package com.zalnovia.app.models.train.sortorder;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSchedule;

import java.util.Comparator;

/**
 * How a train result list is ordered: {@link #BY_DEPARTURE} (the default) or {@link #BY_PRICE}
 * (lowest adult price first); equal keys fall back to the departure time.
 */
public class TrainSortOrder implements Comparator<TrainSchedule> {

    public static final int BY_DEPARTURE = 0;
    public static final int BY_PRICE = 1;

    private final int type;

    public TrainSortOrder(int type) {
        this.type = type == BY_PRICE ? BY_PRICE : BY_DEPARTURE;
    }

    public int getType() {
        return type;
    }

    @Override
    public int compare(@NonNull TrainSchedule a, @NonNull TrainSchedule b) {
        if (type == BY_PRICE) {
            int byPrice = Long.compare(a.getPriceAdult(), b.getPriceAdult());
            if (byPrice != 0) {
                return byPrice;
            }
        }
        int byDate = a.getDepartureDate().compareTo(b.getDepartureDate());
        return byDate != 0 ? byDate : a.getDepartureTime().compareTo(b.getDepartureTime());
    }
}
