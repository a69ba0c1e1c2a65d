/*
 * Declares the phone payment presenter: onInit takes a recipient number that may be null, then the
 * view reports the chosen provider and each change of the phone number.
 */
package com.zalnovia.app.presentation.presenter.providers;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.presentation.view.providers.PaymentPhoneView;

public interface PaymentPhonePresenter {
    void onInit(@Nullable String recipientPhoneNumber);

    void onAttach(@NonNull PaymentPhoneView view);

    void onDetach();

    void onProviderSelected(@NonNull Provider provider);

    void onPhoneNumberChanged(@NonNull String phoneNumber);
}
