/*
 * Tells Dagger how to build the flight booking and booking-history screens. Injectors are
 * registered for five fragments from the order package and for the history activity and its
 * fragment. The presenters, the two interactors and the history repository are bound to their Impl
 * classes with @Binds. No binding here carries a scope, so each injection gets a new object unless
 * the Impl class declares its own scope.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.domain.flight.FlightBookingInteractor;
import com.zalnovia.app.domain.flight.FlightBookingInteractorImpl;
import com.zalnovia.app.domain.flight.HistoryFlightInteractor;
import com.zalnovia.app.domain.flight.HistoryFlightInteractorImpl;
import com.zalnovia.app.presentation.presenter.flight.history.HistoryDetailsPresenter;
import com.zalnovia.app.presentation.presenter.flight.history.HistoryDetailsPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.order.FlightOrderConfirmPresenter;
import com.zalnovia.app.presentation.presenter.flight.order.FlightOrderConfirmPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.order.FlightOrderPresenter;
import com.zalnovia.app.presentation.presenter.flight.order.FlightOrderPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.order.PassengerEditorPresenter;
import com.zalnovia.app.presentation.presenter.flight.order.PassengerEditorPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.order.PassengersListPresenter;
import com.zalnovia.app.presentation.presenter.flight.order.PassengersListPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.order.PriceInfoPresenter;
import com.zalnovia.app.presentation.presenter.flight.order.PriceInfoPresenterImpl;
import com.zalnovia.app.presentation.view.flight.history.HistoryDetailsFragment;
import com.zalnovia.app.presentation.view.flight.history.HistoryFlightDetailsActivity;
import com.zalnovia.app.presentation.view.flight.order.FlightOrderConfirmFragment;
import com.zalnovia.app.presentation.view.flight.order.FlightOrderFragment;
import com.zalnovia.app.presentation.view.flight.order.PassengerEditorFragment;
import com.zalnovia.app.presentation.view.flight.order.PassengersListFragment;
import com.zalnovia.app.presentation.view.flight.order.PriceInfoFragment;
import com.zalnovia.app.repositories.flight.FlightHistoryRepository;
import com.zalnovia.app.repositories.flight.FlightHistoryRepositoryImpl;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Flights, booking side: the order with its passengers and prices, the payment, and a paid
 * booking's details from the history.
 */
@Module
public abstract class FlightOrderModule {

    // Screens
    @ContributesAndroidInjector
    abstract FlightOrderFragment flightOrderFragment();

    /**
     * Like every screen entry here, this declares no modules of its own. The fragment's presenter
     * is resolved from the bindings below through the parent component.
     */
    @ContributesAndroidInjector
    abstract PriceInfoFragment priceInfoFragment();

    @ContributesAndroidInjector
    abstract PassengersListFragment passengersListFragment();

    @ContributesAndroidInjector
    abstract PassengerEditorFragment passengerEditorFragment();

    @ContributesAndroidInjector
    abstract FlightOrderConfirmFragment flightOrderConfirmFragment();

    /**
     * Activities and fragments are looked up in separate injector maps by dagger-android. This
     * activity must be injected through the activity path, for example AndroidInjection in
     * onCreate, while the fragments use the fragment path.
     */
    @ContributesAndroidInjector
    abstract HistoryFlightDetailsActivity historyFlightDetailsActivity();

    @ContributesAndroidInjector
    abstract HistoryDetailsFragment historyDetailsFragment();

    // Presenters
    @Binds
    abstract FlightOrderPresenter flightOrderPresenter(FlightOrderPresenterImpl impl);

    @Binds
    abstract PriceInfoPresenter priceInfoPresenter(PriceInfoPresenterImpl impl);

    @Binds
    abstract PassengersListPresenter passengersListPresenter(PassengersListPresenterImpl impl);

    @Binds
    abstract PassengerEditorPresenter passengerEditorPresenter(PassengerEditorPresenterImpl impl);

    @Binds
    abstract FlightOrderConfirmPresenter flightOrderConfirmPresenter(FlightOrderConfirmPresenterImpl impl);

    @Binds
    abstract HistoryDetailsPresenter historyDetailsPresenter(HistoryDetailsPresenterImpl impl);

    // Interactors and repositories
    @Binds
    abstract FlightBookingInteractor flightBookingInteractor(FlightBookingInteractorImpl impl);

    @Binds
    abstract HistoryFlightInteractor historyFlightInteractor(HistoryFlightInteractorImpl impl);

    /**
     * Unscoped, so separate injection points do not share a FlightHistoryRepositoryImpl unless
     * that class is scoped.
     */
    @Binds
    abstract FlightHistoryRepository flightHistoryRepository(FlightHistoryRepositoryImpl impl);
}
