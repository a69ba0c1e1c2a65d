/*
 * Presenter for the passenger list of a ticket-event booking. Each onAttach loads the passengers,
 * maps them to UI models and shows them. onDetach drops the view and cancels any pending load.
 * Tapping a passenger navigates to the edit screen with that passenger's id.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.ticketevent.TicketEventBookingInteractor;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengerListView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TicketEventPassengersListPresenterImpl implements TicketEventPassengersListPresenter {

    @NonNull
    private final TicketEventBookingInteractor interactor;
    @NonNull
    private final TicketEventPassengerInfoUIMapper mapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    @NonNull
    private TicketEventPassengerListView view = TicketEventPassengerListView.STUB;

    /**
     * Tracks the load started on attach, so onDetach can cancel it.
     */
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public TicketEventPassengersListPresenterImpl(@NonNull TicketEventBookingInteractor interactor,
                                                  @NonNull TicketEventPassengerInfoUIMapper mapper,
                                                  @NonNull IRxSchedulers rxSchedulers,
                                                  @NonNull CRouter router) {
        this.interactor = interactor;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull TicketEventPassengerListView view) {
        this.view = view;
        // A fresh load starts on every attach, so returning from the edit screen shows updated
        // passengers.
        disposables.add(getPassengersListDisposable());
    }

    @Override
    public void onDetach() {
        view = TicketEventPassengerListView.STUB;
        // clear disposes the pending load but leaves the container usable for the next onAttach,
        // unlike dispose.
        disposables.clear();
    }

    @Override
    public void onEditPassenger(@NonNull String passengerId) {
        // The edit screen receives the passenger id as its navigation argument.
        router.navigateTo("TRAIN_EDIT_PASSENGER", passengerId);
    }

    @NonNull
    private Disposable getPassengersListDisposable() {
        // The method reference binds the view attached at subscribe time, so this subscription
        // must be disposed on detach to keep results away from a detached view.
        return interactor.getPassengers().map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::showPassengers, throwable -> router.showErrorAlert(throwable.getMessage()));
    }
}
