/*
 * Callbacks for the booking confirmation screen: one for the overall booking result, and one for
 * the detail lines of the item type ConfirmationTicketEventDetailsAdapter displays.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.ticketevent.ConfirmationTicketEventDetailsUI;
import com.zalnovia.app.presentation.model.ticketevent.ConfirmationTicketEventUI;

import java.util.List;

public interface TicketEventOrderConfirmView {
    /**
     * STUB implements both methods as no-ops.
     */
    TicketEventOrderConfirmView STUB = new TicketEventOrderConfirmView() {
        @Override
        public void showBookingResult(@NonNull ConfirmationTicketEventUI ui) {
        }

        @Override
        public void showBookingDetails(@NonNull List<ConfirmationTicketEventDetailsUI> items) {
        }
    };

    void showBookingResult(@NonNull ConfirmationTicketEventUI ui);

    void showBookingDetails(@NonNull List<ConfirmationTicketEventDetailsUI> items);
}
