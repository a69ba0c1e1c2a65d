/*
 * Flight search form that holds no search state of its own. Every button forwards its click to
 * SearchParamsPresenter, which redraws the whole form through showSearchParameters and asks for a
 * date through showDatePickerDialog. Picked dates and results from other screens arriving in
 * onActivityResult also go back to the presenter. The presenter is attached only between onStart
 * and onStop.
 */
package com.zalnovia.app.presentation.view.flight;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.datetimepicker.date.DatePickerDialog;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.SearchParamsUI;
import com.zalnovia.app.presentation.presenter.flight.SearchParamsPresenter;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;

import javax.inject.Inject;

public class FlightSearchParamsFragment extends GeneralFragment implements SearchParamsView {

    @NonNull
    private TextView originAirportText;
    @NonNull
    private TextView destinationAirportText;
    @NonNull
    private TextView originDateText;
    @NonNull
    private TextView returnDateText;
    @NonNull
    private SwitchCompat roundTrip;
    @NonNull
    private TextView passengersText;
    @NonNull
    private View returnDateGroup;

    @Inject
    SearchParamsPresenter presenter;

    public void onAttach(Context context) {
        // Injection comes before super.onAttach, so the presenter is set before the click
        // listeners in onViewCreated can call it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_search_params, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The view fields are assigned here and used by showSearchParameters. The presenter is
        // attached only in onStart, after this runs, so it cannot redraw the form before these
        // references exist.
        originAirportText = view.findViewById(R.id.airport_from);
        destinationAirportText = view.findViewById(R.id.airport_to);
        originDateText = view.findViewById(R.id.date_from);
        returnDateText = view.findViewById(R.id.date_return);
        roundTrip = view.findViewById(R.id.round_trip);
        passengersText = view.findViewById(R.id.passengers);
        returnDateGroup = view.findViewById(R.id.group_date_return);

        view.findViewById(R.id.b_airport_from).setOnClickListener(v -> presenter.onFromAirportClicked());
        view.findViewById(R.id.b_airport_to).setOnClickListener(v -> presenter.onToAirportClicked());
        view.findViewById(R.id.b_switch_airports).setOnClickListener(v -> presenter.onSwitchAirportsClicked());
        view.findViewById(R.id.b_date_from).setOnClickListener(v -> presenter.onDepartureDateClicked());
        view.findViewById(R.id.b_date_return).setOnClickListener(v -> presenter.onReturnDateClicked());
        view.findViewById(R.id.b_passengers).setOnClickListener(v -> presenter.onPassengersClicked());
        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onSearchClicked());

        // A click listener is used instead of a checked-change listener, so the setChecked call in
        // showSearchParameters does not send a second event back to the presenter.
        roundTrip.setOnClickListener(v -> presenter.onRoundTripClicked());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request and result code is wrapped unchanged in an OnActivityResult and passed on;
        // the presenter decides from requestCode which result it is.
        presenter.onResult(new OnActivityResult(requestCode, resultCode, data));
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        super.onStop();
    }

    /**
     * Applies the full state on each call. The return-date row is shown only when round trip is
     * enabled; in one-way mode the row is hidden even though its text is still set.
     */
    @Override
    public void showSearchParameters(@NonNull SearchParamsUI searchParams) {
        originAirportText.setText(searchParams.getAirportOrigin());
        destinationAirportText.setText(searchParams.getAirportDestination());
        originDateText.setText(searchParams.getDepartureDate());
        returnDateText.setText(searchParams.getReturnDate());
        roundTrip.setChecked(searchParams.isRoundTripEnabled());
        returnDateGroup.setVisibility(searchParams.isRoundTripEnabled() ? View.VISIBLE : View.GONE);
        passengersText.setText(searchParams.getPassengers());
    }

    @Override
    public void showDatePickerDialog(int pickerId, @NonNull Date date) {
        // The picker uses the activity's platform FragmentManager, not the support one. pickerId
        // is passed back unchanged, so the presenter can tell which date the chosen millisecond
        // value belongs to. This needs the fragment to be attached, or getActivity returns null.
        DatePickerDialog.showPicker(getActivity().getFragmentManager(), (dialog, millisecond) -> {
            presenter.onDatePicked(pickerId, millisecond);
        }, date);
    }
}
