/*
 * Serves the flight result screen: a filtered and sorted stream of the active result list, the
 * saved search parameters, and picking or dropping the outbound or return flight in the order.
 * getFlights pairs the latest sort comparator with getFilteredFlights, which re-queries the active
 * list whenever the saved filter changes. addFlightToOrder searches whichever list is active when
 * it is subscribed, while its outbound flag only picks the order slot, so activateResultList
 * decides which list the id is looked up in.
 */
package com.zalnovia.app.domain.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.repositories.flight.FlightOrderRepository;
import com.zalnovia.app.repositories.flight.SearchParametersRepository;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepository;
import com.zalnovia.app.repositories.flight.SearchSortOrderRepository;
import com.zalnovia.app.repositories.flight.filter.SearchFilterRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class SearchResultInteractorImpl implements SearchResultInteractor {

    @NonNull
    private final SearchParametersRepository searchParametersRepository;
    @NonNull
    private final SearchResultActiveRepository flightRepository;
    @NonNull
    private final SearchFilterRepository filterRepository;
    @NonNull
    private final SearchSortOrderRepository sortOrderRepository;
    @NonNull
    private final FlightOrderRepository orderRepository;

    @Inject
    public SearchResultInteractorImpl(@NonNull SearchParametersRepository searchParametersRepository,
                                      @NonNull SearchResultActiveRepository flightRepository,
                                      @NonNull SearchFilterRepository filterRepository,
                                      @NonNull SearchSortOrderRepository sortOrderRepository,
                                      @NonNull FlightOrderRepository orderRepository) {
        this.searchParametersRepository = searchParametersRepository;
        this.flightRepository = flightRepository;
        this.filterRepository = filterRepository;
        this.sortOrderRepository = sortOrderRepository;
        this.orderRepository = orderRepository;
    }

    @NonNull
    @Override
    public Flowable<List<FlightSchedule>> getFlights() {
        // Nothing is emitted until both the sort order and the filtered list have emitted once;
        // after that a change to either one re-runs the sort.
        return Flowable.combineLatest(sortOrderRepository.getSortOrder(),
                getFilteredFlights(),
                (flightSortOrder, flights) -> {
                    // Sorts the emitted list in place; when only the sort order changes,
                    // combineLatest hands over the last list again, so the same object is
                    // re-sorted and emitted.
                    Collections.sort(flights, flightSortOrder);
                    return flights;
                });
    }

    @NonNull
    @Override
    public Single<SearchParameters> getSearchParameters() {
        // Takes just the first parameters emitted; the Single fails if the stream completes
        // without emitting.
        return searchParametersRepository.getParams().firstOrError();
    }

    @NonNull
    @Override
    public Completable addFlightToOrder(@NonNull String flightId, boolean outbound) {
        // The result is only completion: if no flight carries the id, the order is left unchanged
        // and the Completable still completes.
        return flightRepository.getActiveFlights()
                .doOnSuccess(list -> addSelectedFlightToOrder(flightId, outbound, list))
                .ignoreElement();
    }

    @Override
    public void removeFlightFromOrder(boolean outbound) {
        if (outbound) {
            orderRepository.removeFlight();
        } else {
            orderRepository.removeReturnFlight();
        }
    }

    @Override
    public void activateResultList(boolean outbound) {
        // The flag is passed negated, so activateResultList(true) calls setActiveList(false).
        flightRepository.setActiveList(!outbound);
    }

    /**
     * Linear scan for the first schedule whose id equals flightId; later duplicates are ignored
     * and an unmatched id adds nothing.
     */
    private void addSelectedFlightToOrder(@NonNull String flightId, boolean outbound, @NonNull List<FlightSchedule> list) {
        for (FlightSchedule flightSchedule : list) {
            if (flightSchedule.getId().equals(flightId)) {
                if (outbound) {
                    orderRepository.addFlight(flightSchedule);
                    break;
                } else {
                    orderRepository.addReturnFlight(flightSchedule);
                    break;
                }
            }
        }
    }

    @NonNull
    private Flowable<List<FlightSchedule>> getFilteredFlights() {
        // Each filter emission starts a fresh lookup on the active list; switchMap drops a pending
        // lookup for an older filter, so only results for the latest filter reach downstream.
        return filterRepository.getFilter()
                .switchMap(flightFilter -> flightRepository.getActiveFilteredFlights(flightFilter).toFlowable());
    }
}
