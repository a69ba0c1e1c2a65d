/*
 * Displays outbound and return flight summaries and forwards taps on either summary and on the
 * booking button to the injected FlightOrderPresenter. The presenter is attached in onStart and
 * detached in onStop, and it supplies the text through showInfo.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.flight.order.FlightOrderPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class FlightOrderFragment extends GeneralFragment implements FlightOrderView {

    @Inject
    FlightOrderPresenter presenter;

    @NonNull
    private TextView departureInfo;
    @NonNull
    private TextView returnInfo;

    @Override
    public void onAttach(Context context) {
        // Injection comes before super.onAttach so the presenter is set before any later lifecycle
        // callback uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_flight_order_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        departureInfo = view.findViewById(R.id.departure_info);
        returnInfo = view.findViewById(R.id.return_info);

        departureInfo.setOnClickListener(v -> presenter.onDepartureClicked());
        returnInfo.setOnClickListener(v -> presenter.onReturnClicked());

        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onBookingClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop stops the presenter from updating the view once it leaves
        // the started state.
        presenter.onDetach();
        super.onStop();
    }

    @Override
    public void showInfo(@NonNull String departure, @NonNull String returnData) {
        departureInfo.setText(departure);
        returnInfo.setText(returnData);
        // An empty return string hides the return line entirely, so showInfo("A", "") shows only
        // the departure text. The empty text is still set before the line is hidden.
        returnInfo.setVisibility(returnData.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
