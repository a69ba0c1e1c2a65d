/*
 * Runs a ticket-event search as soon as the presenter is initialized, independent of any view:
 * onInit subscribes to the interactor's search on the io scheduler and keeps the disposable. A
 * true result replaces this screen with "TRAIN_SEARCH_RESULT" and false with
 * "TRAIN_SEARCH_IS_EMPTY"; an error shows its message and exits. Cancel and back both dispose the
 * search, if one was started, and exit. onDetach does not touch the search, so it keeps running
 * across view detaches until it finishes or is cancelled.
 */
package com.zalnovia.app.presentation.presenter.ticketevent;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.domain.ticketevent.SearchTicketEventInteractor;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchRequestView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TicketEventSearchRequestPresenterImpl implements TicketEventSearchRequestPresenter {

    // Args
    @Nullable
    private Disposable searchDisposable;
    @Nullable
    private Disposable paramsDisposable;

    // Inject
    @NonNull
    private final SearchTicketEventInteractor searchInteractor;
    @NonNull
    private final CRouter router;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @Inject
    public TicketEventSearchRequestPresenterImpl(@NonNull SearchTicketEventInteractor searchInteractor,
                                             @NonNull CRouter router,
                                             @NonNull IRxSchedulers rxSchedulers) {
        this.searchInteractor = searchInteractor;
        this.router = router;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onInit() {
        this.searchDisposable = makeSearchInternal();
    }

    @Override
    public void onAttach(@NonNull TicketEventSearchRequestView view) {}

    @Override
    public void onDetach() {
        if (paramsDisposable != null) {
            paramsDisposable.dispose();
        }
    }

    @Override
    public void onCancelClicked() {
        stopSearchInternal();
    }

    @Override
    public void onBackClicked() { stopSearchInternal(); }

    // region Search

    @NonNull
    private Disposable makeSearchInternal() {
        return searchInteractor.search()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(isFound -> router.replaceScreen(isFound ? "TRAIN_SEARCH_RESULT" : "TRAIN_SEARCH_IS_EMPTY"),
                        error -> {
                            // The alert is shown first, then exit leaves the searching screen.
                            router.showErrorAlert(error.getMessage());
                            router.exit();
                        });
    }

    private void stopSearchInternal() {
        // Null only when onInit has not run. Disposing before exit stops a late result from
        // replacing a screen the user has already left.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        router.exit();
    }

    // endregion
}
