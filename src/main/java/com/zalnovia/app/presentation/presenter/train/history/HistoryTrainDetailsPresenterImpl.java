/*
 * Loads one past train booking by its id and shows its main data, its trains and its passengers.
 * onInit fetches the details and maps them into three cached UI fields. It also tracks a loading
 * flag, and on failure it exits the screen. The view only ever reads those cached fields, through
 * updateUi. Because of that, a view attached before, during or after the load gets the current
 * state. Before the load finishes, that state is the empty defaults.
 */
package com.zalnovia.app.presentation.presenter.train.history;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.train.HistoryTrainInteractor;
import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;
import com.zalnovia.app.presentation.model.train.HistoryTrainDetailsMainUI;
import com.zalnovia.app.presentation.model.train.HistoryTrainItemUI;
import com.zalnovia.app.presentation.view.train.history.HistoryTrainDetailsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HistoryTrainDetailsPresenterImpl implements HistoryTrainDetailsPresenter {
    @NonNull private final HistoryTrainInteractor historyInteractor;
    @NonNull private final HistoryTrainMainDataUIMapper mainDataUIMapper;
    @NonNull private final HistoryTrainsDetailsUIMapper trainsDetailsUIMapper;
    @NonNull private final HistoryTrainPassengersInfoUIMapper passengersInfoUIMapper;
    @NonNull private final IRxSchedulers rxSchedulers;
    @NonNull private final CRouter router;
    @NonNull private HistoryTrainDetailsView view = HistoryTrainDetailsView.STUB;
    /**
     * Kept so that updateUi can restore the progress indicator for a view attached mid-load.
     */
    private boolean isLoading;
    /**
     * The cached fields start empty, so updateUi can run before any data arrives.
     */
    @NonNull private HistoryTrainDetailsMainUI mainUI = new HistoryTrainDetailsMainUI();
    @NonNull private List<HistoryTrainItemUI> trainItemUIS = new ArrayList<>();
    @NonNull private List<HistoryPassengerItemUI> passengerItemUIS = new ArrayList<>();

    @Inject
    public HistoryTrainDetailsPresenterImpl(@NonNull HistoryTrainInteractor historyInteractor,
                                            @NonNull HistoryTrainMainDataUIMapper mainDataUIMapper,
                                            @NonNull HistoryTrainsDetailsUIMapper trainsDetailsUIMapper,
                                            @NonNull HistoryTrainPassengersInfoUIMapper passengersInfoUIMapper,
                                            @NonNull IRxSchedulers rxSchedulers,
                                            @NonNull CRouter router) {
        this.historyInteractor = historyInteractor;
        this.mainDataUIMapper = mainDataUIMapper;
        this.trainsDetailsUIMapper = trainsDetailsUIMapper;
        this.passengersInfoUIMapper = passengersInfoUIMapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onInit(@NonNull String historyId) {
        // The three doOnSuccess mappers sit before subscribeOn, so they run on the io scheduler.
        // They store the results in fields that updateUi later reads on the main thread.
        // doOnSubscribe sits after both scheduler calls, so the progress indicator turns on in the
        // thread that calls onInit. doFinally runs after the subscriber's callback. On success,
        // updateUi first shows progress true, then updateProgress(false) hides it. On error,
        // router.exit leaves the screen instead.
        historyInteractor.loadHistoryDetails(historyId)
                .doOnSuccess(details -> mainUI = mainDataUIMapper.map(details))
                .doOnSuccess(details -> trainItemUIS = trainsDetailsUIMapper.map(details))
                .doOnSuccess(details -> passengerItemUIS = passengersInfoUIMapper.map(details))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> updateProgress(true))
                .doFinally(() -> updateProgress(false))
                .subscribe(details -> updateUi(), e -> router.exit());
    }

    @Override
    public void onAttach(@NonNull HistoryTrainDetailsView view) {
        this.view = view;
        // Pushes whatever is cached right away, so reattaching does not wait for or repeat the
        // load.
        updateUi();
    }

    @Override
    public void onDetach() {
        // Only the view is swapped out. The load started in onInit is not tied to the view and
        // keeps filling the cached fields.
        view = HistoryTrainDetailsView.STUB;
    }

    private void updateUi() {
        view.showProgress(isLoading);
        view.onShowMainData(mainUI);
        view.onShowTrains(trainItemUIS);
        view.onShowPassengers(passengerItemUIS);
    }

    /**
     * The flag is stored as well as shown, so a later updateUi shows the same progress state.
     */
    private void updateProgress(boolean isLoading) {
        this.isLoading = isLoading;
        view.showProgress(isLoading);
    }
}
