/*
 * Event-order subtype of the flight passenger card model that adds no fields or behaviour of its
 * own. It only passes its ten constructor arguments to the parent, so event screens get a distinct
 * type while sharing the parent's storage and getters.
 */
package com.zalnovia.app.presentation.model.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.OrderPassengerInfoItemUI;

/**
 * A ticket holder card of the event order screen: the flight one's fields.
 */
public class TicketEventOrderPassengerInfoItemUI extends OrderPassengerInfoItemUI {

    public TicketEventOrderPassengerInfoItemUI(@NonNull String passengerId,
                                               @NonNull String passengerName,
                                               @NonNull String birthDay,
                                               @NonNull String nationality,
                                               @NonNull String cardNumber,
                                               @NonNull String phoneNumber, @NonNull String email,
                                               @NonNull String editButtonName, boolean showUserInfo,
                                               boolean showPrimaryUserGroup) {
        // Most of these arguments are adjacent strings, so reordering parameters here or in the
        // parent would still compile and silently swap values between fields.
        super(passengerId, passengerName, birthDay, nationality, cardNumber, phoneNumber, email,
                editButtonName, showUserInfo, showPrimaryUserGroup);
    }
}
