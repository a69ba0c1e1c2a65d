/*
 * Contract between the passenger picker presenter and its screen: the presenter pushes the current
 * counts, asks the screen to close, or shows an error message. STUB takes all these calls while no
 * screen is attached, so the presenter never holds a null view.
 */
package com.zalnovia.app.presentation.view.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.PassengersUI;

public interface PassengersPickerView {

    void showPassengers(@NonNull PassengersUI passengers);

    void closeScreen();

    void showError(@NonNull String message);

    /**
     * A no-op view that ignores every call.
     */
    PassengersPickerView STUB = new PassengersPickerView() {
        @Override
        public void showPassengers(@NonNull PassengersUI passengers) {
        }

        @Override
        public void closeScreen() {
        }

        @Override
        public void showError(@NonNull String message) {
        }
    };
}
