/*
 * Shows ticket-event search results and starts an order from the event the user picks. onInit
 * clears any event and group ticket left in the order. Each onAttach loads the events on the io
 * scheduler, maps them to UI models and passes the list to the view, while errors show an alert.
 * Clicking an event adds it to the order, fetches the order info and on success navigates to
 * "TICKET_EVENT_ORDER". onDetach cancels the list load and resets the view, but the click
 * subscription is held by no container and runs to its end.
 */
package com.zalnovia.app.presentation.presenter.ticketevent;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.ticketevent.TicketEventSearchResultInteractor;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchResultView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TicketEventSearchResultPresenterImpl implements TicketEventSearchResultPresenter {

    // Inject
    @NonNull
    private final TicketEventSearchResultInteractor resultInteractor;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final CRouter router;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final TicketEventSearchResultUIMapper mapper;

    // Args
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull
    private TicketEventSearchResultView view = TicketEventSearchResultView.STUB;

    @Inject
    public TicketEventSearchResultPresenterImpl(@NonNull TicketEventSearchResultInteractor resultInteractor,
                                            @NonNull ResourceInteractor resources,
                                            @NonNull CRouter router,
                                            @NonNull IRxSchedulers rxSchedulers,
                                            @NonNull TicketEventSearchResultUIMapper mapper) {
        this.resultInteractor = resultInteractor;
        this.resources = resources;
        this.router = router;
        this.rxSchedulers = rxSchedulers;
        this.mapper = mapper;
    }

    // region Init

    @Override
    public void onInit() {
        // Clearing both here means a new selection starts from an order with neither an event nor
        // a group ticket from earlier.
        resultInteractor.removeEventFromOrder();
        resultInteractor.removeGroupTicketFromOrder();
    }

    @Override
    public void onAttach(@NonNull TicketEventSearchResultView view) {
        this.view = view;
        // Every attach starts a fresh load, so returning to the screen reloads the list.
        disposables.add(getTicketEventDisposable());
    }

    @Override
    public void onDetach() {
        disposables.clear();
        view = TicketEventSearchResultView.STUB;
    }

    // endregion

    // region User actions

    @SuppressLint("CheckResult")
    @Override
    public void onTicketEventClicked(@NonNull String ticketEventId) {
        resultInteractor.addEventToOrder(ticketEventId)
                .andThen(resultInteractor.getOrderInfo())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(orderInfo -> {
                    router.navigateTo("TICKET_EVENT_ORDER");
                }, throwable -> router.showErrorAlert(throwable.getMessage()));

    }

    // endregion

    // region Disposables

    @NonNull
    private Disposable getTicketEventDisposable() {
        return resultInteractor.getEvent()
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::showResultList, throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    // endregion
}
