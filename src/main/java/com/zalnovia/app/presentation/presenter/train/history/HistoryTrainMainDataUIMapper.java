/*
 * Maps train booking history details to a summary of three texts: the booking date in English "dd
 * MMM yyyy" form, the total price formatted as an amount, and the passenger count string built
 * from the adult, child and infant counts.
 */
package com.zalnovia.app.presentation.presenter.train.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.train.TrainHistoryDetails;
import com.zalnovia.app.presentation.model.train.HistoryTrainDetailsMainUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.inject.Inject;

public class HistoryTrainMainDataUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final AmountFormatter amountFormatter;

    @Inject
    public HistoryTrainMainDataUIMapper(@NonNull ResourceInteractor resources,
                                        @NonNull AmountFormatter amountFormatter) {
        this.resources = resources;
        this.amountFormatter = amountFormatter;
    }

    @NonNull
    public HistoryTrainDetailsMainUI map(@NonNull TrainHistoryDetails details) {
        // A missing booking date gives an empty string instead of a formatter call on null.
        // Casting the total to long drops any fraction before formatting, so 150000.75 would show
        // as 150000.
        return new HistoryTrainDetailsMainUI(
                details.getBookingDate() == null ? ""
                        : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(details.getBookingDate()),
                amountFormatter.getPrice((long) details.getTotalPrice()),
                resources.getString(R.string.train_passengers_count, details.getAdultCount(),
                        details.getChildCount(), details.getInfantCount()));
    }
}
