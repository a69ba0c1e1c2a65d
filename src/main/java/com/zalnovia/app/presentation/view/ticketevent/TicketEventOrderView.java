/*
 * Callbacks through which the ticket order presenter pushes event information, the selected
 * ticket, the quantity and the order total to the screen.
 */
package com.zalnovia.app.presentation.view.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;

import java.util.List;

public interface TicketEventOrderView {
    /**
     * No-op implementation: every method does nothing, so a holder of this value can invoke any
     * callback without a real screen behind it.
     */
    TicketEventOrderView STUB = new TicketEventOrderView() {
        @Override
        public void showInfo(@NonNull String banner, @NonNull String eventNames, @NonNull String description,
                             @NonNull String date, @NonNull String time, @NonNull String venue,
                             @NonNull String organization, @NonNull String category,
                             @NonNull List<TicketEventDetail.GroupTicket> eventAmount) {
        }

        @Override
        public void updateSelectedTicket(int position) {
        }

        @Override
        public void updateQty(int quantity) {
        }

        @Override
        public void showTotalAmount(@NonNull TicketEventOrderInfo paymentOrder) {
        }
    };

    /**
     * All event fields arrive already formatted as strings, together with the ticket groups to
     * choose from.
     */
    void showInfo(@NonNull String banner, @NonNull String eventNames, @NonNull String description,
                  @NonNull String date, @NonNull String time, @NonNull String venue,
                  @NonNull String organization, @NonNull String category,
                  @NonNull List<TicketEventDetail.GroupTicket> eventAmount);

    /**
     * Receives only an int position; the ticket it refers to is decided by the caller.
     */
    void updateSelectedTicket(int position);

    void updateQty(int quantity);

    void showTotalAmount(@NonNull TicketEventOrderInfo paymentOrder);
}
