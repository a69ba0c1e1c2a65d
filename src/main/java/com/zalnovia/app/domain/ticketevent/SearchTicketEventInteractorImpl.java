/*
 * Runs a ticket-event search over the network, stores its result locally, and reports whether the
 * result carries any event details.
 */
package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.SearchTicketEventResult;
import com.zalnovia.app.repositories.common.ResourceRepository;
import com.zalnovia.app.repositories.ticketevent.NetworkTicketEventRepository;
import com.zalnovia.app.repositories.ticketevent.SearchTicketEventRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class SearchTicketEventInteractorImpl implements SearchTicketEventInteractor {

    @NonNull
    private final NetworkTicketEventRepository networkRepository;
    @NonNull
    private final SearchTicketEventRepository resultRepository;
    @NonNull
    private final ResourceRepository resources;

    @Inject
    public SearchTicketEventInteractorImpl(@NonNull NetworkTicketEventRepository networkRepository,
                                           @NonNull SearchTicketEventRepository resultRepository,
                                           @NonNull ResourceRepository resources) {
        this.networkRepository = networkRepository;
        this.resultRepository = resultRepository;
        this.resources = resources;
    }

    @Override
    @NonNull
    public Single<Boolean> search() {
        // The two doOnSuccess steps run in order, so the old result is cleared before the new one
        // is saved. If the network call fails, neither runs and the error reaches the caller.
        return networkRepository.search()
                .doOnSuccess(result -> resultRepository.clearLatest())
                .doOnSuccess(resultRepository::saveSearchResult)
                .map(this::isDetailsAvailable);
    }

    private boolean isDetailsAvailable(@NonNull SearchTicketEventResult result) {
        // True only when the detail collection is non-empty. An empty search still has its result
        // saved by search, but reports false.
        return !result.getTicketEventDetail().isEmpty();
    }
}
