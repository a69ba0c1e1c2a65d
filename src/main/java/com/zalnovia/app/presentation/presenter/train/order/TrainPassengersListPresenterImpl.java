/*
 * Shows the order's passengers and opens the editor for one of them. On each attach the passenger
 * list is loaded on the io scheduler, mapped to UI models and delivered to the view on the main
 * thread. The load's disposable is held in a composite, so detaching cancels a load still in
 * flight. Editing navigates by a fixed screen key with the passenger id.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.train.TrainBookingInteractor;
import com.zalnovia.app.presentation.view.train.order.TrainPassengerListView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TrainPassengersListPresenterImpl implements TrainPassengersListPresenter {

    @NonNull
    private TrainPassengerListView view = TrainPassengerListView.STUB;

    /**
     * Holds the in-flight list load so onDetach can cancel it. clear() leaves the composite
     * reusable for the next attach.
     */
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @NonNull
    private final TrainBookingInteractor interactor;

    @NonNull
    private final TrainPassengerInfoUIMapper mapper;

    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private final CRouter router;

    @Inject
    public TrainPassengersListPresenterImpl(@NonNull TrainBookingInteractor interactor,
                                            @NonNull TrainPassengerInfoUIMapper mapper,
                                            @NonNull IRxSchedulers rxSchedulers,
                                            @NonNull CRouter router) {
        this.interactor = interactor;
        this.mapper = mapper;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull TrainPassengerListView view) {
        this.view = view;
        disposables.add(getPassengersListDisposable());
    }

    @Override
    public void onDetach() {
        view = TrainPassengerListView.STUB;
        // Clearing after the STUB swap cancels a pending load. Its result then never reaches the
        // detached view.
        disposables.clear();
    }

    @Override
    public void onEditPassenger(@NonNull String passengerId) {
        // The passenger id is passed as the navigation argument. TrainPassengerEditorPresenterImpl
        // receives an id through onInit.
        router.navigateTo("TRAIN_EDIT_PASSENGER", passengerId);
    }

    @NonNull
    private Disposable getPassengersListDisposable() {
        // The view reference is bound when subscribe runs, which is right after attach set it.
        // Errors go to an error alert carrying the exception message.
        return interactor.getPassengers()
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::showPassengers, error -> router.showErrorAlert(error.getMessage()));
    }
}
