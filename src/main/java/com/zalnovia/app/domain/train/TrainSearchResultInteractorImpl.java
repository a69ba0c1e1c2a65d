/*
 * Feeds the search results screen and adds a chosen train to the order. getTrains combines the
 * latest sort order with the active list filtered by the latest filter, so it re-emits when either
 * changes. activateResultList selects the active list, outbound or return, through the active
 * results repository. Trains are added to or removed from the order one direction at a time.
 */
package com.zalnovia.app.domain.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.models.train.sortorder.TrainSortOrder;
import com.zalnovia.app.repositories.train.TrainOrderRepository;
import com.zalnovia.app.repositories.train.TrainSearchParametersRepository;
import com.zalnovia.app.repositories.train.TrainSearchResultActiveRepository;
import com.zalnovia.app.repositories.train.TrainSearchSortOrderRepository;
import com.zalnovia.app.repositories.train.filter.TrainSearchFilterRepository;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

public class TrainSearchResultInteractorImpl implements TrainSearchResultInteractor {
    @NonNull
    private final TrainSearchParametersRepository searchParametersRepository;
    @NonNull
    private final TrainSearchResultActiveRepository trainRepository;
    @NonNull
    private final TrainSearchFilterRepository filterRepository;
    @NonNull
    private final TrainSearchSortOrderRepository sortOrderRepository;
    @NonNull
    private final TrainOrderRepository orderRepository;

    @Inject
    public TrainSearchResultInteractorImpl(@NonNull final TrainSearchParametersRepository searchParametersRepository,
                                           @NonNull final TrainSearchResultActiveRepository trainRepository,
                                           @NonNull final TrainSearchFilterRepository filterRepository,
                                           @NonNull final TrainSearchSortOrderRepository sortOrderRepository,
                                           @NonNull final TrainOrderRepository orderRepository) {
        this.searchParametersRepository = searchParametersRepository;
        this.trainRepository = trainRepository;
        this.filterRepository = filterRepository;
        this.sortOrderRepository = sortOrderRepository;
        this.orderRepository = orderRepository;
    }

    @NonNull
    @Override
    public Flowable<List<TrainSchedule>> getTrains() {
        Flowable<TrainSortOrder> sortOrder = sortOrderRepository.getSortOrder();
        Flowable<List<TrainSchedule>> trains = getFilteredTrains();

        // Sorts the emitted list in place with the sort order as its Comparator, so a new sort
        // order re-sorts the last filtered list without searching again.
        return Flowable.combineLatest(sortOrder, trains, (order, data) -> {
            Collections.sort(data, order);
            return data;
        });
    }

    @NonNull
    @Override
    public Single<TrainSearchParameters> getSearchParameters() {
        // Reads a single snapshot of the parameters and fails if the stream ends without a value.
        return searchParametersRepository.getParams().firstOrError();
    }

    @NonNull
    @Override
    public Completable addTrainToOrder(@NonNull final String type, final boolean isOutbound) {
        // Reads whichever list is currently active, so activateResultList must already have
        // selected the matching direction; isOutbound only decides which slot of the order
        // receives the train.
        return trainRepository.getActiveTrains()
                .doOnSuccess(list -> addSelectedTrainToOrder(type, isOutbound, list))
                .ignoreElement();
    }

    @Override
    public void removeTrainFromOrder(boolean isOutbound) {
        // Removes by direction alone, with no id, so it clears whichever train occupies that slot.
        if (isOutbound) orderRepository.removeTrain();
        else orderRepository.removeReturnTrain();
    }

    @Override
    public void activateResultList(final boolean isOutbound) {
        // the repository flag marks the return list as active
        trainRepository.setActiveList(!isOutbound);
    }

    private void addSelectedTrainToOrder(@NonNull final String type,
                                         boolean isOutbound,
                                         @NonNull List<TrainSchedule> list) {
        for (TrainSchedule train : list) {
            // The type argument is matched against train ids. Only the first match is added, and
            // with no match the order is unchanged while the Completable still completes.
            if (train.getId().equals(type)) {
                if (isOutbound) orderRepository.addTrain(train);
                else orderRepository.addReturnTrain(train);
                break;
            }
        }
    }

    @NonNull
    private Flowable<List<TrainSchedule>> getFilteredTrains() {
        // switchMap: a pending search for an older filter is dropped when a newer filter arrives,
        // so only results for the latest filter reach downstream.
        return filterRepository.getFilter().switchMap(filter ->
                    trainRepository.getActiveFilteredTrains(filter).toFlowable());
    }
}
