/*
 * Presenter contract for the flight search form, attached to and detached from its view. It is
 * told of clicks on either airport, the swap, round trip, both dates, passengers and search. It
 * also receives each picked date with its id and time in milliseconds, and activity results.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.SearchParamsView;
import com.zalnovia.appold.domain.event.OnActivityResult;

public interface SearchParamsPresenter {
    void onAttach(@NonNull SearchParamsView view);

    void onDetach();

    void onFromAirportClicked();

    void onToAirportClicked();

    void onSwitchAirportsClicked();

    void onRoundTripClicked();

    void onDepartureDateClicked();

    void onReturnDateClicked();

    void onDatePicked(int id, long selectedTime);

    void onPassengersClicked();

    void onSearchClicked();

    void onResult(@NonNull OnActivityResult result);
}
