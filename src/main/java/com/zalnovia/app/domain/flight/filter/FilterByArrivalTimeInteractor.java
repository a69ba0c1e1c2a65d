/*
 * Declares the arrival-time filter: a stream of its value, and an update that passes a callback to
 * change it.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByArrivalTime;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;

public interface FilterByArrivalTimeInteractor {
    @NonNull
    Flowable<FilterByArrivalTime> getFilterValue();

    void updateFilter(@NonNull Callback<FilterByArrivalTime> callback);
}
