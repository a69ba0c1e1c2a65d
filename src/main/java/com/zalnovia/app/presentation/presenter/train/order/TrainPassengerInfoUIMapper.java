/*
 * Maps the order's passengers, in order, to cards. Each card carries the id, display name, birth
 * date, nationality, card number, phone, email, button label, and the filled and primary flags.
 * Birth dates go through TrainPassengerEditorUIMapper, so a card and the editor show the same date
 * text.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.train.TrainOrderPassengerInfoItemUI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Passenger cards of the order: a blank passenger shows its type and an "add" button, a filled
 * one its data and an "edit" button.
 */
public class TrainPassengerInfoUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final TrainPassengerEditorUIMapper editorMapper;

    @Inject
    public TrainPassengerInfoUIMapper(@NonNull ResourceInteractor resources,
                                      @NonNull TrainPassengerEditorUIMapper editorMapper) {
        this.resources = resources;
        this.editorMapper = editorMapper;
    }

    @NonNull
    public List<TrainOrderPassengerInfoItemUI> mapFrom(@NonNull List<PassengerInfo> passengers) {
        List<TrainOrderPassengerInfoItemUI> items = new ArrayList<>(passengers.size());
        for (PassengerInfo p : passengers) {
            // hasFilled decides both the name line and the button label below.
            boolean filled = p.hasFilled();
            // A filled passenger shows salutation, first and last name joined by spaces without
            // trimming, so an empty salutation leaves a leading space. A blank passenger shows its
            // type inside the passenger-type resource string.
            String name = filled
                    ? p.getSalutation() + " " + p.getFirstName() + " " + p.getLastName()
                    : resources.getString(R.string.train_passenger_type, p.getType());
            items.add(new TrainOrderPassengerInfoItemUI(p.getId(), name,
                    p.getBirthDate() == null ? "" : editorMapper.mapFrom(p.getBirthDate()),
                    p.getNationality(), p.getCardNumber(), p.getPhone(), p.getEmail(),
                    resources.getString(filled ? R.string.train_passenger_edit : R.string.train_passenger_add),
                    filled, p.isPrimary()));
        }
        return items;
    }
}
