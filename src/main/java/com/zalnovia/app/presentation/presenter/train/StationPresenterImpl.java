/*
 * Runs the station chooser screen. On attach, and on every change to the search text, it loads the
 * stations matching the current filter from the interactor and maps them for the UI. It then shows
 * them on the view, together with a flag that turns the empty view on or off. Non-empty filters
 * wait 500 ms before the query runs, while an empty filter reloads at once. Each new request
 * cancels the one before it, so only the latest filter's result reaches the view. Choosing a
 * station sends it back to the target view and leaves the screen.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.train.StationsInteractor;
import com.zalnovia.app.presentation.view.train.StationsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class StationPresenterImpl implements StationsPresenter {

    private static final int NO_REQUEST_DELAY = 0;
    private static final int SEARCH_DELAY_MSEC = 500;

    @NonNull
    private StationsView view = StationsView.STUB;

    @NonNull
    private String searchFilter = "";

    @NonNull
    private final StationsInteractor interactor;

    @NonNull
    private final StationUIMapper mapper;

    @NonNull
    private final CRouter router;

    @NonNull
    private final IRxSchedulers schedulers;

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public StationPresenterImpl(
            @NonNull StationsInteractor interactor,
            @NonNull StationUIMapper mapper,
            @NonNull CRouter router,
            @NonNull IRxSchedulers schedulers) {

        this.interactor = interactor;
        this.mapper = mapper;
        this.router = router;
        this.schedulers = schedulers;
    }

    @Override
    public void onAttach(@NonNull StationsView view) {
        this.view = view;
        updateStationList(NO_REQUEST_DELAY);
    }

    @Override
    public void onDetach() {
        // Calls made after detach reach the stub instead of the detached view. Clearing also
        // cancels a pending timer or query.
        view = StationsView.STUB;
        disposables.clear();
    }

    @Override
    public void onSearch(@NonNull String filter) {
        searchFilter = filter;

        // Typing "Mos" waits 500 ms before the query runs, so fast keystrokes replace each other.
        // Clearing the field to "" reloads the full list with no delay.
        long requestDelay = filter.isEmpty()
                ? NO_REQUEST_DELAY
                : SEARCH_DELAY_MSEC;

        updateStationList(requestDelay);
    }

    @Override
    public void onStationSelected(@NonNull String station) {
        // The result is handed over before exit, while the view is still attached.
        this.view.sendResultToTargetView(station);
        this.router.exit();
    }

    private void updateStationList(long delayMsec) {
        // searchFilter is read inside flatMap when the timer fires, not when the chain is built.
        // So the query always uses the latest filter value.
        Disposable d = Single.timer(delayMsec, TimeUnit.MILLISECONDS)
                .flatMap(tick -> interactor.getStations(searchFilter))
                .map(mapper::mapFrom)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(stations -> {
                            view.showStations(stations);
                            view.showEmptyView(stations.isEmpty());
                        }
                );

        // The previous request must be cleared before the new one is added. Reversing these two
        // steps would dispose the new request as well. Skipping the clear would let an older,
        // slower result overwrite a newer one.
        disposables.clear();
        disposables.add(d);
    }
}
