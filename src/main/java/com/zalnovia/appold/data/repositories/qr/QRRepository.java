/*
 * Holds the state of one QR payment flow and makes its network calls. saveLatestScanResult must
 * come before getPurchaseInfo or submitPayment, because both read the stored scan's id, checksum
 * and merchant. getPurchaseInfo caches the server's answer, so getLatestPurchaseInfo can replay it
 * later without another request. clearLatestScanInfo resets both fields for the next scan.
 */
package com.zalnovia.appold.data.repositories.qr;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.appold.domain.qr.QRCodeScanResult;
import com.zalnovia.appold.domain.qr.QRPayResult;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;
import com.zalnovia.appold.network.qr.QRService;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Observable;

public class QRRepository implements IQRRepository {

    @NonNull
    private final RetrofitService retrofit;

    @Nullable
    private QRCodeScanResult mScanResult;

    @Nullable
    private QRPurchaseInfo mLatestPurchaseInfo;

    public QRRepository() {
        this.retrofit = CApplication.getApp().getRetrofitService();
    }

    @Override
    public void saveLatestScanResult(@NonNull QRCodeScanResult scanResult) {
        mScanResult = scanResult;
    }

    @Override
    public void clearLatestScanInfo() {
        mScanResult = null;
        mLatestPurchaseInfo = null;
    }

    @NonNull
    @Override
    public Observable<QRPurchaseInfo> getPurchaseInfo() {
        // The scan fields are read when this method is called, not on subscribe, so saving a later
        // scan doesn't change a request that is already built.
        return retrofit.getApi(QRService.class)
                .getPurchaseInfo(
                        mScanResult.getId(),
                        mScanResult.getCheckSum(),
                        mScanResult.getMerchant(),
                        NetworkApiTool.getShortRequestParams("WalletPurchaseInfo")
                )
                .doOnNext(response -> mLatestPurchaseInfo = response);
    }

    @NonNull
    @Override
    public Observable<QRPurchaseInfo> getLatestPurchaseInfo() {
        // The cache is read at subscription time, so subscribers get the last getPurchaseInfo
        // response received by then.
        return Observable.create(emitter -> {
            emitter.onNext(mLatestPurchaseInfo);
            emitter.onComplete();
        });
    }

    @NonNull
    @Override
    public Observable<QRPayResult> submitPayment() {
        // Sends the same three scan fields as getPurchaseInfo, tagged with a different request
        // name.
        return retrofit.getApi(QRService.class)
                .submitPurchase(
                        mScanResult.getId(),
                        mScanResult.getCheckSum(),
                        mScanResult.getMerchant(),
                        NetworkApiTool.getShortRequestParams("WalletPurchasePay")
                );
    }
}
