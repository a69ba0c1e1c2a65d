/*
 * Presenter contract for editing one train passenger: onInit takes the passenger id and a view
 * attaches and detaches. Birthday and card-expiry clicks are reported, and picked dates arrive
 * with their request code and timestamp. Cancel, save, and choosing a saved passenger by id are
 * also handled.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainPassengerEditorInputData;
import com.zalnovia.app.presentation.view.train.order.TrainPassengerEditorView;

public interface TrainPassengerEditorPresenter {
    void onInit(@NonNull String passengerId);

    void onAttach(@NonNull TrainPassengerEditorView view);

    void onDetach();

    void onBirthDayClicked();

    void onCardExpiryClicked();

    void onDatePicked(int requestCode, long timestamp);

    void onCancelClicked();

    void onSaveClicked(@NonNull TrainPassengerEditorInputData data);

    void onChooseSavedPassengerClicked();

    void onPassengerPicked(@NonNull String savedPassengerId);
}
