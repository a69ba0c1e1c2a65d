/*
 * Mutable row model for the event list. Only the event id is fixed at construction; every other
 * field starts empty and is filled through setters that return this, so a row can be built in one
 * chain. Categories and location are kept as nested objects, but their getters flatten them into
 * text: getEventCategory joins the category names and getLocation joins place name and address.
 * The nested EventCategoryUI and SchedulesLocationUI classes are plain mutable holders whose
 * setters return nothing.
 */
package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the event list. Categories and location are kept whole and read as display text.
 */
public class TicketEventSearchResultUI {
    /**
     * The only final field; all the others can be replaced through their setters after
     * construction.
     */
    @NonNull
    private final String eventId;
    @NonNull
    private String eventName = "";
    @NonNull
    private String eventBanner = "";
    /**
     * Starts as an empty list, so getEventCategory returns an empty string until categories are
     * set. The setter stores the given list itself, so later changes to that list show up here.
     */
    @NonNull
    private List<EventCategoryUI> eventCategory = new ArrayList<>();
    /**
     * Starts as a blank location, so getLocation returns " - " before setLocation is called.
     */
    @NonNull
    private SchedulesLocationUI location = new SchedulesLocationUI();
    @NonNull
    private String eventPriceStartFrom = "";
    @NonNull
    private String eventDate = "";
    @NonNull
    private String eventTime = "";

    public TicketEventSearchResultUI(@NonNull String eventId) {
        this.eventId = eventId;
    }

    @NonNull
    public String getEventId() {
        return eventId;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    @NonNull
    public TicketEventSearchResultUI setEventName(@NonNull String eventName) {
        this.eventName = eventName;
        return this;
    }

    @NonNull
    public String getEventBanner() {
        return eventBanner;
    }

    @NonNull
    public TicketEventSearchResultUI setEventBanner(@NonNull String eventBanner) {
        this.eventBanner = eventBanner;
        return this;
    }

    /**
     * The category names, comma separated.
     */
    @NonNull
    public String getEventCategory() {
        // Builds the text afresh on every call instead of caching it, so it always reflects the
        // current list.
        StringBuilder names = new StringBuilder();
        for (EventCategoryUI category : eventCategory) {
            // The separator goes before every name except the first: names Music and Jazz give
            // "Music, Jazz". Because the check uses the builder's length, an empty first name
            // means no separator before the second.
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(category.getNameEventCategory());
        }
        return names.toString();
    }

    @NonNull
    public TicketEventSearchResultUI setEventCategory(@NonNull List<EventCategoryUI> eventCategory) {
        this.eventCategory = eventCategory;
        return this;
    }

    /**
     * "Place - address".
     */
    @NonNull
    public String getLocation() {
        // Joins with " - " even when a part is empty: place "Hall A" and address "Main St 1" give
        // "Hall A - Main St 1", while an empty address gives "Hall A - ".
        return location.getLocation_name() + " - " + location.getAddress();
    }

    @NonNull
    public TicketEventSearchResultUI setLocation(@NonNull SchedulesLocationUI location) {
        this.location = location;
        return this;
    }

    @NonNull
    public String getEventPriceStartFrom() {
        return eventPriceStartFrom;
    }

    @NonNull
    public TicketEventSearchResultUI setEventPriceStartFrom(@NonNull String eventPriceStartFrom) {
        this.eventPriceStartFrom = eventPriceStartFrom;
        return this;
    }

    @NonNull
    public String getEventDate() {
        return eventDate;
    }

    @NonNull
    public TicketEventSearchResultUI setEventDate(@NonNull String eventDate) {
        this.eventDate = eventDate;
        return this;
    }

    @NonNull
    public String getEventTime() {
        return eventTime;
    }

    @NonNull
    public TicketEventSearchResultUI setEventTime(@NonNull String eventTime) {
        this.eventTime = eventTime;
        return this;
    }

    /**
     * One category of an event; of its fields, only the name is read by the outer class, in
     * getEventCategory.
     */
    public static class EventCategoryUI {
        @NonNull
        private String idEventCategory = "";
        @NonNull
        private String nameEventCategory = "";
        /**
         * Defaults to 0 as an unset int; this class does not interpret the value.
         */
        private int statusEventCategory;
        @NonNull
        private String statusEventCategoryName = "";

        @NonNull
        public String getIdEventCategory() {
            return idEventCategory;
        }

        public void setIdEventCategory(@NonNull String idEventCategory) {
            this.idEventCategory = idEventCategory;
        }

        @NonNull
        public String getNameEventCategory() {
            return nameEventCategory;
        }

        public void setNameEventCategory(@NonNull String nameEventCategory) {
            this.nameEventCategory = nameEventCategory;
        }

        public int getStatusEventCategory() {
            return statusEventCategory;
        }

        public void setStatusEventCategory(int statusEventCategory) {
            this.statusEventCategory = statusEventCategory;
        }

        @NonNull
        public String getStatusEventCategoryName() {
            return statusEventCategoryName;
        }

        public void setStatusEventCategoryName(@NonNull String statusEventCategoryName) {
            this.statusEventCategoryName = statusEventCategoryName;
        }
    }

    /**
     * Place name and address, both defaulting to empty strings, which getLocation joins into one
     * line.
     */
    public static class SchedulesLocationUI {
        @NonNull
        private String location_name = "";
        @NonNull
        private String address = "";

        @NonNull
        public String getLocation_name() {
            return location_name;
        }

        public void setLocation_name(@NonNull String location_name) {
            this.location_name = location_name;
        }

        @NonNull
        public String getAddress() {
            return address;
        }

        public void setAddress(@NonNull String address) {
            this.address = address;
        }
    }
}
