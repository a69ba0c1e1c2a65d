/*
 * Backs the screen shown while a train search runs. The search starts once in onInit and is not
 * tied to the view. Detaching disposes only the parameter subscription that keeps the view's
 * summary current. A finished search replaces this screen with either the results screen or the
 * empty-results screen. A failed search shows the error message and exits. Cancel and back both
 * dispose the search, then exit.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.domain.train.SearchTrainsInteractor;
import com.zalnovia.app.domain.train.TrainSearchParamInteractor;
import com.zalnovia.app.presentation.view.train.TrainSearchRequestView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TrainSearchRequestPresenterImpl implements TrainSearchRequestPresenter {

    @NonNull
    private TrainSearchRequestView view = TrainSearchRequestView.STUB;

    @NonNull
    private final SearchTrainsInteractor searchInteractor;

    @NonNull
    private final TrainSearchParamInteractor paramsInteractor;

    @NonNull
    private final TrainSearchRequestUIMapper uiMapper;

    @NonNull
    private final CRouter router;

    @NonNull
    private final IRxSchedulers rxSchedulers;

    /**
     * Set in onInit and kept across detach and attach, so the search continues while no view is
     * attached.
     */
    @Nullable
    private Disposable searchDisposable;

    @Nullable
    private Disposable paramsDisposable;

    @Inject
    public TrainSearchRequestPresenterImpl(
            @NonNull SearchTrainsInteractor searchInteractor,
            @NonNull TrainSearchParamInteractor paramsInteractor,
            @NonNull TrainSearchRequestUIMapper uiMapper,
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
        // If onInit has not run yet, searchDisposable is still null. In that case cancel or back
        // only exits.
        searchDisposable = makeSearchInternal();
    }

    @Override
    public void onAttach(@NonNull TrainSearchRequestView view) {
        this.view = view;

        // A new subscription is created and stored on every attach, and onDetach disposes it.
        paramsDisposable = paramsInteractor.getSearchParameters()
                .map(uiMapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(this.view::updateViewState);
    }

    @Override
    public void onDetach() {
        view = TrainSearchRequestView.STUB;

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
                .subscribe(
                        hasResults -> {
                            // A true result replaces this screen with the results screen. A false
                            // result replaces it with the empty-results screen.
                            String screen = hasResults
                                    ? "TRAIN_SEARCH_RESULT"
                                    : "TRAIN_SEARCH_IS_EMPTY";
                            router.replaceScreen(screen);
                        },
                        exc -> {
                            // The error message is shown first and then the screen is left, so a
                            // failed search does not leave the user on the progress screen.
                            router.showErrorAlert(exc.getMessage());
                            router.exit();
                        }
                );
    }

    private void stopSearchInternal() {
        // The field is null only if onInit never ran.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }

        // The screen is left even when there was no search to stop.
        router.exit();
    }
}
