/*
 * Presenter contract for the airport picker: bound by onAttach, released by onDetach, given each
 * search input and the selected airport.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.AirportsView;

public interface AirportsPresenter {
    void onAttach(@NonNull AirportsView view);

    void onDetach();

    void onSearch(@NonNull String input);

    void onAirportSelected(@NonNull String airport);
}
