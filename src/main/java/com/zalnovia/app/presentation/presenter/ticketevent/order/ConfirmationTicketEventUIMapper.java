/*
 * Maps a ticket-event booking result for the confirmation screen. mapFrom gives the formatted
 * total together with the booking expiry. mapFromDetails gives labelled rows whose labels come
 * from string resources. Both read the same result and neither depends on the other, so they can
 * be called in any order.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.ticketevent.TicketEventBookingResult;
import com.zalnovia.app.presentation.model.ticketevent.ConfirmationTicketEventDetailsUI;
import com.zalnovia.app.presentation.model.ticketevent.ConfirmationTicketEventUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ConfirmationTicketEventUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final AmountFormatter amountFormatter;

    @Inject
    public ConfirmationTicketEventUIMapper(@NonNull ResourceInteractor resources,
                                           @NonNull AmountFormatter amountFormatter) {
        this.resources = resources;
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public ConfirmationTicketEventUI mapFrom(@NonNull TicketEventBookingResult result) {
        // The total is cast to long before formatting, which truncates any fraction; the expiry is
        // passed through unformatted.
        return new ConfirmationTicketEventUI(amountFormatter.getPrice((long) result.getTotal()), result.getBookingExpire());
    }

    @NonNull
    public List<ConfirmationTicketEventDetailsUI> mapFromDetails(@NonNull TicketEventBookingResult result) {
        List<ConfirmationTicketEventDetailsUI> details = new ArrayList<>();
        // Rows come out in a fixed order: the event name first, then the ticket line "type x qty",
        // such as "Regular x 3".
        details.add(new ConfirmationTicketEventDetailsUI(resources.getString(R.string.ticketevent_label_event), result.getEventName()));
        details.add(new ConfirmationTicketEventDetailsUI(resources.getString(R.string.ticketevent_label_ticket),
                result.getTicketType() + " x " + result.getQty()));
        return details;
    }
}
