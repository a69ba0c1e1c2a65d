/*
 * Drives the order confirmation screen. On attach it reads the first order info and shows the
 * pre-confirmed booking result and its details. On confirm it sends the order and replaces the
 * screen with the history screen, and cancel simply exits. The attach subscription is kept in
 * disposables and cleared on detach.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.ticketevent.TicketEventBookingInteractor;
import com.zalnovia.app.models.ticketevent.TicketEventOrderInfo;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventOrderConfirmView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TicketEventOrderConfirmPresenterImpl implements TicketEventOrderConfirmPresenter {

    @NonNull
    private final TicketEventBookingInteractor bookingInteractor;
    @NonNull
    private final ConfirmationTicketEventUIMapper mapper;
    @NonNull
    private final IRxSchedulers schedulers;
    @NonNull
    private final CRouter router;
    /**
     * Holds the data subscription from onAttach; clear() on detach disposes it.
     */
    @NonNull

    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    private TicketEventOrderConfirmView view = TicketEventOrderConfirmView.STUB;

    @Inject
    public TicketEventOrderConfirmPresenterImpl(@NonNull TicketEventBookingInteractor bookingInteractor,
                                         @NonNull ConfirmationTicketEventUIMapper mapper,
                                         @NonNull IRxSchedulers schedulers,
                                         @NonNull CRouter router) {
        this.bookingInteractor = bookingInteractor;
        this.mapper = mapper;
        this.schedulers = schedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull TicketEventOrderConfirmView view) {
        // Assigned before subscribing, so the doOnSuccess steps draw to this view.
        this.view = view;
        disposables.add(getConfirmationDataDisposable());
    }

    @Override
    public void onDetach() {
        this.view = TicketEventOrderConfirmView.STUB;
        disposables.clear();
    }

    @Override
    public void onCancelClicked() {
        router.exit();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onConfirmClicked() {
        // The loader appears when the call is subscribed, and doFinally hides it after success or
        // failure. On success the current screen is replaced by HISTORY; on failure the error
        // message is shown in an alert.
        bookingInteractor.confirmOrder()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null, false))
                .doFinally(router::hideLoader)
                .subscribe(
                        () -> router.replaceScreen("HISTORY"),
                        throwable -> router.showErrorAlert(throwable.getMessage())
                );
    }

    @NonNull
    private Disposable getConfirmationDataDisposable() {
        // firstElement takes only the current order info. If it has no pre-confirmed result, the
        // filter completes empty, so nothing is drawn and no alert is shown. Both view updates run
        // in doOnSuccess on the main thread, which leaves the success consumer empty.
        return bookingInteractor.getOrderInfo()
                .firstElement()
                .filter(it -> it.getBookingPreConfirmedResult() != null)
                .map(TicketEventOrderInfo::getBookingPreConfirmedResult)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSuccess(result -> view.showBookingResult(mapper.mapFrom(result)))
                .doOnSuccess(result -> view.showBookingDetails(mapper.mapFromDetails(result)))
                .subscribe(
                        result -> { },
                        throwable -> router.showErrorAlert(throwable.getMessage())
                );
    }
}
