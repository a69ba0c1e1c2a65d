/*
 * Edits train search parameters: origin and destination stations, departure and return dates,
 * round-trip mode and passengers. Every tap is forwarded to the presenter, which is attached
 * between onStart and onStop and renders the whole state back through showSearchParameters.
 * Results from screens opened for this fragment arrive in onActivityResult and are handed on as
 * one OnActivityResult value. Date picks come back through onDatePicked together with the date
 * type that was requested.
 */
package com.zalnovia.app.presentation.view.train;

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
import com.zalnovia.app.presentation.model.train.TrainSearchParamsUI;
import com.zalnovia.app.presentation.presenter.train.TrainSearchParamsPresenter;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import java.util.Date;

import javax.inject.Inject;

public class TrainSearchParamFragment extends GeneralFragment implements TrainSearchParamsView {

    @Inject
    TrainSearchParamsPresenter presenter;

    @NonNull
    private TextView originStationText;

    @NonNull
    private TextView destinationStationText;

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

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_search_params, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // View fields are bound here, before onStart attaches the presenter, so a render triggered
        // on attach finds them set.
        originStationText = view.findViewById(R.id.station_from);
        destinationStationText = view.findViewById(R.id.station_to);
        originDateText = view.findViewById(R.id.date_from);
        returnDateText = view.findViewById(R.id.date_return);
        roundTrip = view.findViewById(R.id.round_trip);
        passengersText = view.findViewById(R.id.passengers);
        returnDateGroup = view.findViewById(R.id.group_date_return);
        view.findViewById(R.id.b_station_from).setOnClickListener(v -> presenter.onFromStationClicked());
        view.findViewById(R.id.b_station_to).setOnClickListener(v -> presenter.onToStationClicked());
        view.findViewById(R.id.b_switch_station).setOnClickListener(v -> presenter.onSwitchStationClicked());
        view.findViewById(R.id.b_date_from).setOnClickListener(v -> presenter.onDepartureDateClicked());
        view.findViewById(R.id.b_date_return).setOnClickListener(v -> presenter.onReturnDateClicked());
        view.findViewById(R.id.b_passengers).setOnClickListener(v -> presenter.onPassengersClicked());
        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onSearchClicked());
        // A click listener rather than a checked-change listener, so only user taps reach the
        // presenter; setChecked in showSearchParameters does not call it back.
        roundTrip.setOnClickListener(v -> presenter.onRoundTripClicked());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every request code and result code is passed on without filtering, so the presenter must
        // match its own request codes, for example a station choice returned by
        // ChooseTrainFragment when this fragment is its target.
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

    @Override
    public void showSearchParameters(@NonNull TrainSearchParamsUI params) {
        originStationText.setText(params.getStationOrigin());
        destinationStationText.setText(params.getStationDestination());
        originDateText.setText(params.getDepartureDate());
        returnDateText.setText(params.getReturnDate());
        // The switch state and the return-date group visibility follow the same flag, so the
        // return fields are hidden whenever round trip is off.
        roundTrip.setChecked(params.isRoundTripEnabled());
        returnDateGroup.setVisibility(params.isRoundTripEnabled() ? View.VISIBLE : View.GONE);
        passengersText.setText(params.getPassengers());
    }

    @Override
    public void showDatePickerDialog(int dateType, @NonNull Date date) {
        // dateType is captured and passed back unchanged with the chosen date, so one picker
        // serves both departure and return dates; the picker opens at the given date through the
        // activity's platform fragment manager.
        DatePickerDialog.showPicker(getActivity().getFragmentManager(),
                (view, newDate) -> presenter.onDatePicked(dateType, newDate),
                date);
    }
}
