/*
 * Maps a ticket-event history response to the summary block: the booking date passes through
 * unchanged and the total price is formatted by AmountFormatter.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventDetailsMainUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import javax.inject.Inject;

public class HistoryTicketEventMainDataUIMapper {

    @NonNull
    private final AmountFormatter amountFormatter;

    @Inject
    public HistoryTicketEventMainDataUIMapper(@NonNull AmountFormatter amountFormatter) {
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public HistoryTicketEventDetailsMainUI map(@NonNull TicketEventHistoryDetailsResponse details) {
        // The cast to long truncates toward zero if the total carries a fraction, so 150000.75 is
        // formatted as 150000.
        return new HistoryTicketEventDetailsMainUI(details.getBookingDate(),
                amountFormatter.getPrice((long) details.getTotalPrice()));
    }
}
