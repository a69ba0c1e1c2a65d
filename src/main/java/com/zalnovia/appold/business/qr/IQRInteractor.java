/*
 * Declares a QR purchase in call order: open the scan screen, read a scan result from the returned
 * activity result, which may be null, and fetch purchase info for that code. The purchase is then
 * made or cancelled with no arguments.
 */
package com.zalnovia.appold.business.qr;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.qr.QRCodeScanResult;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

import io.reactivex.Completable;
import io.reactivex.Observable;

public interface IQRInteractor {
    @NonNull
    ActivityForResult getQRScanScreen();

    @Nullable
    QRCodeScanResult getScanResult(@NonNull OnActivityResult activityResult);

    @NonNull
    Observable<QRPurchaseInfo> getPurchaseInfo(@NonNull QRCodeScanResult code);

    @NonNull
    Completable makePurchase();

    void cancelPurchase();
}
