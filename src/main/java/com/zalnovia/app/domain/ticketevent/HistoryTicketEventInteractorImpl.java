/*
 * Serves ticket-event history details by handing the partner transaction id straight to the
 * network repository and returning its Single unchanged.
 */
package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;
import com.zalnovia.app.repositories.ticketevent.NetworkTicketEventRepository;

import io.reactivex.Single;

import javax.inject.Inject;

public class HistoryTicketEventInteractorImpl implements HistoryTicketEventInteractor {
    @NonNull
    private final NetworkTicketEventRepository networkRepository;

    @Inject
    public HistoryTicketEventInteractorImpl(@NonNull NetworkTicketEventRepository networkRepository) {
        this.networkRepository = networkRepository;
    }

    @NonNull
    @Override
    public Single<TicketEventHistoryDetailsResponse> loadHistoryDetails(@NonNull String partnerTrxId) {
        // Nothing is cached or mapped in this class, because the repository's response type is
        // already the result type.
        return networkRepository.getHistoryDetails(partnerTrxId);
    }
}
