/*
 * Defines the calls a top-up presenter makes on its form: showing or hiding the payment options
 * and the Chip RS controls, showing a confirmation, progress or an alert, starting an activity for
 * a result, and paying at once. The do-nothing STUB lets a presenter keep calling while no form is
 * attached, without null checks.
 */
package com.zalnovia.appold.screens.topup.tabs.first;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.topup.TopUpRequestParams;

/**
 * A top-up form: which ways to pay it shows, and what it does for its presenter.
 */
public interface ITopUpPaymentView {

    /** A form that does nothing, held while none is attached. */
    ITopUpPaymentView STUB = new ITopUpPaymentView() {
        @Override
        public void showTopUpViaCreditCardButton(boolean show) {
        }

        @Override
        public void showTopUpViaEmoney(boolean show) {
        }

        @Override
        public void showRsCheckbox(boolean show) {
        }

        @Override
        public void updateShowRsCheckbox(boolean isChecked) {
        }

        @Override
        public void showRsChipsLayout(boolean show) {
        }

        @Override
        public void showConfDialog(@NonNull String text, int requestId, @Nullable Bundle bundle) {
        }

        @Override
        public void showProgress(boolean progress) {
        }

        // Calls made on the STUB are dropped, not queued, so a confirmation, activity start or
        // transaction asked for while no form is attached never happens.
        @Override
        public void onStartActivityForResult(@NonNull Intent intent, int requestCode) {
        }

        @Override
        public void showAlertMessage(@NonNull String message) {
        }

        @Override
        public void startTransaction(@NonNull TopUpRequestParams params) {
        }
    };

    void showTopUpViaCreditCardButton(boolean show);

    void showTopUpViaEmoney(boolean show);

    void showRsCheckbox(boolean show);

    void updateShowRsCheckbox(boolean isChecked);

    void showRsChipsLayout(boolean show);

    /**
     * The bundle may be null, so a confirmation can carry no extra data.
     */
    void showConfDialog(@NonNull String text, int requestId, @Nullable Bundle bundle);

    void showProgress(boolean progress);

    void onStartActivityForResult(@NonNull Intent intent, int requestCode);

    void showAlertMessage(@NonNull String message);

    /** Pays the top-up from the wallet at once, without asking again. */
    void startTransaction(@NonNull TopUpRequestParams params);
}
