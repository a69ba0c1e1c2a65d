/*
 * Declares result sorting and filtering actions: observe the sort order and whether a filter is
 * set, set the order, or clear both.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import io.reactivex.Flowable;

public interface SearchResultActionsInteractor {
    void clearSortOrderAndFilter();

    @NonNull
    Flowable<Boolean> hasFilter();

    @NonNull
    Flowable<Integer> getCurrentSortOrder();

    void updateCurrentSortOrder(int sortOrderType);
}
