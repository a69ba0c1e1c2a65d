/*
 * Declares the flight passenger editor's presenter. onInit names the order passenger before
 * onAttach binds the view. The view then reports date-field taps, a picked date as a timestamp
 * with its request code, cancel, save with the entered data, and choosing a saved passenger by id.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.PassengerEditorInputData;
import com.zalnovia.app.presentation.view.flight.order.PassengerEditorView;

public interface PassengerEditorPresenter {
    /**
     * The passenger of the order to edit; before onAttach.
     */
    void onInit(@NonNull String id);

    void onAttach(@NonNull PassengerEditorView view);

    void onDetach();

    void onBirthDayClicked();

    void onCardExpiryClicked();

    void onDatePicked(int requestCode, long timestamp);

    void onCancelClicked();

    void onSaveClicked(@NonNull PassengerEditorInputData data);

    void onChooseSavedPassengerClicked();

    void onPassengerPicked(@NonNull String id);
}
