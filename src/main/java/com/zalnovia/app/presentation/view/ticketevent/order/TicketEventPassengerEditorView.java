/*
 * Callbacks for the ticket order passenger editor. They fill the form from a
 * TicketEventPassengerEditorUI, update the birthday and card expiry fields with dates already
 * formatted as strings, open a date picker and offer saved passengers to choose from.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.ticketevent.TicketEventPassengerEditorUI;
import com.zalnovia.app.presentation.model.ticketevent.TicketEventSavedPassengerUI;

import java.util.Date;
import java.util.List;

public interface TicketEventPassengerEditorView {
    /**
     * STUB turns all five callbacks into no-ops.
     */
    TicketEventPassengerEditorView STUB = new TicketEventPassengerEditorView() {
        @Override
        public void onSetUpPassengerData(@NonNull TicketEventPassengerEditorUI passengerUI) {
        }

        @Override
        public void onUpdateBirthday(@NonNull String date) {
        }

        @Override
        public void onUpdateCardExpiryDate(@NonNull String date) {
        }

        @Override
        public void showDatePickerDialog(int id, @NonNull Date date) {
        }

        @Override
        public void showPassengerPicker(@NonNull List<TicketEventSavedPassengerUI> passengers) {
        }
    };

    void onSetUpPassengerData(@NonNull TicketEventPassengerEditorUI passengerUI);

    void onUpdateBirthday(@NonNull String date);

    void onUpdateCardExpiryDate(@NonNull String date);

    /**
     * id tells which date field the picker serves; its values are chosen by the caller and echoed
     * back by the screen.
     */
    void showDatePickerDialog(int id, @NonNull Date date);

    void showPassengerPicker(@NonNull List<TicketEventSavedPassengerUI> passengers);
}
