/*
 * Lists the passengers of a ticket-event history response as display rows, reusing the train
 * passenger DTO and the flight history row model.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.dto.ticketevent.TicketEventHistoryDetailsResponse;
import com.zalnovia.app.data.network.dto.train.TrainPassengerResponse;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class HistoryTicketEventPassengersInfoUIMapper {

    @Inject
    public HistoryTicketEventPassengersInfoUIMapper() {
    }

    @NonNull
    public List<HistoryPassengerItemUI> map(@NonNull TicketEventHistoryDetailsResponse details) {
        List<HistoryPassengerItemUI> items = new ArrayList<>();
        for (TrainPassengerResponse p : details.getPassengers()) {
            // The name joins salutation, first and last name with spaces and trims the ends, so an
            // empty salutation leaves no leading space. A null birth date shows as an empty
            // string; otherwise it shows as "dd MMM yyyy" in English, such as "05 Mar 1990".
            items.add(new HistoryPassengerItemUI(
                    (p.getSalutation() + " " + p.getFirstName() + " " + p.getLastName()).trim(),
                    p.getBirthDate() == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(p.getBirthDate()),
                    p.getNationality(), p.getCardNumber(), p.getPhone(), p.getEmail()));
        }
        return items;
    }
}
