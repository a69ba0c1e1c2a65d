/*
 * Loads the order's price information once per attach and shows it on the view. The subscription
 * lives in a CompositeDisposable that detach clears, and detach also swaps in the stub view.
 * Errors are only logged, so the view is not told when loading fails.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.FlightBookingInteractor;
import com.zalnovia.app.presentation.view.flight.order.PriceInfoView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PriceInfoPresenterImpl implements PriceInfoPresenter {

    @NonNull
    private final FlightBookingInteractor interactor;
    @NonNull
    private final PriceInfoUIMapper mapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private PriceInfoView view = PriceInfoView.STUB;

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Inject
    public PriceInfoPresenterImpl(@NonNull FlightBookingInteractor interactor,
                                  @NonNull PriceInfoUIMapper mapper,
                                  @NonNull IRxSchedulers rxSchedulers) {
        this.interactor = interactor;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull PriceInfoView view) {
        this.view = view;
        // Each attach starts a fresh load, so a reattach refreshes the price shown.
        this.disposables.add(getPriceInfoDisposable());
    }

    @Override
    public void onDetach() {
        this.view = PriceInfoView.STUB;
        // Clearing disposes the pending load, so a result arriving later is never delivered to the
        // stub.
        this.disposables.clear();
    }

    @NonNull
    private Disposable getPriceInfoDisposable() {
        return interactor.getOrderInfo()
                .map(orderInfo -> mapper.mapFrom(orderInfo))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::onShowPriceInfo, Logr::e);
    }

}
