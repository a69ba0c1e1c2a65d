/*
 * Declares the payment provider presenter: init with the initial payment data, detach, and
 * cancelling data loading.
 */
package com.zalnovia.app.presentation.presenter.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.providers.PaymentInitialData;

public interface PaymentProviderPresenter {
    void onInit(@NonNull PaymentInitialData data);

    void onDetach();

    void onCancelDataLoading();
}
