/*
 * Single-callback view for the event search results; STUB is a lambda that ignores every list it
 * receives.
 */
package com.zalnovia.app.presentation.view.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.ticketevent.TicketEventSearchResultUI;

import java.util.List;

public interface TicketEventSearchResultView {
    TicketEventSearchResultView STUB = list -> {
    };

    void showResultList(@NonNull List<TicketEventSearchResultUI> list);
}
