/*
 * Declares the registration form presenter: view attach and detach, country and state selections
 * as strings, and the register tap with the entered form data.
 */
package com.zalnovia.app.presentation.presenter.grab;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.grab.GrabRegisterData;
import com.zalnovia.app.presentation.view.grab.GrabRegisterView;

public interface GrabRegisterPresenter {
    void onAttach(@NonNull GrabRegisterView view);

    void onDetach();

    void onCountrySelected(@NonNull String country);

    void onStateSelected(@NonNull String state);

    void onRegisterClicked(@NonNull GrabRegisterData data);
}
