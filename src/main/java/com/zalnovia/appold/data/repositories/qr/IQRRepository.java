/*
 * Holds the latest QR scan result, gives the purchase info for a scan and submits its payment, as
 * Observables; clearLatestScanInfo drops the held scan.
 */
package com.zalnovia.appold.data.repositories.qr;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.qr.QRCodeScanResult;
import com.zalnovia.appold.domain.qr.QRPayResult;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

import io.reactivex.Observable;

public interface IQRRepository {
    void saveLatestScanResult(@NonNull QRCodeScanResult scanResult);

    void clearLatestScanInfo();

    @NonNull
    Observable<QRPurchaseInfo> getPurchaseInfo();

    @NonNull
    Observable<QRPurchaseInfo> getLatestPurchaseInfo();

    @NonNull
    Observable<QRPayResult> submitPayment();
}
