/*
 * Shows the list of passengers in the current flight order and opens the editor for the one the
 * user chooses. Each attach starts a new load whose subscription is held in a CompositeDisposable,
 * and detach disposes it and swaps in the stub view. Mapped results go to the view, and errors go
 * to an alert through the router.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.FlightBookingInteractor;
import com.zalnovia.app.presentation.view.flight.order.PassengersListView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PassengersListPresenterImpl implements PassengersListPresenter {

    @NonNull
    private final FlightBookingInteractor interactor;
    @NonNull
    private final PassengerInfoUIMapper mapper;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;

    /**
     * Holds the stub whenever no view is attached; onAttach must run before results are expected.
     */
    @NonNull
    private PassengersListView view = PassengersListView.STUB;

    /**
     * clear() disposes the pending load but keeps the container usable, so the same presenter can
     * be attached again.
     */
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Inject
    public PassengersListPresenterImpl(@NonNull FlightBookingInteractor interactor,
                                       @NonNull PassengerInfoUIMapper mapper,
                                       @NonNull IRxSchedulers rxSchedulers,
                                       @NonNull CRouter router) {
        this.interactor = interactor;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull PassengersListView view) {
        this.view = view;
        // The subscription is added on each attach, so a reattach without a detach between them
        // would run two loads side by side.
        this.disposables.add(getPassengersListDisposable());
    }

    @Override
    public void onDetach() {
        this.view = PassengersListView.STUB;
        this.disposables.clear();
    }

    @Override
    public void onEditPassenger(@NonNull String id) {
        // Navigates by the screen key string together with the passenger id.
        router.navigateTo("FLIGHT_EDIT_PASSENGER", id);
    }


    @NonNull
    private Disposable getPassengersListDisposable() {
        return interactor.getPassengers()
                .map(list -> mapper.mapFrom(list))
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::showPassengers, error -> router.showErrorAlert(error.getMessage()));
    }

}
