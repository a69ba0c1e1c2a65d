package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

/**
 * The tickets of a past booking: event, ticket type with quantity, and date and place.
 */
public class HistoryTicketEventItemUI {
    @NonNull
    private final String eventName;
    @NonNull
    private final String tickets;
    @NonNull
    private final String when;

    public HistoryTicketEventItemUI(@NonNull String eventName, @NonNull String tickets, @NonNull String when) {
        this.eventName = eventName;
        this.tickets = tickets;
        this.when = when;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    @NonNull
    public String getTickets() {
        return tickets;
    }

    @NonNull
    public String getWhen() {
        return when;
    }
}
