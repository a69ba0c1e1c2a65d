/*
 * Maps each passenger of a booking, in order, to a display item. Each item holds the full name,
 * birth date, nationality, card number, phone and e-mail.
 */
package com.zalnovia.app.presentation.presenter.flight.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.flight.HistoryDetails;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class HistoryPassengersInfoUIMapper {

    @Inject
    public HistoryPassengersInfoUIMapper() {
    }

    @NonNull
    public List<HistoryPassengerItemUI> map(@NonNull HistoryDetails details) {
        List<HistoryPassengerItemUI> items = new ArrayList<>();
        for (PassengerInfo passenger : details.getPassengerInfos()) {
            // A missing birth date becomes empty text. Otherwise it is formatted with English
            // month names, for example "05 Mar 1990".
            String birthDay = passenger.getBirthDate() == null ? ""
                    : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(passenger.getBirthDate());
            // The salutation, first name and last name are joined by spaces and then trimmed. An
            // empty salutation therefore leaves no leading space before the first name.
            items.add(new HistoryPassengerItemUI((passenger.getSalutation() + " " + passenger.getFirstName()
                    + " " + passenger.getLastName()).trim(), birthDay, passenger.getNationality(),
                    passenger.getCardNumber(), passenger.getPhone(), passenger.getEmail()));
        }
        return items;
    }
}
