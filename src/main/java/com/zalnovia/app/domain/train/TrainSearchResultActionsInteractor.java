/*
 * Controls the sorting and filtering of train results: observe whether a filter is set and what
 * the sort order is, set the order, or clear both.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import io.reactivex.Flowable;

public interface TrainSearchResultActionsInteractor {
    void clearSortOrderAndFilter();

    @NonNull
    Flowable<Boolean> hasFilter();

    @NonNull
    Flowable<Integer> getCurrentSortOrder();

    void updateCurrentSortOrder(int sortOrderType);
}
