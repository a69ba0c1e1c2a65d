/*
 * Presenter contract for a ticket-event passenger list: attach and detach a view, and pick a
 * passenger to edit by id.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengerListView;

public interface TicketEventPassengersListPresenter {
    void onAttach(@NonNull TicketEventPassengerListView view);

    void onDetach();

    void onEditPassenger(@NonNull String passengerId);
}
