/*
 * Declares the ticket-event passenger editor's presenter. onInit takes the passenger id, then the
 * attached view reports date-field taps and picked dates in milliseconds with their request code.
 * It also reports cancel, save with the form data, and choosing a saved passenger by id.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.ticketevent.TicketEventPassengerEditorInputData;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengerEditorView;

public interface TicketEventPassengerEditorPresenter {
    void onInit(@NonNull String passengerId);

    void onAttach(@NonNull TicketEventPassengerEditorView view);

    void onDetach();

    void onBirthDayClicked();

    void onCardExpiryClicked();

    void onDatePicked(int requestCode, long millis);

    void onCancelClicked();

    void onSaveClicked(@NonNull TicketEventPassengerEditorInputData uiData);

    void onChooseSavedPassengerClicked();

    void onPassengerPicked(@NonNull String passengerId);
}
