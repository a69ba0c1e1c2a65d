/*
 * Loads one flight-history record by id, maps it into a main block, flight rows and passenger
 * rows, and keeps those results in fields so the attached view can be redrawn at any time. onInit
 * starts the load, and onAttach and onDetach swap the real view in and out of the view field. They
 * can run in either order, because updateUi always reads the cached fields, and an attach before
 * the load finishes shows the empty defaults. A failed load leaves the screen through the router.
 */
package com.zalnovia.app.presentation.presenter.flight.history;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.HistoryFlightInteractor;
import com.zalnovia.app.presentation.model.flight.HistoryDetailsMainUI;
import com.zalnovia.app.presentation.model.flight.HistoryFlightItemUI;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;
import com.zalnovia.app.presentation.view.flight.history.HistoryDetailsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryDetailsPresenterImpl implements HistoryDetailsPresenter {

    /**
     * Starts at the stub and is reset to it on detach, so progress or data callbacks that arrive
     * while no screen is attached go to the stub.
     */
    @NonNull
    private HistoryDetailsView view = HistoryDetailsView.STUB;
    @NonNull
    private final HistoryFlightInteractor historyInteractor;
    @NonNull
    private final HistoryMainDataUIMapper mainDataUIMapper;
    @NonNull
    private final HistoryFlightsDetailsUIMapper flightsDetailsUIMapper;
    @NonNull
    private final HistoryPassengersInfoUIMapper passengersInfoUIMapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    /**
     * Remembered so that a view attached mid-load gets the spinner state back through updateUi,
     * not just the data.
     */
    private boolean isLoading;
    /**
     * Defaults to an empty model and empty lists so updateUi has something to show before the load
     * completes.
     */
    @NonNull
    private HistoryDetailsMainUI mainUI = new HistoryDetailsMainUI();
    @NonNull
    private List<HistoryFlightItemUI> flightItemUIS = new ArrayList<>();
    @NonNull
    private List<HistoryPassengerItemUI> passengerItemUIS = new ArrayList<>();

    @Inject
    public HistoryDetailsPresenterImpl(@NonNull HistoryFlightInteractor historyInteractor,
                                       @NonNull HistoryMainDataUIMapper mainDataUIMapper,
                                       @NonNull HistoryFlightsDetailsUIMapper flightsDetailsUIMapper,
                                       @NonNull HistoryPassengersInfoUIMapper passengersInfoUIMapper,
                                       @NonNull IRxSchedulers rxSchedulers,
                                       @NonNull CRouter router) {
        this.historyInteractor = historyInteractor;
        this.mainDataUIMapper = mainDataUIMapper;
        this.flightsDetailsUIMapper = flightsDetailsUIMapper;
        this.passengersInfoUIMapper = passengersInfoUIMapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit(@NonNull String id) {
        // The three mappers sit upstream of subscribeOn, so they run on the io scheduler, and only
        // the finished fields are read on the main thread. If any mapper throws, the error path
        // exits the screen just as a failed load does. doFinally clears the progress flag after
        // either outcome.
        historyInteractor.loadHistoryDetails(id)
                .doOnSuccess(details -> mainUI = mainDataUIMapper.map(details))
                .doOnSuccess(details -> flightItemUIS = flightsDetailsUIMapper.map(details))
                .doOnSuccess(details -> passengerItemUIS = passengersInfoUIMapper.map(details))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> updateProgress(true))
                .doFinally(() -> updateProgress(false))
                .subscribe(details -> updateUi(), e -> router.exit());
    }

    @Override
    public void onAttach(@NonNull HistoryDetailsView view) {
        this.view = view;
        updateUi();
    }

    @Override
    public void onDetach() {
        view = HistoryDetailsView.STUB;
    }

    /**
     * Pushes the progress state and all three cached models; it is used both after a successful
     * load and on every attach.
     */
    private void updateUi() {
        view.showProgress(isLoading);
        view.onShowMainData(mainUI);
        view.onShowFlights(flightItemUIS);
        view.onShowPassengers(passengerItemUIS);
    }

    /**
     * Stores the flag as well as showing it, so a later attach can repeat it.
     */
    private void updateProgress(boolean isLoading) {
        this.isLoading = isLoading;
        view.showProgress(isLoading);
    }
}
