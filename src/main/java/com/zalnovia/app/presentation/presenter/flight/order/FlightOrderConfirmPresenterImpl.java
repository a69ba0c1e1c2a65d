/*
 * Shows the pre-confirmed booking result for the current order and lets the user confirm or back
 * out. On attach it reads the first order snapshot and, if that snapshot carries a
 * pre-confirmation result, maps it once for the result block and once for the details block.
 * Detach clears that subscription. Confirming calls the booking interactor behind a loader, then
 * moves to the history screen on success or shows the error message on failure.
 */
package com.zalnovia.app.presentation.presenter.flight.order;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.FlightBookingInteractor;
import com.zalnovia.app.models.flight.FlightOrderInfo;
import com.zalnovia.app.presentation.view.flight.order.FlightOrderConfirmView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class FlightOrderConfirmPresenterImpl implements FlightOrderConfirmPresenter {

    @NonNull
    private FlightOrderConfirmView view = FlightOrderConfirmView.STUB;
    @NonNull
    private final FlightBookingInteractor bookingInteractor;
    @NonNull
    private final ConfirmationFlightUIMapper mapper;
    @NonNull
    private final IRxSchedulers schedulers;
    @NonNull
    private final CRouter router;
    /**
     * Holds only the confirmation-data load; the confirm request is not added, so detaching does
     * not cancel it.
     */
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FlightOrderConfirmPresenterImpl(@NonNull FlightBookingInteractor bookingInteractor,
                                           @NonNull ConfirmationFlightUIMapper mapper,
                                           @NonNull IRxSchedulers schedulers,
                                           @NonNull CRouter router) {
        this.bookingInteractor = bookingInteractor;
        this.mapper = mapper;
        this.schedulers = schedulers;
        this.router = router;
    }

    @Override
    public void onAttach(@NonNull FlightOrderConfirmView view) {
        this.view = view;
        disposables.add(getConfirmationDataDisposable());
    }

    @Override
    public void onDetach() {
        view = FlightOrderConfirmView.STUB;
        disposables.clear();
    }

    @Override
    public void onCancelClicked() {
        // Leaves the screen without touching the order.
        router.exit();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onConfirmClicked() {
        // doFinally hides the loader after either completion or error, so the loader set up in
        // doOnSubscribe never stays on screen. On success the router's replaceScreen is used with
        // HISTORY rather than navigateTo.
        bookingInteractor.confirmOrder()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSubscribe(disposable -> router.showLoader(null, false))
                .doFinally(router::hideLoader)
                .subscribe(() -> router.replaceScreen("HISTORY"), e -> router.showErrorAlert(e.getMessage()));
    }

    @NonNull
    private Disposable getConfirmationDataDisposable() {
        // firstElement takes one snapshot only. If its pre-confirmed result is null, the filter
        // ends the Maybe empty and neither view method is called. Both doOnSuccess steps run after
        // observeOn, so the view is touched on the main thread.
        return bookingInteractor.getOrderInfo()
                .firstElement()
                .filter(info -> info.getBookingPreConfirmedResult() != null)
                .map(FlightOrderInfo::getBookingPreConfirmedResult)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .doOnSuccess(result -> view.showBookingResult(mapper.mapFrom(result)))
                .doOnSuccess(result -> view.showBookingDetails(mapper.mapFromDetails(result)))
                .subscribe();
    }
}
