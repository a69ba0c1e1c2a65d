/*
 * Builds the passenger cards of a ticket-event order, in input order. Each card's state comes from
 * hasFilled on the passenger. A filled card shows the joined name and an edit label; a blank card
 * shows a type title formatted from a string resource and an add label. Birth dates are formatted
 * through the injected editor mapper.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventOrderPassengerInfoItemUI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Passenger cards of the order: a blank passenger shows its type and an "add" button, a filled
 * one its data and an "edit" button.
 */
public class TicketEventPassengerInfoUIMapper {

    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final TicketEventPassengerEditorUIMapper editorMapper;

    @Inject
    public TicketEventPassengerInfoUIMapper(@NonNull ResourceInteractor resources,
                                      @NonNull TicketEventPassengerEditorUIMapper editorMapper) {
        this.resources = resources;
        this.editorMapper = editorMapper;
    }

    @NonNull
    public List<TicketEventOrderPassengerInfoItemUI> mapFrom(@NonNull List<PassengerInfo> passengers) {
        List<TicketEventOrderPassengerInfoItemUI> items = new ArrayList<>(passengers.size());
        for (PassengerInfo p : passengers) {
            boolean filled = p.hasFilled();
            // The filled name is not trimmed, so an empty salutation leaves a leading space. A
            // blank passenger's title embeds the raw type string, such as "adult".
            String name = filled
                    ? p.getSalutation() + " " + p.getFirstName() + " " + p.getLastName()
                    : resources.getString(R.string.train_passenger_type, p.getType());
            // A null birth date becomes "" here, because the editor mapper's date overload needs a
            // non-null date.
            items.add(new TicketEventOrderPassengerInfoItemUI(p.getId(), name,
                    p.getBirthDate() == null ? "" : editorMapper.mapFrom(p.getBirthDate()),
                    p.getNationality(), p.getCardNumber(), p.getPhone(), p.getEmail(),
                    resources.getString(filled ? R.string.train_passenger_edit : R.string.train_passenger_add),
                    filled, p.isPrimary()));
        }
        return items;
    }
}
