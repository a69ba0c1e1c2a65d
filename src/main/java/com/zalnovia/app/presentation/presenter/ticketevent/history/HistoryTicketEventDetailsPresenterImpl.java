/*
 * Loads one history record by id, turns it into three pieces of screen state (main data, ticket
 * event rows and passenger rows) and pushes them to whatever view is attached. onInit fetches and
 * maps off the main thread, then redraws on the main thread. onAttach and onDetach swap the real
 * view with the STUB, and onAttach redraws from the stored state, so a view attached before or
 * after loading finishes ends up showing the same data and progress flag.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.history;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.ticketevent.HistoryTicketEventInteractor;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventDetailsMainUI;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventItemUI;
import com.zalnovia.app.presentation.view.ticketevent.history.HistoryTicketEventDetailsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryTicketEventDetailsPresenterImpl implements HistoryTicketEventDetailsPresenter {

    @NonNull
    private final HistoryTicketEventInteractor historyInteractor;
    @NonNull
    private final HistoryTicketEventMainDataUIMapper mainDataUIMapper;
    @NonNull
    private final HistoryTicketEventDetailsUIMapper ticketEventsDetailsUIMapper;
    @NonNull
    private final HistoryTicketEventPassengersInfoUIMapper passengersInfoUIMapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    /**
     * Points at the STUB whenever no view is attached, so progress and redraw calls made while
     * detached still have a target and need no null check.
     */
    @NonNull
    private HistoryTicketEventDetailsView view = HistoryTicketEventDetailsView.STUB;

    // State
    private boolean isLoading;
    /**
     * Last mapped results, kept so updateUi can redraw a newly attached view; they start empty
     * until onInit succeeds, so an early attach draws empty main data and empty lists.
     */
    @NonNull
    private HistoryTicketEventDetailsMainUI mainUI = new HistoryTicketEventDetailsMainUI();
    @NonNull
    private List<HistoryTicketEventItemUI> ticketEventItemUIS = new ArrayList<>();
    @NonNull
    private List<HistoryPassengerItemUI> passengerItemUIS = new ArrayList<>();

    @Inject
    public HistoryTicketEventDetailsPresenterImpl(@NonNull HistoryTicketEventInteractor historyInteractor,
                                           @NonNull HistoryTicketEventMainDataUIMapper mainDataUIMapper,
                                           @NonNull HistoryTicketEventDetailsUIMapper ticketEventsDetailsUIMapper,
                                           @NonNull HistoryTicketEventPassengersInfoUIMapper passengersInfoUIMapper,
                                           @NonNull IRxSchedulers rxSchedulers,
                                           @NonNull CRouter router) {
        this.historyInteractor = historyInteractor;
        this.mainDataUIMapper = mainDataUIMapper;
        this.ticketEventsDetailsUIMapper = ticketEventsDetailsUIMapper;
        this.passengersInfoUIMapper = passengersInfoUIMapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onInit(@NonNull String historyId) {
        // The three doOnSuccess steps sit before observeOn, so mapping runs on the io scheduler
        // and the fields are filled before the main-thread success handler calls updateUi.
        // doFinally runs after that handler returns, so the progress indicator is switched off
        // last. On failure the router leaves the screen instead of showing an error.
        historyInteractor
                .loadHistoryDetails(historyId)
                .doOnSuccess(historyFlightDetailsResult -> mainUI = mainDataUIMapper.map(historyFlightDetailsResult))
                .doOnSuccess(historyFlightDetailsResult -> ticketEventItemUIS = ticketEventsDetailsUIMapper.map(historyFlightDetailsResult))
                .doOnSuccess(historyFlightDetailsResult -> passengerItemUIS = passengersInfoUIMapper.map(historyFlightDetailsResult))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> updateProgress(true))
                .doFinally(() -> updateProgress(false))
                .subscribe(
                        historyFlightDetailsResult -> updateUi(),
                        throwable -> router.exit()
                );
    }

    @Override
    public void onAttach(@NonNull HistoryTicketEventDetailsView view) {
        this.view = view;
        updateUi();
    }

    @Override
    public void onDetach() {
        this.view = HistoryTicketEventDetailsView.STUB;
    }

    private void updateUi() {
        view.showProgress(isLoading);
        view.onShowMainData(mainUI);
        view.onShowTicketEvents(ticketEventItemUIS);
        view.onShowPassengers(passengerItemUIS);
    }

    /**
     * Stores the flag as well as showing it, so updateUi can restore the current progress state on
     * the next attach.
     */
    private void updateProgress(boolean isLoading) {
        this.isLoading = isLoading;
        view.showProgress(isLoading);
    }

}
