/*
 * Turns ticket-event details into UI models for the search result list, one per input item and in
 * input order. Each item copies id, name, banner and categories, and takes its location, date
 * range and time range from its first schedule only. The start price becomes "FREE" when it is not
 * above zero, otherwise "Rp. " followed by the price grouped in thousands. Dates and times are cut
 * from space-separated start and end strings, and dates are reparsed from yyyy-MM-dd into dd MMM
 * yyyy in the default locale.
 */
package com.zalnovia.app.presentation.presenter.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.ticketevent.TicketEventDetail;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSearchResultUI;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSearchResultUI.EventCategoryUI;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSearchResultUI.SchedulesLocationUI;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class TicketEventSearchResultUIMapper {
    // Inject
    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public TicketEventSearchResultUIMapper(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    public List<TicketEventSearchResultUI> mapFrom(@NonNull List<TicketEventDetail> data) {
        // The list is presized to the input size; an empty input gives an empty list.
        final List<TicketEventSearchResultUI> result = new ArrayList<>(data.size());
        for (TicketEventDetail item : data) {
            result.add(mapFrom(item));
        }
        return result;
    }

    // region Map

    @NonNull
    private TicketEventSearchResultUI mapFrom(@NonNull TicketEventDetail input) {
        // Reads schedules.get(0) three times, so later schedules are ignored and an empty
        // schedules list throws IndexOutOfBoundsException here.
        return new TicketEventSearchResultUI(input.getIdEvent())
                .setEventName(input.getEventName())
                .setEventBanner(input.getEventBanner())
                .setEventCategory(mapFromEventCategory(input.getCategories()))
                .setLocation(mapFromEventLocation(input.getSchedules().get(0).getLocation()))
                .setEventPriceStartFrom(getStartPrice(input))
                .setEventDate(getEventDate(input.getSchedules().get(0)))
                .setEventTime(getEventTime(input.getSchedules().get(0)));
    }

    @NonNull
    private List<EventCategoryUI> mapFromEventCategory(@NonNull List<TicketEventDetail.EventCategory> input) {
        final List<EventCategoryUI> result = new ArrayList<>(input.size());
        for (TicketEventDetail.EventCategory item: input) {
            EventCategoryUI category = new EventCategoryUI();
            category.setIdEventCategory(item.getIdEventCategory());
            category.setNameEventCategory(item.getNameEventCategory());
            category.setStatusEventCategory(item.getStatusEventCategory());
            category.setStatusEventCategoryName(item.getStatusEventCategoryName());
            result.add(category);
        }
        return result;
    }

    @NonNull
    private SchedulesLocationUI mapFromEventLocation(@NonNull TicketEventDetail.SchedulesLocation input) {
        final SchedulesLocationUI result = new SchedulesLocationUI();
        result.setLocation_name(input.getLocationName());
        result.setAddress(input.getAddress());
        return result;
    }

    @NonNull
    private String getStartPrice(TicketEventDetail ticketEvent) {
        String string = "FREE";

        // Zero and negative prices both show as FREE. For example, 150000 gives "Rp. 150,000"
        // under an English-style locale; the separator comes from the default locale, and any
        // fraction is rounded away.
        if (ticketEvent.geteStartPrice() > 0) {
            DecimalFormat df = new DecimalFormat("#,###");
            string = "Rp. " + df.format(ticketEvent.geteStartPrice());
        }

        return string;
    }

    @NonNull
    private String getEventDate(TicketEventDetail.EventSchedules ticketEvent) {
        String eventDate = "";

        String start_date = ticketEvent.getStart_date();
        String end_date = ticketEvent.getEnd_date();

        // Each string is expected to hold a date, a single space and then a time; only element 0,
        // the date, is used here.
        String[] start_dateArray = start_date.split(" ");
        String[] end_dateArray = end_date.split(" ");

        // Each side is reparsed from yyyy-MM-dd and printed as dd MMM yyyy, and the two are joined
        // by " - ". A side that fails to parse becomes an empty string while the separator stays.
        eventDate = formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",start_dateArray[0])+" - "+formateDateFromstring("yyyy-MM-dd","dd MMM yyyy",end_dateArray[0]);

        return eventDate;
    }

    @NonNull
    private String getEventTime(TicketEventDetail.EventSchedules ticketEvent) {
        String eventTime = "";

        String start_date = ticketEvent.getStart_date();
        String end_date = ticketEvent.getEnd_date();

        String[] start_dateArray = start_date.split(" ");
        String[] end_dateArray = end_date.split(" ");

        // The time parts are used as they come, without reformatting. A string without a space has
        // no element 1 and throws ArrayIndexOutOfBoundsException.
        eventTime = start_dateArray[1]+" - "+end_dateArray[1];

        return eventTime;
    }

    //region Util

    private static String formateDateFromstring(String inputFormat, String outputFormat, String inputDate){

        Date parsed = null;
        String outputDate = "";

        // Fresh formatters on each call avoid sharing SimpleDateFormat, which is not thread-safe,
        // between calls. The default locale decides the language of the month abbreviation.
        SimpleDateFormat df_input = new SimpleDateFormat(inputFormat, java.util.Locale.getDefault());
        SimpleDateFormat df_output = new SimpleDateFormat(outputFormat, java.util.Locale.getDefault());

        try {
            // A ParseException leaves outputDate empty, so an unparseable date shows as an empty
            // string instead of failing the whole list.
            parsed = df_input.parse(inputDate);
            outputDate = df_output.format(parsed);

        } catch (ParseException e) {

        }

        return outputDate;

    }

    //endregion
}
