/*
 * Streams the chosen sort order for train results; setSortOrder takes an int type and publishes
 * it.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.sortorder.TrainSortOrder;

import io.reactivex.Flowable;

public interface TrainSearchSortOrderRepository {
    @NonNull
    Flowable<TrainSortOrder> getSortOrder();

    void setSortOrder(int sortOrderType);
}
