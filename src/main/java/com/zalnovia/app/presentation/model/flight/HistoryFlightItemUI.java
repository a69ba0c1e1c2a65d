/*
 * Immutable display data for one flight of a paid booking. All text arrives already formatted,
 * along with one PriceDetailsUI line each for adult, child and infant. The fields are final, but
 * PriceDetailsUI has setters that return the same object. A line held here can therefore still
 * change through any other reference to it, and that change shows through getAdult, getChild and
 * getInfant.
 */
package com.zalnovia.app.presentation.model.flight;

import android.support.annotation.NonNull;

/**
 * A flight of a paid booking, with the price of each passenger type.
 */
public class HistoryFlightItemUI {
    @NonNull
    private final String airlineName;
    @NonNull
    private final String airlineLogoUrl;
    @NonNull
    private final String flightNumber;
    @NonNull
    private final String bookingCode;
    /**
     * Each end of the flight is kept as a code and a name pair: airportFromCode with
     * airportFromName, and airportToCode with airportToName.
     */
    @NonNull
    private final String airportFromCode;
    @NonNull
    private final String airportFromName;
    @NonNull
    private final String airportToCode;
    @NonNull
    private final String airportToName;
    @NonNull
    private final String terminal;
    /**
     * stop is text, not a number, so whatever the caller formats is shown as given.
     */
    @NonNull
    private final String stop;
    /**
     * Dates and times are kept apart: dateFrom and timeFrom describe the departure, dateTo and
     * timeTo the arrival.
     */
    @NonNull
    private final String dateFrom;
    @NonNull
    private final String dateTo;
    @NonNull
    private final String timeFrom;
    @NonNull
    private final String timeTo;
    /**
     * A line is required even for a passenger type with no price. Such a type can carry a line
     * whose hasPrice flag is false instead of null.
     */
    @NonNull
    private final PriceDetailsUI adult;
    @NonNull
    private final PriceDetailsUI child;
    @NonNull
    private final PriceDetailsUI infant;

    /**
     * The fourteen String parameters share one type, so two swapped arguments still compile. The
     * order is airline name, logo URL, flight number, booking code, from code and name, to code
     * and name, terminal, stop, then both dates and then both times. It is not date and time per
     * end.
     */
    public HistoryFlightItemUI(@NonNull String airlineName, @NonNull String airlineLogoUrl,
                               @NonNull String flightNumber, @NonNull String bookingCode,
                               @NonNull String airportFromCode, @NonNull String airportFromName,
                               @NonNull String airportToCode, @NonNull String airportToName,
                               @NonNull String terminal, @NonNull String stop,
                               @NonNull String dateFrom, @NonNull String dateTo,
                               @NonNull String timeFrom, @NonNull String timeTo,
                               @NonNull PriceDetailsUI adult, @NonNull PriceDetailsUI child,
                               @NonNull PriceDetailsUI infant) {
        this.airlineName = airlineName;
        this.airlineLogoUrl = airlineLogoUrl;
        this.flightNumber = flightNumber;
        this.bookingCode = bookingCode;
        this.airportFromCode = airportFromCode;
        this.airportFromName = airportFromName;
        this.airportToCode = airportToCode;
        this.airportToName = airportToName;
        this.terminal = terminal;
        this.stop = stop;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.adult = adult;
        this.child = child;
        this.infant = infant;
    }

    @NonNull
    public String getAirlineName() {
        return airlineName;
    }

    @NonNull
    public String getAirlineLogoUrl() {
        return airlineLogoUrl;
    }

    @NonNull
    public String getFlightNumber() {
        return flightNumber;
    }

    @NonNull
    public String getBookingCode() {
        return bookingCode;
    }

    @NonNull
    public String getAirportFromCode() {
        return airportFromCode;
    }

    @NonNull
    public String getAirportFromName() {
        return airportFromName;
    }

    @NonNull
    public String getAirportToCode() {
        return airportToCode;
    }

    @NonNull
    public String getAirportToName() {
        return airportToName;
    }

    @NonNull
    public String getTerminal() {
        return terminal;
    }

    @NonNull
    public String getStop() {
        return stop;
    }

    @NonNull
    public String getDateFrom() {
        return dateFrom;
    }

    @NonNull
    public String getDateTo() {
        return dateTo;
    }

    @NonNull
    public String getTimeFrom() {
        return timeFrom;
    }

    @NonNull
    public String getTimeTo() {
        return timeTo;
    }

    @NonNull
    public PriceDetailsUI getAdult() {
        return adult;
    }

    @NonNull
    public PriceDetailsUI getChild() {
        return child;
    }

    @NonNull
    public PriceDetailsUI getInfant() {
        return infant;
    }
}
