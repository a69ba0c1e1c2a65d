/*
 * Drives the QR scan entry screen: a scan click cancels any pending purchase and asks the view to
 * launch the scanner activity that the interactor describes. The later activity result is turned
 * into a scan result, and its purchase info is fetched on the io scheduler while the router shows
 * a loader. On success the router navigates to "QR_CODE" with that info, and on error it shows an
 * alert with the error message. onDetach swaps back to the stub view and clears pending fetches.
 */
package com.zalnovia.app.presentation.presenter.qr;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.qr.QRInitView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.business.qr.IQRInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.common.ActivityForResult;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.domain.qr.QRCodeScanResult;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class QRInitPresenterImpl implements QRInitPresenter {

    // Arguments
    @NonNull
    private QRInitView view = QRInitView.STUB;

    // Resources
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    // Inject
    @NonNull
    private final IQRInteractor qrInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    @Inject
    public QRInitPresenterImpl(@NonNull IQRInteractor qrInteractor, 
                               @NonNull IRxSchedulers rxSchedulers,
                               @NonNull CRouter router) {
        this.qrInteractor = qrInteractor;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull QRInitView view) {
        this.view = view;
    }

    @Override
    public void onDetach() {
        view = QRInitView.STUB;
        // clear() disposes the pending purchase-info fetch but leaves the container usable, so
        // work started after a later attach can still be added.
        disposables.clear();
    }

    @Override
    public void onScanClicked() {
        // Any purchase in progress is cancelled before each new scan starts.
        qrInteractor.cancelPurchase();
        final ActivityForResult screenInfo = qrInteractor.getQRScanScreen();
        view.onStartActivityForResult(screenInfo.getIntent(), screenInfo.getRequestId());
    }

    @Override
    public void onActivityResult(@NonNull OnActivityResult result) {
        final QRCodeScanResult qrCodeResult = qrInteractor.getScanResult(result);
        // When the interactor yields null for this activity result, nothing is fetched and no
        // loader appears.
        if (qrCodeResult != null) {
            disposables.add(getQRCheckDisposable(qrCodeResult));
        }
    }

    // region Disposables

    @NonNull
    private Disposable getQRCheckDisposable(@NonNull QRCodeScanResult qrCodeResult) {
        return qrInteractor.getPurchaseInfo(qrCodeResult)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null))
                .doFinally(router::hideLoader)
                .subscribe(
                        this::onGetQRInfo,
                        error -> router.showErrorAlert(error.getMessage())
                );
    }

    // endregion

    // region Actions

    private void onGetQRInfo(@NonNull QRPurchaseInfo qrPurchaseInfo) { router.navigateTo("QR_CODE", qrPurchaseInfo); }

    // endregion
}
