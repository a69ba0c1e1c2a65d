/*
 * Wraps a list of ticket events and returns only those still on offer. getTicketEventDetail builds
 * a fresh list on each call, keeping an event when some ticket in the first group of its first
 * schedule is active by status or has an end-of-sale date later than now; the wrapped list itself
 * is not changed. EMPTY wraps an immutable empty list.
 */
package com.zalnovia.app.models.ticketevent;

import android.support.annotation.NonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class SearchTicketEventResult {

    public static final SearchTicketEventResult EMPTY = new SearchTicketEventResult(Collections.<TicketEventDetail>emptyList());

    @NonNull
    private final List<TicketEventDetail> ticketEventDetail;

    public SearchTicketEventResult(@NonNull List<TicketEventDetail> ticketEventDetail) {
        this.ticketEventDetail = ticketEventDetail;
    }

    @NonNull
    public List<TicketEventDetail> getTicketEventDetail() {
        List<TicketEventDetail> ticketEventDetails = new ArrayList<>();
        for (int i = 0; i < ticketEventDetail.size(); i++) {
            // Events with no schedules, no groups or no qualifying ticket keep this false and are
            // dropped.
            boolean isShowEvent = false;
            // only the tickets of the first group of the first schedule are checked
            Iterator<TicketEventDetail.EventSchedules> schedules = ticketEventDetail.get(i).getSchedules().iterator();
            if (schedules.hasNext()) {
                Iterator<TicketEventDetail.SchedulesGroup> groups = schedules.next().getGroups().iterator();
                if (groups.hasNext()) {
                    for (TicketEventDetail.GroupTicket ticket : groups.next().getTickets()) {
                        // ada 2 cara untuk indikasi suatu produk
                        // 1. baca tanggal
                        // 2. baca statusnya ("active")
                        if (ticket.getStatus_ticket() == 1 ||
                                ticket.getStatus_ticket_name() != null && ticket.getStatus_ticket_name().equals("ACTIVE")) {
                            // Status code 1 or the name ACTIVE is enough; the date check below is
                            // reached only for tickets that fail both.
                            isShowEvent = true;
                            break;
                        }
                        try {
                            // The end date is read as yyyy-MM-dd at midnight in the default time
                            // zone, so a ticket whose end date is today no longer counts once that
                            // midnight has passed; an unparseable date is only logged, and the
                            // loop moves on to the next ticket.
                            Date end_sale = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(ticket.getEnd_sale());
                            if (System.currentTimeMillis() < end_sale.getTime()) {
                                isShowEvent = true;
                                break;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            if (isShowEvent) {
                ticketEventDetails.add(ticketEventDetail.get(i));
            }
        }
        return ticketEventDetails;
    }
}
