/*
 * Keeps the sort order in a BehaviorProcessor that starts at lowest price. Each subscriber gets
 * the current order first, and only the latest one if it falls behind.
 */
package com.zalnovia.app.repositories.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.sortorder.FlightSortOrder;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SearchSortOrderRepositoryImpl implements SearchSortOrderRepository {
    @NonNull
    private final BehaviorProcessor<FlightSortOrder> sortOrder =
            BehaviorProcessor.createDefault(FlightSortOrder.of(FlightSortOrder.LOWEST_PRICE));

    @Inject
    public SearchSortOrderRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<FlightSortOrder> getSortOrder() {
        return sortOrder.onBackpressureLatest();
    }

    @Override
    public synchronized void setSortOrder(int sortOrderType) {
        // FlightSortOrder.of turns the int into an order, which is then emitted.
        sortOrder.onNext(FlightSortOrder.of(sortOrderType));
    }
}
