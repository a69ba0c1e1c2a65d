/*
 * Declares how the last event search is written: storing a new result or resetting to empty.
 */
package com.zalnovia.app.repositories.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.SearchTicketEventResult;

public interface SearchTicketEventRepository {
    void clearLatest();

    void saveSearchResult(@NonNull SearchTicketEventResult result);
}
