/*
 * Loads flight details for one schedule and shows them on the attached view. onInit must store the
 * schedule id before onAttach, because onAttach builds the request from the current scheduleId;
 * otherwise the default value is used. Each attach starts a fresh load, and onDetach swaps in the
 * stub view and cancels the pending load.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.FlightInfoInteractor;
import com.zalnovia.app.presentation.view.flight.FlightDetailsView;
import com.zalnovia.app.utils.Logr;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FlightInfoPresenterImpl implements FlightInfoPresenter {

    private @NonNull String scheduleId = "";
    private @NonNull FlightDetailsView view = FlightDetailsView.STUB;
    private @NonNull final FlightInfoInteractor infoInteractor;
    private @NonNull final IRxSchedulers rxSchedulers;
    private @NonNull final FlightInfoUIMapper mapper;
    private @NonNull final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FlightInfoPresenterImpl(@NonNull final FlightInfoInteractor infoInteractor,
                                   @NonNull final IRxSchedulers rxSchedulers,
                                   @NonNull final FlightInfoUIMapper mapper) {
        this.infoInteractor = infoInteractor;
        this.rxSchedulers = rxSchedulers;
        this.mapper = mapper;
    }

    @Override
    public void onInit(@NonNull final String scheduleId) {
        this.scheduleId = scheduleId;
    }

    @Override
    public void onAttach(@NonNull final FlightDetailsView view) {
        this.view = view;
        // The method reference view::showFlightInfo is bound here, after the field was set, so
        // results go to this attached view; onDetach stops them by clearing the disposable.
        disposables.add(getFlightInfoDisposable());
    }

    @Override
    public void onDetach() {
        this.view = FlightDetailsView.STUB;
        disposables.clear();
    }

    @NonNull
    private Disposable getFlightInfoDisposable() {
        // Only the schedule's flight list is mapped. Results are shown on the main thread, and
        // errors are passed to Logr.e.
        return infoInteractor
                .getFlightDetails(scheduleId)
                .map(schedule -> mapper.mapFrom(schedule.getFlights()))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::showFlightInfo, Logr::e);
    }
}
