/*
 * Handles the sort and filter state of the active search results. It can reset both, report
 * whether the current filter hides any active flight, and read or set the sort order type.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.sortorder.FlightSortOrder;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepository;
import com.zalnovia.app.repositories.flight.SearchSortOrderRepository;
import com.zalnovia.app.repositories.flight.filter.SearchFilterRepository;

import io.reactivex.Flowable;

import java.util.List;

import javax.inject.Inject;

public class SearchResultActionsInteractorImpl implements SearchResultActionsInteractor {

    @NonNull
    private final SearchResultActiveRepository activeRepository;
    @NonNull
    private final SearchFilterRepository filterRepository;
    @NonNull
    private final SearchSortOrderRepository sortOrderRepository;

    @Inject
    public SearchResultActionsInteractorImpl(@NonNull SearchResultActiveRepository
                                                     activeResultRepository,
                                             @NonNull SearchFilterRepository filterRepository,
                                             @NonNull SearchSortOrderRepository sortOrderRepository) {
        this.activeRepository = activeResultRepository;
        this.filterRepository = filterRepository;
        this.sortOrderRepository = sortOrderRepository;
    }

    @Override
    public void clearSortOrderAndFilter() {
        filterRepository.clearFilters();
        // Sort order type 0 is the reset value used here, together with clearing the filters.
        sortOrderRepository.setSortOrder(0);
    }

    @NonNull
    @Override
    public Flowable<Boolean> hasFilter() {
        // Compares the number of active flights with the number left after the current filter. The
        // result is true only when the two counts differ, for example 12 against 5. A filter that
        // removes nothing reports false.
        return Flowable.combineLatest(
                activeRepository.getActiveFlights().map(List::size).toFlowable(),
                filterRepository.getFilter()
                        .flatMapSingle(filter -> activeRepository.getActiveFilteredFlights(filter)
                                .map(List::size)),
                (size1, size2) -> !size1.equals(size2));
    }

    @NonNull
    @Override
    public Flowable<Integer> getCurrentSortOrder() {
        return sortOrderRepository.getSortOrder().map(FlightSortOrder::getType);
    }

    @Override
    public void updateCurrentSortOrder(int sortOrderType) {
        sortOrderRepository.setSortOrder(sortOrderType);
    }
}
