/*
 * Turns a train order into the price summary shown to the user. For each passenger type it sums
 * that type's schedule price over the departure train and, if present, the return train. It also
 * counts the passengers of that type and formats both into a details row. The overall total is the
 * three per-type sums added together and formatted by the shared amount formatter.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.presentation.model.train.TrainPriceDetailsUI;
import com.zalnovia.app.presentation.model.train.TrainPriceInfoUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import io.reactivex.functions.Function;

import javax.inject.Inject;

public class TrainPriceInfoUIMapper {

    @NonNull
    private final AmountFormatter amountFormatter;
    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public TrainPriceInfoUIMapper(@NonNull ResourceInteractor resources,
                                  @NonNull AmountFormatter amountFormatter) {
        this.resources = resources;
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public TrainPriceInfoUI mapFrom(@NonNull TrainOrderInfo info) {
        // Each price is the sum over both legs. For example, an adult fare of 1500 out and 1200
        // back gives 2700, and a one-way order gives just 1500.
        long adultPrice = getPrice(info, TrainSchedule::getPriceAdult);
        long childPrice = getPrice(info, TrainSchedule::getPriceChild);
        long infantPrice = getPrice(info, TrainSchedule::getPriceInfant);
        int countAdult = getCountOfPassengerType(info, "adult");
        int countChild = getCountOfPassengerType(info, "child");
        int countInfant = getCountOfPassengerType(info, "infant");

        // The total adds the three leg sums as they are, so 2700 adult, 0 child and 0 infant
        // formats as 2700.
        return new TrainPriceInfoUI()
                .setTotalPrice(amountFormatter.getPrice(adultPrice + childPrice + infantPrice))
                .setAdult(createDetails(
                        R.string.train_price_adult_label,
                        countAdult,
                        adultPrice))
                .setChild(createDetails(
                        R.string.train_price_child_label,
                        countChild,
                        childPrice))
                .setInfant(createDetails(
                        R.string.train_price_infant_label,
                        countInfant,
                        infantPrice));
    }

    @NonNull
    private TrainPriceDetailsUI createDetails(@StringRes int priceLabelRes, int count, long price) {
        return new TrainPriceDetailsUI()
                .setPriceLabel(resources.getString(priceLabelRes, count))
                .setPriceValue(amountFormatter.getPrice(price))
                .setHasPrice(price > 0);
    }

    /**
     * Any exception while reading a price, including unboxing a null Long, stops the summing and
     * returns whatever was added before it. If the departure leg fails, that is 0.
     */
    private long getPrice(@NonNull TrainOrderInfo info, @NonNull Function<TrainSchedule, Long> getter) {
        long totalPrice = 0;
        try {
            if (info.getDepartureTrain() != null) {
                totalPrice += getter.apply(info.getDepartureTrain());
            }
            if (info.getReturnTrain() != null) {
                totalPrice += getter.apply(info.getReturnTrain());
            }
        } catch (Exception ignored) {
        }
        return totalPrice;
    }

    /**
     * Counts passengers whose type equals the given literal exactly, so a type in different case
     * or a null type is not counted. An empty passenger list gives 0.
     */
    private int getCountOfPassengerType(@NonNull TrainOrderInfo info, @NonNull String type) {
        int countType = 0;
        for (PassengerInfo passengerInfo : info.getPassengers()) {
            if (type.equals(passengerInfo.getType())) {
                countType++;
            }
        }
        return countType;
    }
}
