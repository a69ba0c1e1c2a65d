/*
 * Turns a ticket-event history response into one display row per ticket, in response order, with
 * no injected dependencies.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventItemUI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryTicketEventDetailsUIMapper {

    @Inject
    public HistoryTicketEventDetailsUIMapper() {
    }

    @NonNull
    public List<HistoryTicketEventItemUI> map(@NonNull TicketEventHistoryDetailsResponse details) {
        List<HistoryTicketEventItemUI> items = new ArrayList<>();
        for (TicketEventHistoryDetailsResponse.Ticket ticket : details.getTickets()) {
            // Row text is built by concatenation: the name, then "type x qty" such as "VIP x 2",
            // then "date, location"; a null field would show as the text "null".
            items.add(new HistoryTicketEventItemUI(ticket.getEventName(),
                    ticket.getTicketType() + " x " + ticket.getQty(),
                    ticket.getEventDate() + ", " + ticket.getLocation()));
        }
        return items;
    }
}
