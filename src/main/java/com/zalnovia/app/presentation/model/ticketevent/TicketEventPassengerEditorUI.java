/*
 * Event ticket subtype of the flight passenger editor form that adds nothing of its own. Its
 * constructor forwards all fourteen arguments, in order, to the parent constructor, so event
 * screens get their own type while reusing the parent's fields and getters.
 */
package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.common.ValueEntity;
import com.zalnovia.app.presentation.model.flight.PassengerEditorUI;

import java.util.List;

/**
 * The ticket holder editor's form: the flight passenger one's fields.
 */
public class TicketEventPassengerEditorUI extends PassengerEditorUI {

    public TicketEventPassengerEditorUI(@NonNull String firstName, @NonNull String lastName,
                                        @NonNull String birthday, @NonNull String phoneNumber,
                                        @NonNull String email, @NonNull String cardNumber,
                                        @NonNull String cardExpiryDate, boolean saveData,
                                        @NonNull List<ValueEntity> salutations, int salutationIndex,
                                        @NonNull List<ValueEntity> countries, int nationalityIndex,
                                        boolean showPhoneNumber, boolean showEmail) {
        // salutationIndex and nationalityIndex are passed through without any range check against
        // salutations or countries here; the argument order must match the parent's.
        super(firstName, lastName, birthday, phoneNumber, email, cardNumber, cardExpiryDate,
                saveData, salutations, salutationIndex, countries, nationalityIndex,
                showPhoneNumber, showEmail);
    }
}
