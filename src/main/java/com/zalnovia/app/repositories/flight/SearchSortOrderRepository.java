/*
 * Emits the current sort order as a Flowable and sets it from an int type.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.sortorder.FlightSortOrder;

import io.reactivex.Flowable;

public interface SearchSortOrderRepository {
    @NonNull
    Flowable<FlightSortOrder> getSortOrder();

    void setSortOrder(int sortOrderType);
}
