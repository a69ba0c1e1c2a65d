/*
 * Loads the current order's price information for its view. Each attach fetches the order info on
 * the io scheduler, maps it and passes it to the view on the main thread. The subscription sits in
 * a composite that detach clears, cancelling a pending load.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.train.TrainBookingInteractor;
import com.zalnovia.app.presentation.view.train.order.TrainPriceInfoView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TrainPriceInfoPresenterImpl implements TrainPriceInfoPresenter {

    @NonNull
    private TrainPriceInfoView view = TrainPriceInfoView.STUB;

    /**
     * Cleared on detach, so a slow order lookup cannot deliver to a view that has gone.
     */
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    private final TrainBookingInteractor interactor;

    @NonNull
    private final TrainPriceInfoUIMapper mapper;

    @NonNull
    private final IRxSchedulers rxSchedulers;

    @Inject
    public TrainPriceInfoPresenterImpl(@NonNull TrainBookingInteractor interactor,
                                       @NonNull TrainPriceInfoUIMapper mapper,
                                       @NonNull IRxSchedulers rxSchedulers) {
        this.interactor = interactor;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull TrainPriceInfoView view) {
        this.view = view;
        disposables.add(getPriceInfoDisposable());
    }

    @Override
    public void onDetach() {
        this.view = TrainPriceInfoView.STUB;
        disposables.clear();
    }

    @NonNull
    private Disposable getPriceInfoDisposable() {
        // Failures are only logged through Logr. Unlike the passenger presenters, no alert is
        // shown and the view receives nothing.
        return interactor.getOrderInfo()
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::onShowPriceInfo, Logr::e);
    }

}
