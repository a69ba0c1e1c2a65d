/*
 * Publishes the current train filter predicate through a BehaviorProcessor that starts with
 * NO_FILTER, so a subscriber gets a filter at once; clearFilters emits NO_FILTER again.
 */
package com.zalnovia.app.repositories.train.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.train.TrainSchedule;

import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The train result filter; cleared it lets every train through.
 */
@Singleton
public class TrainSearchFilterRepositoryImpl implements TrainSearchFilterRepository {

    /**
     * One shared instance serves both as the starting value and as the cleared value.
     */
    private static final FilterPredicate<TrainSchedule> NO_FILTER = new NoFilter();

    /**
     * toSerialized lets onNext be called from several threads.
     */
    @NonNull
    private final FlowableProcessor<FilterPredicate<TrainSchedule>> processor =
            BehaviorProcessor.createDefault(NO_FILTER).toSerialized();

    @Inject
    public TrainSearchFilterRepositoryImpl() {
    }

    @NonNull
    @Override
    public Flowable<FilterPredicate<TrainSchedule>> getFilter() {
        return processor;
    }

    @Override
    public void clearFilters() {
        processor.onNext(NO_FILTER);
    }

    private static class NoFilter implements FilterPredicate<TrainSchedule> {
        @Override
        public boolean apply(@NonNull TrainSchedule value) {
            return true;
        }

        @NonNull
        @Override
        public FilterPredicate<TrainSchedule> clone() {
            // Returning itself is enough because NoFilter holds no state, so a copy would behave
            // the same.
            return this;
        }
    }
}
