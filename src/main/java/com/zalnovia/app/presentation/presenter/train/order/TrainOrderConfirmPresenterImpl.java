/*
 * Shows the pre-confirmed booking result of the current train order and lets the user confirm or
 * cancel it. On attach, it reads the order info once. If a pre-confirmed result is present, it
 * pushes two mapped views of that result. Confirm calls confirmOrder under a loader. On success it
 * replaces the screen with HISTORY, and on failure it shows the error message. Cancel just exits.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.train.TrainBookingInteractor;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.presentation.view.train.order.TrainOrderConfirmView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TrainOrderConfirmPresenterImpl implements TrainOrderConfirmPresenter {

    @NonNull private TrainOrderConfirmView view = TrainOrderConfirmView.STUB;
    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull private final TrainBookingInteractor bookingInteractor;
    @NonNull private final ConfirmationTrainUIMapper mapper;
    @NonNull private final IRxSchedulers schedulers;
    @NonNull private final CRouter router;

    @Inject
    public TrainOrderConfirmPresenterImpl(@NonNull TrainBookingInteractor bookingInteractor,
                                          @NonNull ConfirmationTrainUIMapper mapper,
                                          @NonNull IRxSchedulers schedulers, @NonNull CRouter router) {
        this.bookingInteractor = bookingInteractor;
        this.mapper = mapper;
        this.schedulers = schedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull TrainOrderConfirmView view) {
        this.view = view;
        disposables.add(getConfirmationDataDisposable());
    }

    @Override
    public void onDetach() {
        // The stub is set before clearing, so nothing cleared here can reach the old view.
        view = TrainOrderConfirmView.STUB;
        disposables.clear();
    }

    @Override
    public void onCancelClicked() {
        router.exit();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onConfirmClicked() {
        // The loader appears when the subscription starts. doFinally hides it after either
        // outcome, once the success or error callback has run.
        bookingInteractor.confirmOrder()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null, false))
                .doFinally(router::hideLoader)
                .subscribe(() -> router.replaceScreen("HISTORY"),
                        throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    @NonNull
    private Disposable getConfirmationDataDisposable() {
        // firstElement takes only the first emitted order. filter then ends the chain without any
        // view call when that order has no pre-confirmed result, and map passes on just the
        // result.
        return bookingInteractor
                .getOrderInfo()
                .firstElement()
                .filter(order -> order.getBookingPreConfirmedResult() != null)
                .map(TrainOrderInfo::getBookingPreConfirmedResult)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSuccess(result -> view.showBookingResult(mapper.mapFrom(result)))
                .doOnSuccess(result -> view.showBookingDetails(mapper.mapFromDetails(result)))
                .subscribe();
    }
}
