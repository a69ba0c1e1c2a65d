/*
 * Builds the price summary for a flight order. mapFrom gets the adult, child and infant fares from
 * getPrice, which adds the departure leg's value to the return leg's value. It counts the
 * passengers of each type with getCountOfPassengerType and hands each count and price pair to
 * createDetails, which turns it into a labelled, formatted row. The total is the sum of the three
 * fares, formatted by the same AmountFormatter. Fares are taken as the schedules report them and
 * are not multiplied by the count, which only goes into the label text.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.flight.PriceDetailsUI;
import com.zalnovia.app.presentation.model.flight.PriceInfoUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import io.reactivex.functions.Function;

import javax.inject.Inject;

public class PriceInfoUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final AmountFormatter amountFormatter;

    @Inject
    public PriceInfoUIMapper(@NonNull ResourceInteractor resources, @NonNull AmountFormatter amountFormatter) {
        this.resources = resources;
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public PriceInfoUI mapFrom(@NonNull FlightOrderInfo orderInfo) {
        // Each fare is the departure value plus the return value, so an adult fare of 1000 out and
        // 800 back gives 1800, and a one-way order gives just the departure value.
        long adultPrice = getPrice(orderInfo, FlightSchedule::getPriceAdult);
        long childPrice = getPrice(orderInfo, FlightSchedule::getPriceChild);
        long infantPrice = getPrice(orderInfo, FlightSchedule::getPriceInfant);

        // The type strings must equal PassengerInfo.getType exactly, case included; a passenger
        // whose type is none of these three is not counted anywhere.
        int adultCount = getCountOfPassengerType(orderInfo, "adult");
        int childCount = getCountOfPassengerType(orderInfo, "child");
        int infantCount = getCountOfPassengerType(orderInfo, "infant");

        // The total adds the three raw long fares before formatting, so it reflects each type's
        // fare once, whatever its count.
        return new PriceInfoUI()
                .setTotalPrice(amountFormatter.getPrice(adultPrice + childPrice + infantPrice))
                .setAdult(createDetails(R.string.flight_price_adult_label, adultCount, adultPrice))
                .setChild(createDetails(R.string.flight_price_child_label, childCount, childPrice))
                .setInfant(createDetails(R.string.flight_price_infant_label, infantCount, infantPrice));
    }

    @NonNull
    private PriceDetailsUI createDetails(@StringRes int labelId, int count, long price) {
        return new PriceDetailsUI()
                .setPriceLabel(resources.getString(labelId, count))
                .setPriceValue(amountFormatter.getPrice(price))
                .setHasPrice(price > 0);
    }

    /**
     * Adds the getter's value for each leg that is present; a missing leg adds nothing. If the
     * getter throws, the exception is passed on to the caller and no price is returned. For
     * example, if the return leg throws, no partial departure price comes back.
     */
    private long getPrice(@NonNull FlightOrderInfo orderInfo, @NonNull Function<FlightSchedule, Long> getter) {
        long price = 0;

        try {
            if (orderInfo.getDepartureFlight() != null) {
                price += getter.apply(orderInfo.getDepartureFlight());
            }

            if (orderInfo.getReturnFlight() != null) {
                price += getter.apply(orderInfo.getReturnFlight());
            }
        } catch (Exception e) {
            // Function.apply is declared to throw Exception, so a failure is wrapped in an
            // unchecked IllegalStateException that keeps the original as its cause.
            throw new IllegalStateException(e);
        }

        return price;
    }

    private int getCountOfPassengerType(@NonNull FlightOrderInfo orderInfo, @NonNull String type) {
        int count = 0;
        // getPassengers is iterated directly, so it must not be null; an empty list gives a count
        // of 0.
        for (PassengerInfo passengerInfo : orderInfo.getPassengers()) {
            if (type.equals(passengerInfo.getType())) {
                ++count;
            }
        }

        return count;
    }
}
