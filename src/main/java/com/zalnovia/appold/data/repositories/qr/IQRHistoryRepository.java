/*
 * Saves a QR purchase to the history, completing once the save is done.
 */
package com.zalnovia.appold.data.repositories.qr;

import android.support.annotation.NonNull;

import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

import io.reactivex.Completable;

public interface IQRHistoryRepository {
    @NonNull
    Completable saveToHistory(@NonNull QRPurchaseInfo purchaseInfo);
}
