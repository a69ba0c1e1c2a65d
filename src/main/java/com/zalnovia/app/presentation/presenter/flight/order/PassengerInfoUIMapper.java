/*
 * Builds one order-list row per passenger, in input order. Each row gets a numbered type title
 * from separate per-type counters. The display name is the full name once a first name exists, or
 * the title otherwise. The birth date is formatted in English, and the same filled flag picks the
 * edit or fill button label.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.flight.OrderPassengerInfoItemUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The passenger rows of the order. A passenger not filled in yet is shown by its type and number
 * ("Adult 2"), with a button to fill it in.
 */
public class PassengerInfoUIMapper {

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public PassengerInfoUIMapper(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    public List<OrderPassengerInfoItemUI> mapFrom(@NonNull List<PassengerInfo> passengers) {
        List<OrderPassengerInfoItemUI> items = new ArrayList<>(passengers.size());
        // Counters are pre-incremented before use, so numbering starts at 1 for each type:
        // passengers adult, child, adult get the numbers 1, 1 and 2.
        int adults = 0;
        int children = 0;
        int infants = 0;
        for (PassengerInfo passenger : passengers) {
            String title;
            if ("adult".equals(passenger.getType())) {
                title = resources.getString(R.string.flight_passenger_adult, ++adults);
            } else if ("child".equals(passenger.getType())) {
                title = resources.getString(R.string.flight_passenger_child, ++children);
            } else {
                // Any type other than "adult" or "child" is counted and titled as an infant.
                title = resources.getString(R.string.flight_passenger_infant, ++infants);
            }
            // Filled means only a non-empty first name; no other field is checked, and a null
            // first name would throw.
            boolean filled = !passenger.getFirstName().isEmpty();
            String name = filled ? (passenger.getSalutation() + " " + passenger.getFirstName() + " "
                    + passenger.getLastName()).trim() : title;
            // A missing birth date shows as an empty string; otherwise it is formatted "dd MMM
            // yyyy" in English.
            String birthDay = passenger.getBirthDate() == null ? ""
                    : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(passenger.getBirthDate());
            items.add(new OrderPassengerInfoItemUI(passenger.getId(), name, birthDay,
                    passenger.getNationality(), passenger.getCardNumber(), passenger.getPhone(),
                    passenger.getEmail(),
                    resources.getString(filled ? R.string.flight_passenger_edit : R.string.flight_passenger_fill),
                    filled, passenger.isPrimary()));
        }
        return items;
    }
}
