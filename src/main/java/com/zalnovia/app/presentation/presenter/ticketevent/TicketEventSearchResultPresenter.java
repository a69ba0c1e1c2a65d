/*
 * Declares the event search result presenter: init, view attach and detach, and a tap on an event
 * identified by its id.
 */
package com.zalnovia.app.presentation.presenter.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchResultView;

public interface TicketEventSearchResultPresenter {
    void onInit();

    void onAttach(@NonNull TicketEventSearchResultView view);

    void onDetach();

    void onTicketEventClicked(@NonNull String ticketEventId);
}
