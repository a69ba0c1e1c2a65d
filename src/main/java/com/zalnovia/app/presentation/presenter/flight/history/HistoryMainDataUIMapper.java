/*
 * Builds the header of a booking's history details. The booking date and transaction id are passed
 * through as given. The total price is formatted as rupiah text, so 500000 becomes "Rp 500.000".
 */
package com.zalnovia.app.presentation.presenter.flight.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.HistoryDetails;
import com.zalnovia.app.presentation.model.flight.HistoryDetailsMainUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;

import javax.inject.Inject;

public class HistoryMainDataUIMapper {

    @NonNull
    private final AmountFormatter formatter;

    @Inject
    public HistoryMainDataUIMapper(@NonNull AmountFormatter formatter) {
        this.formatter = formatter;
    }

    @NonNull
    public HistoryDetailsMainUI map(@NonNull HistoryDetails details) {
        return new HistoryDetailsMainUI(details.getBookingDate(), details.getBookingTrxId(),
                formatter.getPrice(details.getTotalPrice()));
    }
}
