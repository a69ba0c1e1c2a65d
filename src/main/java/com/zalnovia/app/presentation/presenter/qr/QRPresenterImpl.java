/*
 * Presents a fetched QR purchase and lets the user confirm or cancel it. onInit must run before
 * onAttach, because onAttach at once hands the stored purchase info to the view. A confirm click
 * starts the interactor's purchase on the io scheduler with a loader shown, then replaces the
 * current screen with "HISTORY" or shows an error alert. onDetach resets the view to its stub and
 * disposes any purchase still running.
 */
package com.zalnovia.app.presentation.presenter.qr;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.qr.QRView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.business.qr.IQRInteractor;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.qr.QRPurchaseInfo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class QRPresenterImpl implements QRPresenter {

    // Arguments
    @NonNull
    private QRView view = QRView.STUB;

    // Resources
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull
    private QRPurchaseInfo qrPurchaseInfo;

    // Inject
    @NonNull
    private final IQRInteractor qrInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    @Inject
    public QRPresenterImpl(@NonNull IQRInteractor qrInteractor, 
                           @NonNull IRxSchedulers rxSchedulers,
                           @NonNull CRouter router) {
        this.qrInteractor = qrInteractor;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onInit(@NonNull QRPurchaseInfo qrPurchaseInfo) {
        this.qrPurchaseInfo = qrPurchaseInfo;
    }

    @Override
    public void onAttach(@NonNull QRView view) {
        this.view = view;
        this.view.showQRScanResult(qrPurchaseInfo);
    }

    @Override
    public void onDetach() {
        view = QRView.STUB;
        disposables.clear();
    }

    @Override
    public void onSubmitClicked() {
        // Each click subscribes anew to makePurchase and adds that subscription to the container
        // that onDetach clears.
        disposables.add(getSubmitDisposable());
    }

    @NonNull
    private Disposable getSubmitDisposable() {
        return qrInteractor.makePurchase()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null, false))
                .doFinally(router::hideLoader)
                .subscribe(
                        () -> router.replaceScreen("HISTORY"),
                        error -> router.showErrorAlert(error.getMessage())
                );
    }

    @Override
    public void onCancelClicked() {
        // Cancel only leaves the screen through the router; the interactor is not called.
        router.exit();
    }
}
