/*
 * Drives the flight order screen: it shows the departure and return descriptions, opens details
 * for either flight, and submits the booking. Each action reads a single snapshot of the order
 * info with firstOrError, so every click sees the current state without staying subscribed.
 * Booking validates the snapshot first and only then asks the interactor to place the order,
 * moving to the confirmation screen on success. Only the attach-time load is kept in disposables
 * and cleared on detach.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.flight.FlightBookingInteractor;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.presentation.view.flight.order.FlightOrderView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FlightOrderPresenterImpl implements FlightOrderPresenter {

    @NonNull
    private FlightOrderView view = FlightOrderView.STUB;
    @NonNull
    private final FlightBookingInteractor bookingInteractor;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final IRxSchedulers rxSchedulers;
    @NonNull
    private final CRouter router;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FlightOrderPresenterImpl(@NonNull FlightBookingInteractor bookingInteractor,
                                    @NonNull ResourceInteractor resources,
                                    @NonNull IRxSchedulers rxSchedulers,
                                    @NonNull CRouter router) {
        this.bookingInteractor = bookingInteractor;
        this.resources = resources;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull FlightOrderView view) {
        this.view = view;
        disposables.add(getBookingInfoDisposable());
    }

    @Override
    public void onDetach() {
        view = FlightOrderView.STUB;
        disposables.clear();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDepartureClicked() {
        // Does nothing when no departure flight is set; otherwise it passes the flight id to the
        // FLIGHT_DETAILS screen.
        bookingInteractor.getOrderInfo()
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(info -> {
                    if (info.getDepartureFlight() != null) {
                        router.navigateTo("FLIGHT_DETAILS", info.getDepartureFlight().getId());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReturnClicked() {
        // Same as onDepartureClicked but for the return flight, which may be null here.
        bookingInteractor.getOrderInfo()
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(info -> {
                    if (info.getReturnFlight() != null) {
                        router.navigateTo("FLIGHT_DETAILS", info.getReturnFlight().getId());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBookingClicked() {
        // checkParams runs in doOnSuccess, so a WrongParameterException turns the Single into an
        // error before flatMapCompletable. In that case makeOrder is never called, and the
        // exception message, taken from string resources, is shown in the error alert. For
        // example, a snapshot with a departure flight and no passengers fails with the
        // no-passenger-data message.
        bookingInteractor.getOrderInfo()
                .firstOrError()
                .doOnSuccess(this::checkParams)
                .flatMapCompletable(info -> bookingInteractor.makeOrder())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null))
                .doFinally(router::hideLoader)
                .subscribe(() -> router.navigateTo("FLIGHT_ORDER_CONFIRM"), e -> router.showErrorAlert(e.getMessage()));
    }

    @NonNull
    private Disposable getBookingInfoDisposable() {
        // A missing departure or return flight is shown as an empty description, so both view
        // arguments are always supplied. A failed read goes to the same error alert as booking.
        return bookingInteractor.getOrderInfo()
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(info -> view.showInfo(info.getDepartureFlight() != null ? info.getDepartureFlight().getDescription() : "",
                        info.getReturnFlight() != null ? info.getReturnFlight().getDescription() : ""),
                        e -> router.showErrorAlert(e.getMessage()));
    }

    /**
     * Checks in a fixed order and stops at the first failure: the departure flight is present,
     * there is at least one passenger, then every passenger is filled. The return flight is not
     * checked. An empty list and an unfilled passenger give the same message. For example, with
     * two passengers where the second has not filled in its data, the loop passes the first and
     * throws on the second.
     */
    private void checkParams(@NonNull FlightOrderInfo info) throws WrongParameterException {
        if (info.getDepartureFlight() == null) {
            throw new WrongParameterException(resources.getString(R.string.flight_error_order_no_flight));
        }
        if (info.getPassengers().isEmpty()) {
            throw new WrongParameterException(resources.getString(R.string.flight_error_order_no_passenger_data));
        }
        for (PassengerInfo it : info.getPassengers()) {
            if (!it.hasFilled()) {
                throw new WrongParameterException(resources.getString(R.string.flight_error_order_no_passenger_data));
            }
        }
    }
}
