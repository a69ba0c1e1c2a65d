/*
 * Contract for a screen that displays a list of passenger rows, with STUB as a ready
 * implementation that ignores the list it is given.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.OrderPassengerInfoItemUI;

import java.util.List;

public interface PassengersListView {
    /**
     * Displays list of passengers.
     */
    void showPassengers(@NonNull List<OrderPassengerInfoItemUI> items);

    PassengersListView STUB = PassengersListViewDefaults::showPassengersStub;
}
