/*
 * Loads the airport list filtered by the user's search text and hands the picked airport back
 * before leaving the screen. onAttach and onSearch both go through updateAirportList. It waits a
 * delay, reads the current searchFilter, maps the results for the UI, and replaces any earlier
 * pending request. An empty search uses no delay, so clearing the field refreshes at once, while
 * typed text waits SEARCH_DELAY_MSEC first. onDetach swaps in the stub view and cancels whatever
 * request is still pending.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.AirportsInteractor;
import com.zalnovia.app.presentation.view.flight.AirportsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class AirportsPresenterImpl implements AirportsPresenter {

    private static final int SEARCH_DELAY_MSEC = 500;
    private static final int NO_REQUEST_DELAY = 0;
    private @NonNull AirportsView view = AirportsView.STUB;
    /**
     * Read inside flatMap when the timer fires, not when the chain is built.
     */
    private @NonNull String searchFilter = "";
    private @NonNull final AirportsInteractor interactor;
    private @NonNull final AirportUIMapper mapper;
    private @NonNull final CRouter router;
    private @NonNull final IRxSchedulers schedulers;
    private @NonNull final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public AirportsPresenterImpl(@NonNull final AirportsInteractor interactor,
                                 @NonNull final AirportUIMapper mapper,
                                 @NonNull final CRouter router,
                                 @NonNull final IRxSchedulers schedulers) {

        this.interactor = interactor;
        this.mapper = mapper;
        this.router = router;
        this.schedulers = schedulers;
    }

    @Override
    public void onAttach(@NonNull final AirportsView view) {
        this.view = view;
        updateAirportList(NO_REQUEST_DELAY);
    }

    @Override
    public void onDetach() {
        this.view = AirportsView.STUB;
        disposables.clear();
    }

    @Override
    public void onSearch(@NonNull String input) {
        this.searchFilter = input;
        // Example: typing "ka" waits 500 ms before the request, while clearing the field back to
        // empty uses 0 ms.
        final long requestDelayMsec = input.isEmpty() ? NO_REQUEST_DELAY : SEARCH_DELAY_MSEC;
        updateAirportList(requestDelayMsec);
    }

    @Override
    public void onAirportSelected(@NonNull final String airport) {
        // The view passes the airport back first, and only then does router.exit leave this
        // screen.
        view.sendResultToTargetView(airport);
        router.exit();
    }

    private void updateAirportList(final long requestDelayMsec) {
        // Single.timer delays by the given milliseconds. flatMap then fetches airports for the
        // filter, and mapping happens before results cross to the main thread.
        final Disposable disposable = Single
                .timer(requestDelayMsec, TimeUnit.MILLISECONDS)
                .flatMap(timer -> interactor.getAirports(searchFilter))
                .map(mapper::mapFrom)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(airports -> {
                    view.showAirports(airports);
                    // The empty view is driven by the same list just shown, so both stay in step.
                    view.showEmptyView(airports.isEmpty());
                }, error -> {
                    // A failed request keeps the current list; the next search tries again.
                });

        // Cancels a pending search so only the latest filter is requested
        disposables.clear();
        disposables.add(disposable);
    }
}
