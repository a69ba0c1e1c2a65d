/*
 * Backs the price filter: edits go through the base class with the adult count added, and
 * getMinMaxValues reports the lowest and highest per-adult price over the active result list. Both
 * paths read the adult count from the first emission of the search parameters, blocking the
 * calling thread until one arrives.
 */
package com.zalnovia.app.domain.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.filter.FilterByPrice;
import com.zalnovia.app.models.flight.filter.MinMaxValues;
import com.zalnovia.app.repositories.flight.SearchParametersRepository;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepository;
import com.zalnovia.app.repositories.flight.filter.FilterPriceRepository;
import com.zalnovia.app.utils.Callback;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class FilterByPriceInteractor extends AbstractFilterInteractor<FilterByPrice> {

    @NonNull
    private final FilterPriceRepository repository;
    @NonNull
    private final SearchResultActiveRepository activeRepository;
    @NonNull
    private final SearchParametersRepository searchParameters;

    @Inject
    public FilterByPriceInteractor(@NonNull FilterPriceRepository repository,
                                   @NonNull SearchResultActiveRepository activeRepository,
                                   @NonNull SearchParametersRepository searchParameters) {
        super(repository);
        this.repository = repository;
        this.activeRepository = activeRepository;
        this.searchParameters = searchParameters;
    }

    @NonNull
    @Override
    public Flowable<FilterByPrice> getFilterValue() {
        return repository.getFilter();
    }

    /** The bounds set are one adult's fare, as the result rows show it. */
    @Override
    public void updateFilter(@NonNull Callback<FilterByPrice> callback) {
        int adults = searchParameters.getParams().blockingFirst().getAdultsCount();
        super.updateFilter(filter -> {
            callback.call(filter);
            // Set after the caller's callback runs, so any adult count the callback writes is
            // replaced by the one from the search parameters.
            filter.setAdults(adults);
        });
    }

    @NonNull
    public Single<MinMaxValues> getMinMaxValues() {
        return activeRepository.getActiveFlights().map(this::getMinMaxValues);
    }

    @NonNull
    private MinMaxValues getMinMaxValues(@NonNull List<FlightSchedule> list) {
        // With no flights the range is 0 to 0 and the search parameters are not read.
        if (list.isEmpty()) {
            return new MinMaxValues(0, 0);
        } else {
            // Read inside map, so the blocking read happens on whatever thread runs the Single.
            int adults = searchParameters.getParams().blockingFirst().getAdultsCount();
            // Integer division truncates: a getPriceAdult of 30001 with 2 adults counts as 15000.
            long min = list.get(0).getPriceAdult() / adults;
            long max = list.get(0).getPriceAdult() / adults;
            for (FlightSchedule flightSchedule : list) {
                min = Math.min(min, flightSchedule.getPriceAdult() / adults);
                max = Math.max(max, flightSchedule.getPriceAdult() / adults);
            }
            return new MinMaxValues(min, max);
        }
    }

}
