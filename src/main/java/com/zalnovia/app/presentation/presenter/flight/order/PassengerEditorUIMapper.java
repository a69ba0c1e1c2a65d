/*
 * Turns a domain passenger into the editor form's state, and saved passengers into pickable rows.
 * mapFrom(PassengerInfo) builds the salutation and country option lists, then finds the
 * passenger's stored codes in them by value to get the selected indices. The Date overload formats
 * birth and expiry dates for the same form. Salutation labels come from string resources through
 * the injected ResourceInteractor; country names come from Locale in English.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.common.ValueEntity;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.flight.PassengerEditorUI;
import com.zalnovia.app.presentation.model.flight.SavedPassengerUI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

/**
 * The passenger form: adults are addressed Mr, Mrs or Ms, children and infants Mstr or Miss;
 * the nationality defaults to Indonesian; only the primary passenger gives phone and e-mail.
 */
public class PassengerEditorUIMapper {
    /**
     * Code looked up in the country list when the passenger's nationality is empty; it must be one
     * of the codes getCountries builds.
     */
    private static final String DEFAULT_NATIONALITY = "ID";

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public PassengerEditorUIMapper(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    public PassengerEditorUI mapFrom(@NonNull PassengerInfo passenger) {
        List<ValueEntity> salutations = getSalutations(passenger.getType());
        List<ValueEntity> countries = getCountries();
        // An empty nationality is swapped for the default before the lookup; getNationality must
        // not return null, since isEmpty would then throw.
        String nationality = passenger.getNationality().isEmpty() ? DEFAULT_NATIONALITY : passenger.getNationality();
        // Both of the last two arguments take isPrimary, which keeps phone and e-mail to the
        // primary passenger. indexOf returns 0 for an unknown salutation, so an adult with a blank
        // salutation gets MR selected.
        return new PassengerEditorUI(passenger.getFirstName(), passenger.getLastName(),
                mapFrom(passenger.getBirthDate()), passenger.getPhone(), passenger.getEmail(),
                passenger.getCardNumber(), mapFrom(passenger.getExpiryDate()),
                passenger.isStoreForTheFuture(),
                salutations, indexOf(salutations, passenger.getSalutation()),
                countries, indexOf(countries, nationality),
                passenger.isPrimary(), passenger.isPrimary());
    }

    /**
     * The saved passengers to choose from, by name.
     */
    @NonNull
    public List<SavedPassengerUI> mapFrom(@NonNull List<PassengerInfo> passengers) {
        // The list is sized to the input. Each label joins salutation, first and last name, then
        // trims the ends, so an empty salutation leaves no leading space.
        List<SavedPassengerUI> items = new ArrayList<>(passengers.size());
        for (PassengerInfo passenger : passengers) {
            items.add(new SavedPassengerUI(passenger.getId(), (passenger.getSalutation() + " "
                    + passenger.getFirstName() + " " + passenger.getLastName()).trim()));
        }
        return items;
    }

    /**
     * A date as the form shows it ("05 Mar 1990"); no date gives "".
     */
    @NonNull
    public String mapFrom(@Nullable Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared. Locale.ENGLISH keeps month abbreviations such as "Mar" whatever the device
        // language.
        return date == null ? "" : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    @NonNull
    private List<ValueEntity> getSalutations(@NonNull String type) {
        // Only the exact type "adult" gets the three adult titles. Any other type, whether
        // "child", "infant" or an unexpected value, falls through to MSTR and MISS. The first
        // argument is the stored code and the second the shown label.
        if ("adult".equals(type)) {
            return Arrays.asList(new ValueEntity("MR", resources.getString(R.string.flight_salutation_mr)),
                    new ValueEntity("MRS", resources.getString(R.string.flight_salutation_mrs)),
                    new ValueEntity("MS", resources.getString(R.string.flight_salutation_ms)));
        }
        return Arrays.asList(new ValueEntity("MSTR", resources.getString(R.string.flight_salutation_mstr)),
                new ValueEntity("MISS", resources.getString(R.string.flight_salutation_miss)));
    }

    @NonNull
    private List<ValueEntity> getCountries() {
        List<ValueEntity> countries = new ArrayList<>();
        // A fixed list of seven country codes, with display names from Locale in English, so "ID"
        // shows as "Indonesia". This order is the picker order, and index 0 is what indexOf falls
        // back to.
        for (Locale locale : new Locale[]{new Locale("", "ID"), new Locale("", "SG"), new Locale("", "MY"),
                new Locale("", "TH"), new Locale("", "AU"), new Locale("", "JP"), new Locale("", "US")}) {
            countries.add(new ValueEntity(locale.getCountry(), locale.getDisplayCountry(Locale.ENGLISH)));
        }
        return countries;
    }

    /**
     * Linear search by code that returns 0 when nothing matches, so an unknown value quietly
     * selects the first option: nationality "FR" selects ID.
     */
    private int indexOf(@NonNull List<ValueEntity> items, @NonNull String value) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue().equals(value)) {
                return i;
            }
        }
        return 0;
    }
}
