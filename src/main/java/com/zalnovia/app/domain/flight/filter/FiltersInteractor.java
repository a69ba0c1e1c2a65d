/*
 * Declares filter screen control: set up, reset and save the filters, and observe the result
 * count.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import io.reactivex.Flowable;

public interface FiltersInteractor {
    void initializeFilters();

    void makeResetFilters();

    void saveFilters();

    @NonNull
    Flowable<Integer> getResultCount();
}
