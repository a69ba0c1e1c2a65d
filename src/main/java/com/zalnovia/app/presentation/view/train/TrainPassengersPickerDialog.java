/*
 * Shows a title-less dialog with three number pickers for adult, child and infant counts, and
 * reports every change, cancel and submit to the presenter. showPassengers sets each picker's
 * limit and count, and closeScreen dismisses the dialog. showError shows a label that hides itself
 * two seconds later. The presenter attachment and the pending hide are both tied to the span from
 * onStart to onStop.
 */
package com.zalnovia.app.presentation.view.train;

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
import com.zalnovia.app.presentation.presenter.train.TrainPassangersPickerPresenter;
import com.zalnovia.app.presentation.view.flight.PassengersPickerView;
import com.zalnovia.appold.dialogs.GeneralDialog;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

public class TrainPassengersPickerDialog extends GeneralDialog implements PassengersPickerView {

    /**
     * Milliseconds the error label stays visible: 2 * 1000 = 2000.
     */
    private static final int REMOVE_ERROR_LABEL_TIMEOUT = 2 * 1000;

    @NonNull
    private final Runnable removeErrorRunnable = new Runnable() {
        @Override
        public void run() {
            // Only hides the label; its text stays until the next error replaces it.
            errorLabel.setVisibility(View.INVISIBLE);
        }
    };

    @Inject @NonNull
    TrainPassangersPickerPresenter presenter;

    @NonNull
    private MaterialNumberPicker adult;

    @NonNull
    private MaterialNumberPicker children;

    @NonNull
    private MaterialNumberPicker infant;

    @NonNull
    private TextView errorLabel;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A window feature must be requested before content is added to the dialog window, which
        // is why this happens in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fmt_train_passenger_picker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adult = view.findViewById(R.id.adult);
        children = view.findViewById(R.id.children);
        infant = view.findViewById(R.id.infant);
        errorLabel = view.findViewById(R.id.error_label);

        adult.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onAdultsChanged(newVal));
        children.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onChildrenChanged(newVal));
        infant.setOnValueChangedListener((picker, oldVal, newVal) -> presenter.onInfantsChanged(newVal));

        view.findViewById(R.id.b_cancel).setOnClickListener(v -> presenter.onCancelClicked());
        view.findViewById(R.id.b_submit).setOnClickListener(v -> presenter.onSubmitClicked());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onAttach(this);
        // Each visible period starts with the label hidden, since a label showing when the dialog
        // stopped lost its pending hide in onStop.
        errorLabel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onStop() {
        presenter.onDetach();
        // Removing the pending hide keeps it from running after the dialog has stopped.
        errorLabel.removeCallbacks(removeErrorRunnable);
        super.onStop();
    }

    @Override
    public void showPassengers(@NonNull PassengersUI passengers) {
        // Each maximum is applied before its value, so the value is checked against the new range
        // rather than the previous one.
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
        // Removing before reposting restarts the timer, so a second error shown within the window
        // stays visible for a full 2000 ms.
        errorLabel.removeCallbacks(removeErrorRunnable);
        errorLabel.postDelayed(removeErrorRunnable, REMOVE_ERROR_LABEL_TIMEOUT);
    }
}
