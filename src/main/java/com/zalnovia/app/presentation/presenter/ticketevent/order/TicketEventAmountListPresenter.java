/*
 * Declares the ticket-event amount list presenter: view attach and detach, plus quantity changes
 * reported as a payload with its field type.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventAmountListView;

public interface TicketEventAmountListPresenter {
    void onAttach(@NonNull TicketEventAmountListView view);

    void onDetach();

    void onQtyChange(String payload, String fieldType);
}
