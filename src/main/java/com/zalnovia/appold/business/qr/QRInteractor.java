/*
 * Drives a QR payment: it builds the scanner screen request, reads its result, fetches purchase
 * details for a scanned code and then pays. The QR repository holds the latest scan between
 * getPurchaseInfo and either makePurchase or cancelPurchase, both of which clear it. A successful
 * payment also updates the stored user balance and records the purchase in history.
 */
package com.zalnovia.appold.business.qr;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.data.repositories.qr.IQRHistoryRepository;
import com.zalnovia.appold.data.repositories.qr.IQRRepository;
import com.zalnovia.appold.data.repositories.userinfo.IUserInfoRepository;
import com.zalnovia.appold.domain.NewBalanceMessage;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.qr.QRCodeScanResult;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;
import com.zalnovia.appold.screens.qr.QRCodeScannerActivity;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class QRInteractor implements IQRInteractor {

    /**
     * Request code drawn once per class load from the shared sequence. It lets getScanResult tell
     * the scanner's result apart from other activity results.
     */
    private static final int REQ_SCAN_QR = Sequence.get().nextInt();

    @NonNull
    private final Context mContext;

    @NonNull
    private final IQRRepository mQRRepository;

    @NonNull
    private final IUserInfoRepository mUserInfoRepository;

    @NonNull
    private final IQRHistoryRepository mHistoryRepository;

    public QRInteractor(@NonNull final Context context, @NonNull final IQRRepository repository,
                        @NonNull final IUserInfoRepository userInfoRepository,
                        @NonNull final IQRHistoryRepository qrHistoryRepository) {

        mContext = context;
        mQRRepository = repository;
        mUserInfoRepository = userInfoRepository;
        mHistoryRepository = qrHistoryRepository;
    }

    @NonNull
    @Override
    public ActivityForResult getQRScanScreen() {
        return new ActivityForResult(QRCodeScannerActivity.makeIntent(mContext), REQ_SCAN_QR);
    }

    @Nullable
    @Override
    public QRCodeScanResult getScanResult(@NonNull OnActivityResult activityResult) {
        // Results for any other request code, or with a non-OK result code such as a cancelled
        // scan, give null.
        if (activityResult.getRequestCode() == REQ_SCAN_QR && activityResult.getResultCode() == Activity.RESULT_OK) {
            return QRCodeScannerActivity.getScanResult(activityResult.getData());
        }

        return null;
    }

    @NonNull
    @Override
    public Observable<QRPurchaseInfo> getPurchaseInfo(@NonNull QRCodeScanResult code) {
        // remember data for next request
        mQRRepository.saveLatestScanResult(code);

        return mQRRepository.getPurchaseInfo();
    }

    @NonNull
    @Override
    public Completable makePurchase() {

        // The steps run in order: pay, take the new balance from the reply, store it, load the
        // latest purchase info, then save that to history. The returned Completable finishes when
        // the history save does.
        return mQRRepository.submitPayment()
                .map(NewBalanceMessage::getNewBalance)
                // update the stored user balance
                .doOnNext(mUserInfoRepository::updateUserBalance)
                // load purchase info for history
                .flatMap(v -> mQRRepository.getLatestPurchaseInfo())
                // save to history
                .flatMapCompletable(mHistoryRepository::saveToHistory)
                // clear both on completion and on error
                .doOnEvent(e -> mQRRepository.clearLatestScanInfo());
    }

    @Override
    public void cancelPurchase() {
        mQRRepository.clearLatestScanInfo();
    }
}
