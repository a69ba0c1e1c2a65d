/*
 * View contract for displaying scanned purchase details; STUB implements it and does nothing.
 */
package com.zalnovia.app.presentation.view.qr;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

public interface QRView {
    QRView STUB = QRViewDefaults::emptyShowQRScanResult;

    void showQRScanResult(@NonNull QRPurchaseInfo purchaseInfo);
}
