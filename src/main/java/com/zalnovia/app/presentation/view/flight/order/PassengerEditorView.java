/*
 * Contract between the passenger editor presenter and its screen: the presenter fills the form,
 * updates the two date fields as text, opens a date picker, and offers saved passengers to choose
 * from. STUB absorbs every call while no screen is attached, so the presenter never holds a null
 * view.
 */
package com.zalnovia.app.presentation.view.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.PassengerEditorUI;
import com.zalnovia.app.presentation.model.flight.SavedPassengerUI;

import java.util.Date;
import java.util.List;

public interface PassengerEditorView {

    void onSetUpPassengerData(@NonNull PassengerEditorUI data);

    /**
     * The birthday and the card expiry date arrive as text; the view only shows them.
     */
    void onUpdateBirthday(@NonNull String birthday);

    void onUpdateCardExpiryDate(@NonNull String cardExpiryDate);

    /**
     * Opens a date picker on the date; the picked day comes back with the same request code.
     */
    void showDatePickerDialog(int requestCode, @NonNull Date date);

    /**
     * Offers the saved passengers to pick from to fill the form.
     */
    void showPassengerPicker(@NonNull List<SavedPassengerUI> saved);

    /**
     * A no-op view that ignores every call.
     */
    PassengerEditorView STUB = new PassengerEditorView() {
        @Override
        public void onSetUpPassengerData(@NonNull PassengerEditorUI data) {
        }

        @Override
        public void onUpdateBirthday(@NonNull String birthday) {
        }

        @Override
        public void onUpdateCardExpiryDate(@NonNull String cardExpiryDate) {
        }

        @Override
        public void showDatePickerDialog(int requestCode, @NonNull Date date) {
        }

        @Override
        public void showPassengerPicker(@NonNull List<SavedPassengerUI> saved) {
        }
    };
}
