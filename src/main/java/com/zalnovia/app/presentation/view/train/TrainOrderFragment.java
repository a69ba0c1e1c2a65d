/*
 * Shows a summary of the departure train and, when present, the return train, and forwards taps on
 * either train or on submit to the presenter. showInfo fills every text view from dash-separated
 * train strings and plain times. It hides the four return views when the return train string is
 * empty. The presenter is attached only between onStart and onStop.
 */
package com.zalnovia.app.presentation.view.train;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.presenter.train.order.TrainOrderPresenter;
import com.zalnovia.appold.screens.base.GeneralFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class TrainOrderFragment extends GeneralFragment implements TrainOrderView {

    @Inject
    TrainOrderPresenter presenter;

    @NonNull
    private TextView departureInfo;

    @NonNull
    private TextView departureTime;

    @NonNull
    private TextView departureTimeArrival;

    @NonNull
    private TextView departureClass;

    @NonNull
    private TextView returnInfo;

    @NonNull
    private TextView returnTime;

    @NonNull
    private TextView returnTimeArrival;

    @NonNull
    private TextView returnClass;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fmt_train_order_info, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // All views are looked up before the listeners are set and before onStart attaches the
        // presenter, so showInfo can write to them.
        departureInfo = view.findViewById(R.id.departure_info);
        departureTime = view.findViewById(R.id.departure_deptime);
        departureTimeArrival = view.findViewById(R.id.departure_arrtime);
        departureClass = view.findViewById(R.id.departure_class);
        returnInfo = view.findViewById(R.id.return_info);
        returnTime = view.findViewById(R.id.return_time);
        returnTimeArrival = view.findViewById(R.id.return_arrtime);
        returnClass = view.findViewById(R.id.return_class);
        // Taps on the train rows and the submit button are only forwarded; the presenter decides
        // what follows.
        departureInfo.setOnClickListener(v -> presenter.onDepartureClicked());
        returnInfo.setOnClickListener(v -> presenter.onReturnClicked());
        view.findViewById(R.id.b_submit).setOnClickListener((v) -> presenter.onBookingClicked());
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
    public void showInfo(@NonNull String destinationTrainInfo,
                         @NonNull String returnTrainInfo,
                         @NonNull String departureFrom,
                         @NonNull String departureTo,
                         @NonNull String departureDate,
                         @NonNull String returnFrom,
                         @NonNull String returnTo,
                         @NonNull String returnDate) {
        departureInfo.setText(getTrainName(destinationTrainInfo));
        returnInfo.setText(getTrainName(returnTrainInfo));
        departureTime.setText(getTrainTime(departureFrom));
        departureTimeArrival.setText(getTrainArrTime(departureTo));
        departureClass.setText(getClassName(destinationTrainInfo));
        returnTime.setText(getTrainTime(returnFrom));
        returnTimeArrival.setText(getTrainArrTime(returnTo));
        returnClass.setText(getClassName(returnTrainInfo));
        // An empty return string means a one-way trip: getTrainName and getClassName return empty
        // text for it, and all four return views are hidden.
        returnInfo.setVisibility(returnTrainInfo.isEmpty() ? View.GONE : View.VISIBLE);
        returnTime.setVisibility(returnTrainInfo.isEmpty() ? View.GONE : View.VISIBLE);
        returnTimeArrival.setVisibility(returnTrainInfo.isEmpty() ? View.GONE : View.VISIBLE);
        returnClass.setVisibility(returnTrainInfo.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Expects at least two dash-separated parts and shows the first with the second in
     * parentheses, so X-12-E-2 becomes X (12); an empty string returns empty text.
     */
    private String getTrainName(@NonNull String traindata) {
        if (traindata.equals("")) return "";
        String[] trainnumsplit;
        trainnumsplit = traindata.split("-");
        return trainnumsplit[0] + " (" + trainnumsplit[1] + ")" ;
    }

    private String getTrainTime(@NonNull String time) {
        return String.format("Departure : %s", time);
    }

    private String getTrainArrTime(@NonNull String time) {
        return String.format("Arrival : %s", time);
    }

    /**
     * Reads the third and fourth dash-separated parts, so at least four are required. A third part
     * exactly equal to E picks the Eksekutif label and any other value picks the Ekonomi one:
     * X-12-E-2 gives Eksekutif Subclass 2 and X-12-K-2 gives Ekonomi Subclass 2. Empty input
     * returns empty text.
     */
    private String getClassName(@NonNull String destinationTrainInfo) {
        if (destinationTrainInfo.equals("")) return "";
        String[] trainnumsplit;
        trainnumsplit = destinationTrainInfo.split("-");
        if (trainnumsplit[2].equals("E")){
            return "Eksekutif Subclass " + trainnumsplit[3];
        } else {
            return "Ekonomi Subclass " + trainnumsplit[3];
        }
    }

}
