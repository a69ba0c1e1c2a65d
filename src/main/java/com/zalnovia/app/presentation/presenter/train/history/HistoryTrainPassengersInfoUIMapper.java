/*
 * Maps each passenger of a train booking history to a display item, keeping their order. Each item
 * holds the full name, the birth date in English "dd MMM yyyy" form, nationality, card number,
 * phone and email.
 */
package com.zalnovia.app.presentation.presenter.train.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.TrainHistoryDetails;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class HistoryTrainPassengersInfoUIMapper {

    @Inject
    public HistoryTrainPassengersInfoUIMapper() {
    }

    @NonNull
    public List<HistoryPassengerItemUI> map(@NonNull TrainHistoryDetails details) {
        List<HistoryPassengerItemUI> items = new ArrayList<>();
        for (PassengerInfo p : details.getPassengerInfos()) {
            // trim removes the leading space left by an empty salutation, so " First Last" becomes
            // "First Last". A null birth date becomes an empty string.
            items.add(new HistoryPassengerItemUI(
                    (p.getSalutation() + " " + p.getFirstName() + " " + p.getLastName()).trim(),
                    p.getBirthDate() == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(p.getBirthDate()),
                    p.getNationality(), p.getCardNumber(), p.getPhone(), p.getEmail()));
        }
        return items;
    }
}
