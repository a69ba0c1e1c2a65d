/*
 * Callbacks a presenter uses to drive a registration dialog: the country, state and city lists to
 * offer, a progress indicator, and closing. STUB lets the presenter make these calls with no
 * dialog attached.
 */
package com.zalnovia.app.presentation.view.grab;

import android.support.annotation.NonNull;

import java.util.List;

public interface GrabRegisterView {

    /** A view that does nothing, held while no dialog is attached. */
    GrabRegisterView STUB = new GrabRegisterView() {
        @Override
        public void onUpdateCountries(@NonNull List<String> countries) {
        }

        @Override
        public void onUpdateStates(@NonNull List<String> states) {
        }

        @Override
        public void onUpdateCities(@NonNull List<String> cities) {
        }

        @Override
        public void closeScreen() {
        }

        @Override
        public void showProgress(boolean show) {
        }
    };

    void onUpdateCountries(@NonNull List<String> countries);

    void onUpdateStates(@NonNull List<String> states);

    void onUpdateCities(@NonNull List<String> cities);

    void closeScreen();

    void showProgress(boolean show);
}
