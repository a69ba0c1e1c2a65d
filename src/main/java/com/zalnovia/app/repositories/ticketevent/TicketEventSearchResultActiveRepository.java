package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.TicketEventDetail;

import io.reactivex.Single;

import java.util.List;

public interface TicketEventSearchResultActiveRepository {
    /**
     * The events of the last search that are on sale.
     */
    @NonNull
    Single<List<TicketEventDetail>> getActiveEvent();
}
