/*
 * A dialog for picking adult, child and infant passenger counts with three number pickers, passing
 * every change and button click to an injected PassengersPickerPresenter. The presenter is
 * attached in onStart and detached in onStop, and while attached it drives the dialog back through
 * showPassengers, showError and closeScreen. Errors appear in a label that hides itself two
 * seconds after the latest error.
 */
package com.zalnovia.app.presentation.view.flight;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import biz.kasual.materialnumberpicker.MaterialNumberPicker;

import com.zalnovia.app.R;
import com.zalnovia.app.presentation.model.flight.PassengersUI;
import com.zalnovia.app.presentation.presenter.flight.PassengersPickerPresenter;
import com.zalnovia.appold.dialogs.GeneralDialog;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class PassengersPickerDialog extends GeneralDialog implements PassengersPickerView {

    /**
     * Milliseconds the error label stays visible after the most recent showError.
     */
    private static final int REMOVE_ERROR_LABEL_TIMEOUT = 2 * 1000;

    @Inject
    @NonNull
    PassengersPickerPresenter presenter;

    @NonNull
    private MaterialNumberPicker adult;
    @NonNull
    private MaterialNumberPicker children;
    @NonNull
    private MaterialNumberPicker infant;
    @NonNull
    private TextView errorLabel;

    /**
     * Posted on errorLabel so it runs on the UI thread and can be cancelled with removeCallbacks.
     */
    @NonNull
    private final Runnable removeErrorRunnable = new Runnable() {
        @Override
        public void run() {
            errorLabel.setVisibility(View.INVISIBLE);
        }
    };

    @Override
    public void onAttach(Context context) {
        // Injects before super.onAttach so the presenter is set before any later lifecycle step
        // uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must run before the dialog's content view is set, which is why it sits in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fmt_flight_passenger_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adult = (MaterialNumberPicker) view.findViewById(R.id.adult);
        children = (MaterialNumberPicker) view.findViewById(R.id.children);
        infant = (MaterialNumberPicker) view.findViewById(R.id.infant);
        errorLabel = (TextView) view.findViewById(R.id.error_label);

        adult.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onAdultsChanged(newVal));
        children.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onChildrenChanged(newVal));
        infant.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onInfantsChanged(newVal));

        view.findViewById(R.id.b_cancel).setOnClickListener((v) -> presenter.onCancelClicked());
        view.findViewById(R.id.b_submit).setOnClickListener((v) -> presenter.onSubmitClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
        // Hidden each time the dialog starts, even if an error was showing when it last stopped.
        errorLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        // Cancels a pending hide so it doesn't run after the dialog stops.
        errorLabel.removeCallbacks(removeErrorRunnable);

        super.onStop();
    }

    @Override
    public void showPassengers(@NonNull PassengersUI passengers) {
        // In each pair the maximum is set before the value, because the picker clamps a value
        // above its current maximum.
        adult.setMaxValue(passengers.getMaxAdultCount());
        adult.setValue(passengers.getAdultCount());
        children.setMaxValue(passengers.getMaxChildrenCount());
        children.setValue(passengers.getChildrenCount());
        infant.setMaxValue(passengers.getMaxInfantCount());
        infant.setValue(passengers.getInfantCount());
    }

    @Override
    public void closeScreen() {
        dismiss();
    }

    @Override
    public void showError(@NonNull String message) {
        errorLabel.setText(message);
        errorLabel.setVisibility(View.VISIBLE);
        // Removing first restarts the timer, so when a second error comes one second after the
        // first, the label stays for a full two seconds instead of hiding when the first timer
        // fires.
        errorLabel.removeCallbacks(removeErrorRunnable);
        errorLabel.postDelayed(removeErrorRunnable, REMOVE_ERROR_LABEL_TIMEOUT);
    }
}
