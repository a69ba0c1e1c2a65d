package com.zalnovia.app.domain.ticketevent;

import android.support.annotation.NonNull;

import io.reactivex.Single;

public interface SearchTicketEventInteractor {
    /**
     * Loads the event catalogue; true when some event is on sale.
     */
    @NonNull
    Single<Boolean> search();
}
