/*
 * Shows the flight results for one leg, departure or return, as set by the flag passed to onInit.
 * onInit makes that leg's list active in the interactor and removes any flight already chosen for
 * that leg. onAttach activates the list again, then subscribes to the flights, mapped to UI
 * models. For each emission it shows a count message and then the list. Picking a flight adds it
 * to the order and reads the search parameters to decide the next screen.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.flight.SearchResultInteractor;
import com.zalnovia.app.presentation.model.flight.SearchResultUI;
import com.zalnovia.app.presentation.view.flight.SearchResultView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class SearchResultPresenterImpl implements SearchResultPresenter {

    @NonNull
    private final SearchResultInteractor resultInteractor;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final CRouter router;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final SearchResultUIMapper mapper;

    @NonNull
    private SearchResultView view = SearchResultView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Defaults to departure until onInit sets it. It is read by onAttach, by the flight click and
     * by the count message.
     */
    private boolean departureType = true;


    @Inject
    public SearchResultPresenterImpl(@NonNull SearchResultInteractor resultInteractor,
                                     @NonNull ResourceInteractor resources,
                                     @NonNull CRouter router,
                                     @NonNull IRxSchedulers rxSchedulers,
                                     @NonNull SearchResultUIMapper mapper) {
        this.resultInteractor = resultInteractor;
        this.resources = resources;
        this.router = router;
        this.rxSchedulers = rxSchedulers;
        this.mapper = mapper;
    }

    @Override
    public void onInit(boolean departureType) {
        this.departureType = departureType;
        // set current selection type
        resultInteractor.activateResultList(departureType); // set list type
        // Only this leg's flight is removed, so entering this leg's screen starts with nothing
        // selected for it.
        resultInteractor.removeFlightFromOrder(departureType); // remove old flight from order
    }

    @Override
    public void onAttach(@NonNull SearchResultView view) {
        this.view = view;
        // Repeated on each attach so this leg's list is active before the flights are requested.
        resultInteractor.activateResultList(departureType);
        disposables.add(getFlightDisposable());
    }

    @Override
    public void onDetach() {
        disposables.clear();
        this.view = SearchResultView.STUB;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onFlightClicked(@NonNull String uuid) {
        // set departure or return flight
        //noinspection ResultOfMethodCallIgnored
        resultInteractor.addFlightToOrder(uuid, departureType)
                .andThen(resultInteractor.getSearchParameters())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(params -> {
                    // On the departure step with a return available, another
                    // "FLIGHT_SEARCH_RESULT" screen opens with false. A search without a return,
                    // or the return step itself, goes to "FLIGHT_ORDER".
                    if (departureType && params.isReturnAvailable()) { // progress to next step
                        router.navigateTo("FLIGHT_SEARCH_RESULT", false);
                    } else {
                        router.navigateTo("FLIGHT_ORDER"); // navigate to order
                    }
                });
    }

    @Override
    public void onMoreDetailsClicked(@NonNull String uuid) {
        router.navigateTo("FLIGHT_DETAILS", uuid); // navigate to details
    }

    @NonNull
    private Disposable getFlightDisposable() {
        // doOnNext comes after observeOn, so on each emission the count message is set on the main
        // thread before the list reaches the view.
        return resultInteractor.getFlights()
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnNext(this::showOptionsCount)
                .subscribe(view::showResultList);
    }

    private void showOptionsCount(@NonNull List<SearchResultUI> results) {
        int count = results.size();
        // The string resource depends on the leg and is formatted with the number of mapped
        // results, so 12 results give the departure or return text with 12.
        String message = departureType
                ? resources.getString(R.string.flight_select_departure, count) // departure flight
                : resources.getString(R.string.flight_select_return, count); // return flight
        view.showOptionsCount(message);
    }
}
