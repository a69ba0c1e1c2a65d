/*
 * Runs a train search from the stored search parameters and reports whether usable trains came
 * back. search takes the current parameters once and validates them in checkParams before calling
 * the network. On success it clears the previous result and filters, stores the new result and
 * creates a fresh order from the parameters. The Boolean from isTrainsAvailable says whether every
 * required direction has trains. A validation failure surfaces as a
 * WrongTrainSearchParamsException carrying a message read from the resource repository.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.models.train.SearchTrainResult;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.repositories.common.ResourceRepository;
import com.zalnovia.app.repositories.train.NetworkTrainRepository;
import com.zalnovia.app.repositories.train.SearchTrainRepository;
import com.zalnovia.app.repositories.train.TrainOrderRepository;
import com.zalnovia.app.repositories.train.TrainSearchParametersRepository;
import com.zalnovia.app.repositories.train.filter.TrainSearchFilterRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class SearchTrainsInteractorImpl implements SearchTrainsInteractor {
    /**
     * Milliseconds in 24 hours: 60*60*24*1000 = 86,400,000, which fits in int arithmetic before
     * widening to long. checkParams uses it to allow an origin date up to one day in the past.
     */
    private static final long ONE_DAY = 60*60*24*1000;

    @NonNull
    private final TrainSearchParametersRepository parametersRepository;
    @NonNull
    private final NetworkTrainRepository networkRepository;
    @NonNull
    private final SearchTrainRepository resultRepository;
    @NonNull
    private final TrainSearchFilterRepository filterRepository;
    @NonNull
    private final TrainOrderRepository orderRepository;
    @NonNull
    private final ResourceRepository resources;

    @Inject
    public SearchTrainsInteractorImpl(@NonNull final TrainSearchParametersRepository parametersRepository,
                                      @NonNull final NetworkTrainRepository networkRepository,
                                      @NonNull final SearchTrainRepository resultRepository,
                                      @NonNull final TrainSearchFilterRepository filterRepository,
                                      @NonNull final TrainOrderRepository orderRepository,
                                      @NonNull final ResourceRepository resources) {
        this.parametersRepository = parametersRepository;
        this.networkRepository = networkRepository;
        this.resultRepository = resultRepository;
        this.filterRepository = filterRepository;
        this.orderRepository = orderRepository;
        this.resources = resources;
    }

    @NonNull
    @Override
    public Single<Boolean> search() {
        // firstOrError takes only the current parameters, so later edits do not start a new
        // search, and an empty stream fails instead of waiting. Validation runs first, so rejected
        // parameters never reach the network repository.
        return parametersRepository.getParams().firstOrError()
                    .flatMap(this::checkParams)
                    .flatMap(parameters -> networkRepository.search(parameters)
                            .doOnSuccess(result -> this.resultRepository.clearLatest())
                            .doOnSuccess(result -> filterRepository.clearFilters())
                            .doOnSuccess(result -> resultRepository.saveSearchResult(result))
                            .map(result -> isTrainsAvailable(parameters, result))
                            .doOnSuccess(b -> orderRepository.createNewTrainOrder(parameters)));
    }

    @NonNull
    private Single<TrainSearchParameters> checkParams(@NonNull TrainSearchParameters params) {
        // Checks run in order and the first failure wins: missing station, then an origin date
        // that is too old, then a return date before the origin.
        if (params.getFromStation() == null || params.getToStation() == null) {
            return Single.error(
                new WrongTrainSearchParamsException(resources.getString(R.string.train_validation_no_station)));
        } else if (params.getDateOrigin().getTime() < System.currentTimeMillis() - ONE_DAY) {
            return Single.error(
                new WrongTrainSearchParamsException(
                    resources.getString(R.string.train_validation_old_date_origin)));
        } else if (params.isReturnAvailable() && params.getDateReturn().getTime() < params.getDateOrigin().getTime()) {
            return Single.error(
                new WrongTrainSearchParamsException(
                    resources.getString(R.string.train_validation_early_date_return)));
        }
        return Single.just(params);
    }

    private boolean isTrainsAvailable(@NonNull TrainSearchParameters parameters,
                                      @NonNull SearchTrainResult result) {
        // Outbound trains are always required, and return trains only when the parameters ask for
        // a return trip.
        if (result.getTrains().isEmpty() ||
            (parameters.isReturnAvailable() && result.getReturnTrains().isEmpty())) {
            return false;
        }
        return true;
    }
}
