/*
 * Shows the order's amount list. On attach it subscribes to the booking interactor's order info,
 * maps each emission through the mapper on the io scheduler and hands the result to the view on
 * the main thread. The subscription lives in disposables and is dropped on detach.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.ticketevent.TicketEventBookingInteractor;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventAmountListView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TicketEventAmountListPresenterImpl implements TicketEventAmountListPresenter {

    @NonNull
    private final TicketEventBookingInteractor interactor;
    @NonNull
    private final TicketEventAmountInfoUIMapper mapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    /**
     * Holds the subscription made on each attach; clear() in onDetach disposes it but leaves the
     * container usable for the next attach.
     */
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    private TicketEventAmountListView view = TicketEventAmountListView.STUB;

    @Inject
    public TicketEventAmountListPresenterImpl(@NonNull TicketEventBookingInteractor interactor,
                                       @NonNull TicketEventAmountInfoUIMapper mapper,
                                       @NonNull IRxSchedulers rxSchedulers,
                                       @NonNull CRouter router) {
        this.interactor = interactor;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull TicketEventAmountListView view) {
        // The view must be set before the subscription is built, because view::showAmounts
        // captures the view held in the field at that moment.
        this.view = view;
        disposables.add(getAmountListDisposable());
    }

    @Override
    public void onDetach() {
        this.view = TicketEventAmountListView.STUB;
        disposables.clear();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onQtyChange(String payload, String fieldType) {
    }

    @NonNull
    private Disposable getAmountListDisposable() {
        // An error shows its message in an alert rather than closing the screen.
        return interactor.getOrderInfo()
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::showAmounts, throwable -> router.showErrorAlert(throwable.getMessage()));
    }
}
