/*
 * Contract for the train passenger editor. It fills the form from one TrainPassengerEditorUI, sets
 * the birthday or card expiry text, opens a date picker and offers saved passengers to pick from.
 */
package com.zalnovia.app.presentation.view.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainPassengerEditorUI;
import com.zalnovia.app.presentation.model.train.TrainSavedPassengerUI;

import java.util.Date;
import java.util.List;

public interface TrainPassengerEditorView {
    /**
     * Implements every method as a no-op.
     */
    TrainPassengerEditorView STUB = new TrainPassengerEditorView() {
        @Override
        public void onSetUpPassengerData(@NonNull TrainPassengerEditorUI passengerUI) {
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
        public void showPassengerPicker(@NonNull List<TrainSavedPassengerUI> passengers) {
        }
    };

    void onSetUpPassengerData(@NonNull TrainPassengerEditorUI passengerUI);

    /**
     * Both update calls take the date already as a String, so any formatting happens before the
     * view.
     */
    void onUpdateBirthday(@NonNull String date);

    void onUpdateCardExpiryDate(@NonNull String date);

    void showDatePickerDialog(int id, @NonNull Date date);

    /**
     * The saved passengers come as one full list for the picker.
     */
    void showPassengerPicker(@NonNull List<TrainSavedPassengerUI> passengers);
}
