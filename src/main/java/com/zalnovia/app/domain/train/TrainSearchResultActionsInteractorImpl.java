/*
 * Backs the sort and filter controls for train search results. Filter state lives in the filter
 * repository and sort order in the sort order repository. hasFilter reads the active list through
 * the active results repository and compares its size with its size under the current filter.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.sortorder.TrainSortOrder;
import com.zalnovia.app.repositories.train.TrainSearchResultActiveRepository;
import com.zalnovia.app.repositories.train.TrainSearchSortOrderRepository;
import com.zalnovia.app.repositories.train.filter.TrainSearchFilterRepository;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class TrainSearchResultActionsInteractorImpl implements TrainSearchResultActionsInteractor {
    @NonNull
    private final TrainSearchResultActiveRepository activeRepository;
    @NonNull
    private final TrainSearchFilterRepository filterRepository;
    @NonNull
    private final TrainSearchSortOrderRepository sortOrderRepository;

    @Inject
    public TrainSearchResultActionsInteractorImpl(@NonNull final TrainSearchResultActiveRepository activeRepository,
                                                  @NonNull final TrainSearchFilterRepository filterRepository,
                                                  @NonNull final TrainSearchSortOrderRepository sortOrderRepository) {
        this.activeRepository = activeRepository;
        this.filterRepository = filterRepository;
        this.sortOrderRepository = sortOrderRepository;
    }

    @Override
    public void clearSortOrderAndFilter() {
        // Resets both controls together; sort order type 0 is written directly rather than through
        // updateCurrentSortOrder.
        filterRepository.clearFilters();
        sortOrderRepository.setSortOrder(0);
    }

    @NonNull
    @Override
    public Flowable<Boolean> hasFilter() {
        // Backed by a Single, so the unfiltered count is read once per subscription and not
        // refreshed later.
        Flowable<Integer> countTrains = activeRepository.getActiveTrains()
                .map(List::size).toFlowable();

        // Recounted for each filter emission against the active list. combineLatest emits only
        // once both counts exist, and equals compares the boxed Integers by value. Example: 10
        // trains with 7 left after filtering gives true, while 10 and 10 gives false.
        Flowable<Integer> countFilteredTrains = filterRepository.getFilter()
                .flatMapSingle(filter -> activeRepository.getActiveFilteredTrains(filter).map(List::size));

        // a filter is active when it hides at least one train
        return Flowable.combineLatest(countTrains, countFilteredTrains, (a, b) -> !a.equals(b));
    }

    @NonNull
    @Override
    public Flowable<Integer> getCurrentSortOrder() {
        // Exposes only the int type of each sort order the repository emits.
        return sortOrderRepository.getSortOrder().map(TrainSortOrder::getType);
    }

    @Override
    public void updateCurrentSortOrder(int sortOrderType) {
        // Stores the raw type; the sort order stream that getTrains and getCurrentSortOrder read
        // is where the change shows up.
        sortOrderRepository.setSortOrder(sortOrderType);
    }
}
