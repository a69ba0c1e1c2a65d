/*
 * Holds the last event search result in one volatile field that starts as EMPTY. Saving replaces
 * it, and clearing puts EMPTY back. getActiveEvent reads the field on each subscription, so a
 * Single made earlier still sees a save that comes later.
 */
package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.SearchTicketEventResult;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Keeps the last event search in memory.
 */
@Singleton
public class SearchTicketEventRepositoryImpl implements SearchTicketEventRepository, TicketEventSearchResultActiveRepository {

    /**
     * volatile makes a write from one thread visible to readers on other threads without locking.
     */
    @NonNull
    private volatile SearchTicketEventResult latest = SearchTicketEventResult.EMPTY;

    @Inject
    public SearchTicketEventRepositoryImpl() {
    }

    @Override
    public void clearLatest() {
        latest = SearchTicketEventResult.EMPTY;
    }

    @Override
    public void saveSearchResult(@NonNull SearchTicketEventResult result) {
        latest = result;
    }

    @NonNull
    @Override
    public Single<List<TicketEventDetail>> getActiveEvent() {
        return Single.fromCallable(() -> latest.getTicketEventDetail());
    }
}
