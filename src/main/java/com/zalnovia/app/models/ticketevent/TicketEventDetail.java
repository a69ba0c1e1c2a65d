/*
 * Gson builds an event from nested JSON. The event holds a list of categories and a list of
 * schedules. Each schedule has a location and a list of groups, and each group holds the ticket
 * types. To reach every ticket type of an event, go from getSchedules to getGroups to getTickets.
 * Every String starts as "" and every list as an empty ArrayList, so a key missing from the JSON
 * leaves an empty value that can still be iterated. Each list getter returns the field itself, so
 * changes a caller makes show up in this object.
 */
package com.zalnovia.app.models.ticketevent;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * An event of the Loket catalogue with its categories, schedules and ticket groups.
 */
public class TicketEventDetail {

    /**
     * The event's id is kept as a String, unlike the int ticketId of GroupTicketInfo.
     */
    @SerializedName("id_event")
    @NonNull
    private String idEvent = "";
    @SerializedName("event_name")
    @NonNull
    private String eventName = "";
    @SerializedName("event_banner")
    @NonNull
    private String eventBanner = "";
    @SerializedName("description")
    @NonNull
    private String description = "";
    @SerializedName("start_date")
    @NonNull
    private String startDate = "";
    @SerializedName("end_date")
    @NonNull
    private String endDate = "";
    @SerializedName("organization_name")
    @NonNull
    private String organizationName = "";
    /**
     * Read as a double and 0.0 when "e_start_price" is absent. Its getter keeps the odd name
     * geteStartPrice.
     */
    @SerializedName("e_start_price")
    private double eStartPrice;
    /**
     * An empty list, not null, when "categories" is missing. Callers can loop over it without a
     * null check.
     */
    @SerializedName("categories")
    @NonNull
    private List<EventCategory> categories = new ArrayList<>();
    /**
     * Each schedule carries its own date range, location and ticket groups, apart from the
     * event-wide startDate and endDate.
     */
    @SerializedName("schedules")
    @NonNull
    private List<EventSchedules> schedules = new ArrayList<>();

    @NonNull
    public String getIdEvent() {
        return idEvent;
    }

    @NonNull
    public String getEventName() {
        return eventName;
    }

    @NonNull
    public String getEventBanner() {
        return eventBanner;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    @NonNull
    public String getStartDate() {
        return startDate;
    }

    @NonNull
    public String getEndDate() {
        return endDate;
    }

    @NonNull
    public String getOrganizationName() {
        return organizationName;
    }

    public double geteStartPrice() {
        return eStartPrice;
    }

    @NonNull
    public List<EventCategory> getCategories() {
        return categories;
    }

    @NonNull
    public List<EventSchedules> getSchedules() {
        return schedules;
    }

    /**
     * A category attached to the event. Its int status comes with a readable name.
     */
    public static class EventCategory {
        @SerializedName("id_event_category")
        @NonNull
        private String idEventCategory = "";
        @SerializedName("name_event_category")
        @NonNull
        private String nameEventCategory = "";
        /**
         * An int that is 0 when the key is absent. Nothing in this class maps it to
         * statusEventCategoryName.
         */
        @SerializedName("status_event_category")
        private int statusEventCategory;
        @SerializedName("status_event_category_name")
        @NonNull
        private String statusEventCategoryName = "";

        @NonNull
        public String getIdEventCategory() {
            return idEventCategory;
        }

        @NonNull
        public String getNameEventCategory() {
            return nameEventCategory;
        }

        public int getStatusEventCategory() {
            return statusEventCategory;
        }

        @NonNull
        public String getStatusEventCategoryName() {
            return statusEventCategoryName;
        }
    }

    /**
     * The field names use snake_case to match the JSON keys. Their getters keep those names too
     * (getStart_date, getEnd_date).
     */
    public static class EventSchedules {
        @SerializedName("start_date")
        @NonNull
        private String start_date = "";
        @SerializedName("end_date")
        @NonNull
        private String end_date = "";
        /**
         * Starts as a fresh SchedulesLocation, so getLocation returns an object with "" name and
         * address when "location" is absent.
         */
        @SerializedName("location")
        @NonNull
        private SchedulesLocation location = new SchedulesLocation();
        /**
         * Each group only wraps a list of tickets.
         */
        @SerializedName("groups")
        @NonNull
        private List<SchedulesGroup> groups = new ArrayList<>();

        /**
         * "yyyy-MM-dd HH:mm".
         */
        @NonNull
        public String getStart_date() {
            return start_date;
        }

        @NonNull
        public String getEnd_date() {
            return end_date;
        }

        @NonNull
        public SchedulesLocation getLocation() {
            return location;
        }

        @NonNull
        public List<SchedulesGroup> getGroups() {
            return groups;
        }
    }

    /**
     * The name and address of one schedule's venue. Both are "" when missing.
     */
    public static class SchedulesLocation {
        @SerializedName("location_name")
        @NonNull
        private String locationName = "";
        @SerializedName("address")
        @NonNull
        private String address = "";

        @NonNull
        public String getLocationName() {
            return locationName;
        }

        @NonNull
        public String getAddress() {
            return address;
        }
    }

    /**
     * Adds nothing but the tickets list.
     */
    public static class SchedulesGroup {
        @SerializedName("tickets")
        @NonNull
        private List<GroupTicket> tickets = new ArrayList<>();

        @NonNull
        public List<GroupTicket> getTickets() {
            return tickets;
        }
    }

    /**
     * A ticket type of a group. Status 1 (or "ACTIVE") is on sale; above 1 it can't be bought.
     */
    public static class GroupTicket {
        @SerializedName("id_ticket")
        @NonNull
        private String id_ticket = "";
        @SerializedName("ticket_type")
        @NonNull
        private String ticket_type = "";
        @SerializedName("price")
        private double price;
        /**
         * False when the key is absent, because a boolean defaults to false.
         */
        @SerializedName("available")
        private boolean available;
        /**
         * 0 when the key is absent; an int, like max_buy_qty.
         */
        @SerializedName("available_qty")
        private int available_qty;
        @SerializedName("max_buy_qty")
        private int max_buy_qty;
        @SerializedName("description")
        @NonNull
        private String description = "";
        @SerializedName("start_sale")
        @NonNull
        private String start_sale = "";
        @SerializedName("end_sale")
        @NonNull
        private String end_sale = "";
        @SerializedName("status_ticket")
        private int status_ticket;
        @SerializedName("status_ticket_name")
        private String status_ticket_name;

        @NonNull
        public String getId_ticket() {
            return id_ticket;
        }

        @NonNull
        public String getTicket_type() {
            return ticket_type;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Uses the "get" prefix rather than "is" for this boolean.
         */
        public boolean getAvailable() {
            return available;
        }

        public int getAvailable_qty() {
            return available_qty;
        }

        public int getMax_buy_qty() {
            return max_buy_qty;
        }

        @NonNull
        public String getDescription() {
            return description;
        }

        @NonNull
        public String getStart_sale() {
            return start_sale;
        }

        /**
         * "yyyy-MM-dd".
         */
        @NonNull
        public String getEnd_sale() {
            return end_sale;
        }

        public int getStatus_ticket() {
            return status_ticket;
        }

        public String getStatus_ticket_name() {
            return status_ticket_name;
        }
    }
}
