/*
 * Declares the departure-time filter: a stream of its value, and an update that passes a callback
 * to change it.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.filter.FilterByDepartureTime;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;

public interface FilterByDepartureTimeInteractor {
    @NonNull
    Flowable<FilterByDepartureTime> getFilterValue();

    void updateFilter(@NonNull Callback<FilterByDepartureTime> callback);
}
