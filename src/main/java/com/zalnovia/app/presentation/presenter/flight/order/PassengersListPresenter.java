/*
 * Declares the passenger list presenter: it binds and releases its view and receives the id of a
 * passenger to edit.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.order.PassengersListView;

public interface PassengersListPresenter {
    void onAttach(@NonNull PassengersListView view);

    void onDetach();

    void onEditPassenger(@NonNull String id);
}
