/*
 * Builds the amount lines of a ticket-event order from its single selected group ticket, returning
 * a list that holds at most one entry.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.ticketevent.GroupTicketInfo;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventAmountUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The order's amount: the chosen ticket type times its quantity; nothing before a ticket is chosen.
 */
public class TicketEventAmountInfoUIMapper {

    @NonNull
    private final AmountFormatter amountFormatter;

    @Inject
    public TicketEventAmountInfoUIMapper(@NonNull AmountFormatter amountFormatter) {
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public List<TicketEventAmountUI> mapFrom(@NonNull TicketEventOrderInfo info) {
        List<TicketEventAmountUI> amounts = new ArrayList<>();
        GroupTicketInfo ticket = info.getGroupTicket();
        // With no selected group ticket the list stays empty, rather than holding a zero line.
        if (ticket != null) {
            // Price is multiplied by quantity before the long cast, so any fraction is dropped
            // only once, on the product: 2 tickets at 75000.5 give 150001.
            amounts.add(new TicketEventAmountUI(ticket.getTicketType() + " x " + ticket.getOrderQty(),
                    amountFormatter.getPrice((long) (ticket.getTicketPrice() * ticket.getOrderQty()))));
        }
        return amounts;
    }
}
