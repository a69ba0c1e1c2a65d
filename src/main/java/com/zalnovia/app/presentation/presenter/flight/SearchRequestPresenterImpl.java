/*
 * Drives the flight-search progress screen. onInit starts the search once, without waiting for a
 * view. A true result replaces the screen with the results screen, false replaces it with the
 * empty-results screen, and an error is shown before exiting. onAttach streams the search
 * parameters through the UI mapper into the view, and onDetach stops that stream. Cancel and back
 * both dispose the search and leave the screen.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.domain.flight.SearchFlightsInteractor;
import com.zalnovia.app.domain.flight.SearchParamsInteractor;
import com.zalnovia.app.presentation.view.flight.SearchRequestView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SearchRequestPresenterImpl implements SearchRequestPresenter {

    @NonNull
    private final SearchFlightsInteractor searchInteractor;
    @NonNull
    private final SearchParamsInteractor paramsInteractor;
    @NonNull
    private final SearchRequestUIMapper uiMapper;
    @NonNull
    private final CRouter router;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private SearchRequestView view = SearchRequestView.STUB;

    @Nullable
    private Disposable searchDisposable;
    @Nullable
    private Disposable paramsDisposable;


    @Inject
    public SearchRequestPresenterImpl(@NonNull SearchFlightsInteractor searchInteractor,
                                      @NonNull SearchParamsInteractor paramsInteractor,
                                      @NonNull SearchRequestUIMapper uiMapper,
                                      @NonNull CRouter router,
                                      @NonNull IRxSchedulers rxSchedulers) {
        this.searchInteractor = searchInteractor;
        this.paramsInteractor = paramsInteractor;
        this.uiMapper = uiMapper;
        this.router = router;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onInit() {
        // Started here rather than in onAttach, so the search runs once per presenter however
        // often a view attaches.
        searchDisposable = makeSearchInternal();
    }

    @Override
    public void onAttach(@NonNull SearchRequestView view) {
        this.view = view;
        // Mapping sits before observeOn, so only the view update is switched to the main thread.
        paramsDisposable = paramsInteractor.getSearchParameters()
                .map(uiMapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(ui -> view.updateViewState(ui)); // update view state
    }

    @Override
    public void onDetach() {
        this.view = SearchRequestView.STUB;
        if (paramsDisposable != null) {
            paramsDisposable.dispose();
        }
    }

    @Override
    public void onCancelClicked() {
        stopSearchInternal();
    }

    @Override
    public void onBackClicked() {
        stopSearchInternal();
    }

    @NonNull
    private Disposable makeSearchInternal() {
        return searchInteractor.search()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(b -> {
                    // The boolean result picks the next screen: true goes to
                    // "FLIGHT_SEARCH_RESULT" and false to "FLIGHT_SEARCH_IS_EMPTY".
                    String screen = b ? "FLIGHT_SEARCH_RESULT" : "FLIGHT_SEARCH_IS_EMPTY";
                    router.replaceScreen(screen); /* on finish, show next screen */
                }, e -> {
                    // On failure the error message is shown and the screen exits, so the user does
                    // not stay on the progress screen.
                    router.showErrorAlert(e.getMessage());
                    router.exit();
                });
    }

    private void stopSearchInternal() {
        // Null if onInit never ran; in that case only the exit happens.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        router.exit();
    }
}
