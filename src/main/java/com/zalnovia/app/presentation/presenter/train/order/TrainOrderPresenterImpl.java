/*
 * Drives the train order summary screen. On attach, it shows the names, dates and class of the
 * departure and return trains, taken from the first order info emission. It opens the details
 * screen for either train and starts the booking. Booking first validates the order: a departure
 * train is required, and at least one passenger, each with filled data. A failed check throws
 * WrongTrainParameterException, whose localized message appears in the error alert. A valid order
 * calls makeOrder and then navigates to TRAIN_ORDER_CONFIRM. A missing return train is allowed and
 * is shown as blank fields.
 */
package com.zalnovia.app.presentation.presenter.train.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.train.TrainBookingInteractor;
import com.zalnovia.app.models.flight.PassengerInfo;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.presentation.view.train.TrainOrderView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TrainOrderPresenterImpl implements TrainOrderPresenter {

    /**
     * Holds the STUB while detached, so the subscription below can call the view without null
     * checks.
     */
    @NonNull private TrainOrderView view = TrainOrderView.STUB;
    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull private final TrainBookingInteractor bookingInteractor;
    @NonNull private final ResourceInteractor resources;
    @NonNull private final IRxSchedulers rxSchedulers;
    @NonNull private final CRouter router;


    @Inject
    public TrainOrderPresenterImpl(@NonNull TrainBookingInteractor bookingInteractor,
                                   @NonNull ResourceInteractor resources,
                                   @NonNull IRxSchedulers rxSchedulers,
                                   @NonNull CRouter router) {
        this.bookingInteractor = bookingInteractor;
        this.resources = resources;
        this.rxSchedulers = rxSchedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull TrainOrderView view) {
        this.view = view;
        disposables.add(getBookingInfoDisposable());
    }

    @Override
    public void onDetach() {
        view = TrainOrderView.STUB;
        disposables.clear();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onDepartureClicked() {
        // Reads the current order once. If no departure train is set, nothing happens.
        bookingInteractor
                .getOrderInfo()
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(order -> {
                    if (order.getDepartureTrain() != null)
                        router.navigateTo("TRAIN_DETAILS", order.getDepartureTrain().getId());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onReturnClicked() {
        // Mirrors onDepartureClicked for the return train. A one-way order opens nothing.
        bookingInteractor
                .getOrderInfo()
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(order -> {
                    if (order.getReturnTrain() != null)
                        router.navigateTo("TRAIN_DETAILS", order.getReturnTrain().getId());
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBookingClicked() {
        // checkParams runs inside doOnSuccess, so an exception it throws turns the chain into an
        // error. That skips makeOrder and shows the exception's message. For example, an order
        // with a departure train and two passengers, one not filled, shows the no-passenger-data
        // alert, and makeOrder is never called. The loader shown on subscribe is hidden by
        // doFinally after either outcome.
        bookingInteractor
                .getOrderInfo()
                .firstOrError()
                .doOnSuccess(this::checkParams)
                .flatMapCompletable(order -> bookingInteractor.makeOrder())
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null))
                .doFinally(router::hideLoader)
                .subscribe(() -> router.navigateTo("TRAIN_ORDER_CONFIRM"),
                        throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    @NonNull
    private Disposable getBookingInfoDisposable() {
        // Each field falls back to an empty string when its train is missing. For a one-way order,
        // the return name, dates and class all arrive as blank. The argument order is both names
        // first, then the departure dates and class, then the return dates and class.
        return bookingInteractor
                .getOrderInfo()
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(params -> view.showInfo(
                        params.getDepartureTrain() != null ? params.getDepartureTrain().getTrainName() : "",
                        params.getReturnTrain() != null ? params.getReturnTrain().getTrainName() : "",
                        params.getDepartureTrain() != null ? params.getDepartureTrain().getDepartureDate() : "",
                        params.getDepartureTrain() != null ? params.getDepartureTrain().getArrivalDate() : "",
                        params.getDepartureTrain() != null ? params.getDepartureTrain().getTrainClass() : "",
                        params.getReturnTrain() != null ? params.getReturnTrain().getDepartureDate() : "",
                        params.getReturnTrain() != null ? params.getReturnTrain().getArrivalDate() : "",
                        params.getReturnTrain() != null ? params.getReturnTrain().getTrainClass() : ""
                ));
    }

    /**
     * The order of checks sets which message wins. A missing departure train is reported even when
     * there are no passengers too.
     */
    private void checkParams(@NonNull TrainOrderInfo info) throws WrongTrainParameterException {
        if (info.getDepartureTrain() == null)
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_order_no_train));
        // The empty-list check is needed because the loop below passes trivially on an empty list.
        if (info.getPassengers().isEmpty())
            throw new WrongTrainParameterException(resources.getString(R.string.train_error_order_no_passenger_data));
        // Any single passenger whose hasFilled is false fails the whole order, with the same
        // message as an empty passenger list.
        for (PassengerInfo p : info.getPassengers())
            if (!p.hasFilled())
                throw new WrongTrainParameterException(resources.getString(R.string.train_error_order_no_passenger_data));
    }
}
