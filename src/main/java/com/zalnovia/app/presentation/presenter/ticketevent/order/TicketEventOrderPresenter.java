/*
 * Declares the ticket-event order presenter: view attach and detach, updateBooking with the
 * selected group ticket and amount, and the booking tap.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventOrderView;

public interface TicketEventOrderPresenter {
    void onAttach(@NonNull TicketEventOrderView view);

    void onDetach();

    void updateBooking(TicketEventDetail.GroupTicket selectedTicket, int amount);

    void onBookingClicked();
}
