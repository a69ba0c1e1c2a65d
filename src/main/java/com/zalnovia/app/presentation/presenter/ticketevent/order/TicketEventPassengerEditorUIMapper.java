/*
 * Fills the ticket-event passenger editor from a domain passenger, lists saved passengers for
 * picking, and formats dates; TicketEventPassengerInfoUIMapper reuses the date overload. The
 * option lists are fixed constants with hard-coded labels, each starting with a blank "-" entry.
 * Selections are found by code through indexOf.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.ValueEntity;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventPassengerEditorUI;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSavedPassengerUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * Fills the passenger editor: dates as "dd MMM yyyy", the salutations of the passenger's type and
 * the nationalities to pick from; phone and email are asked of the primary passenger only.
 */
public class TicketEventPassengerEditorUIMapper {

    /**
     * Index 0 is the blank entry with code "", so a passenger whose salutation is empty or not in
     * the list shows "-".
     */
    private static final List<ValueEntity> ADULT_SALUTATIONS = Arrays.asList(
            new ValueEntity("", "-"), new ValueEntity("MR", "Mr"), new ValueEntity("MRS", "Mrs"),
            new ValueEntity("MS", "Ms"));
    private static final List<ValueEntity> YOUNG_SALUTATIONS = Arrays.asList(
            new ValueEntity("", "-"), new ValueEntity("MSTR", "Mstr"), new ValueEntity("MISS", "Miss"));
    /**
     * Holds only three countries plus the blank entry; a stored nationality outside them, such as
     * "TH", selects index 0 and shows "-".
     */
    private static final List<ValueEntity> COUNTRIES = Arrays.asList(
            new ValueEntity("", "-"), new ValueEntity("ID", "Indonesia"), new ValueEntity("MY", "Malaysia"),
            new ValueEntity("SG", "Singapore"));

    @Inject
    public TicketEventPassengerEditorUIMapper() {
    }

    /**
     * Needs a non-null date; callers check for null themselves and use "" instead.
     */
    @NonNull
    public String mapFrom(@NonNull Date date) {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    @NonNull
    public TicketEventPassengerEditorUI mapFrom(@NonNull PassengerInfo passenger) {
        // Any type other than exactly "adult" gets the young titles, Mstr and Miss.
        List<ValueEntity> salutations = "adult".equals(passenger.getType()) ? ADULT_SALUTATIONS : YOUNG_SALUTATIONS;
        // Both visibility flags take isPrimary, so phone and email go to the primary passenger
        // only. An empty nationality is not defaulted here; it matches the blank "-" entry.
        return new TicketEventPassengerEditorUI(passenger.getFirstName(), passenger.getLastName(),
                passenger.getBirthDate() == null ? "" : mapFrom(passenger.getBirthDate()),
                passenger.getPhone(), passenger.getEmail(), passenger.getCardNumber(),
                passenger.getExpiryDate() == null ? "" : mapFrom(passenger.getExpiryDate()),
                passenger.isStoreForTheFuture(),
                salutations, indexOf(salutations, passenger.getSalutation()),
                COUNTRIES, indexOf(COUNTRIES, passenger.getNationality()),
                passenger.isPrimary(), passenger.isPrimary());
    }

    @NonNull
    public List<TicketEventSavedPassengerUI> mapFrom(@NonNull List<PassengerInfo> saved) {
        List<TicketEventSavedPassengerUI> items = new ArrayList<>(saved.size());
        for (PassengerInfo p : saved) {
            // Saved rows join first and last name with no salutation and no trim, so a blank last
            // name leaves a trailing space.
            items.add(new TicketEventSavedPassengerUI(p.getId(), p.getFirstName() + " " + p.getLastName()));
        }
        return items;
    }

    /**
     * A null value matches nothing, because equals is called on the list item's value, and so
     * falls back to index 0.
     */
    private static int indexOf(@NonNull List<ValueEntity> values, String value) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i).getValue().equals(value)) {
                return i;
            }
        }
        return 0;
    }
}
