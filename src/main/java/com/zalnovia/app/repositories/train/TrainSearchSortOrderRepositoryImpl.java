/*
 * Keeps the train sort order in a BehaviorProcessor that starts at BY_DEPARTURE, so subscribers
 * get the current order first and then each change; setSortOrder wraps the int type in a new
 * TrainSortOrder and emits it.
 */
package com.zalnovia.app.repositories.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.sortorder.TrainSortOrder;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrainSearchSortOrderRepositoryImpl implements TrainSearchSortOrderRepository {

    @NonNull
    private final FlowableProcessor<TrainSortOrder> processor =
            BehaviorProcessor.createDefault(new TrainSortOrder(TrainSortOrder.BY_DEPARTURE)).toSerialized();

    @Inject
    public TrainSearchSortOrderRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<TrainSortOrder> getSortOrder() {
        return processor;
    }

    @Override
    public void setSortOrder(int sortOrderType) {
        // A new object is made on each call, even when the type is unchanged.
        processor.onNext(new TrainSortOrder(sortOrderType));
    }
}
