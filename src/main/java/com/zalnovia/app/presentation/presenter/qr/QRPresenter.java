/*
 * Declares the QR purchase presenter: onInit takes the scanned purchase info, then the view
 * reports submit and cancel taps.
 */
package com.zalnovia.app.presentation.presenter.qr;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.qr.QRView;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

public interface QRPresenter {
    void onInit(@NonNull QRPurchaseInfo qrPurchaseInfo);

    void onAttach(@NonNull QRView view);

    void onDetach();

    void onSubmitClicked();

    void onCancelClicked();
}
