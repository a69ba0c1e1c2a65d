/*
 * Turns a sort type number into a Comparator for schedules. The constructor is private, so
 * instances come only from of, which makes a new anonymous subclass on each call and stores the
 * type it stands for. ALL_TYPES lists the four types in number order.
 */
package com.zalnovia.app.models.flight.sortorder;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.FlightSchedule;

import java.util.Comparator;

/**
 * An order of the search result. Type 0, the lowest price first, is the default.
 */
public abstract class FlightSortOrder implements Comparator<FlightSchedule> {
    public static final int LOWEST_PRICE = 0;
    public static final int EARLIEST_DEPARTURE = 1;
    public static final int LATEST_DEPARTURE = 2;
    public static final int SHORTEST_DURATION = 3;

    public static final int[] ALL_TYPES = {LOWEST_PRICE, EARLIEST_DEPARTURE, LATEST_DEPARTURE, SHORTEST_DURATION};

    private final int type;

    private FlightSortOrder(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * The order of a type; an unknown type gives the default order.
     */
    @NonNull
    public static FlightSortOrder of(int type) {
        // An unknown number falls to the default branch, which stores LOWEST_PRICE:
        // of(7).getType() returns 0, not 7.
        switch (type) {
            case EARLIEST_DEPARTURE:
                return new FlightSortOrder(type) {
                    @Override
                    public int compare(FlightSchedule a, FlightSchedule b) {
                        // Times are compared as strings, which orders them by time only while both
                        // use the same zero-padded "HH:mm" form: "09:15" sorts before "10:00".
                        return a.getDepartureTime().compareTo(b.getDepartureTime());
                    }
                };
            case LATEST_DEPARTURE:
                return new FlightSortOrder(type) {
                    @Override
                    public int compare(FlightSchedule a, FlightSchedule b) {
                        // Arguments swapped to reverse the earliest-first order.
                        return b.getDepartureTime().compareTo(a.getDepartureTime());
                    }
                };
            case SHORTEST_DURATION:
                return new FlightSortOrder(type) {
                    @Override
                    public int compare(FlightSchedule a, FlightSchedule b) {
                        return Long.compare(a.getDurationInSec(), b.getDurationInSec());
                    }
                };
            default:
                return new FlightSortOrder(LOWEST_PRICE) {
                    @Override
                    public int compare(FlightSchedule a, FlightSchedule b) {
                        // Compares the adult price as it is, without dividing by the adult count
                        // as FilterByPrice does.
                        return Long.compare(a.getPriceAdult(), b.getPriceAdult());
                    }
                };
        }
    }
}
