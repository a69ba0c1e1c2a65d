/*
 * Shows one train from the current train order as a list of label and value rows. onInit stores
 * the train id. onAttach takes the first order the booking interactor emits, finds the departure
 * or return train with that id, maps it to rows off the main thread, and hands the rows to the
 * view on the main thread. If neither leg matches, nothing is shown. Call onInit before onAttach,
 * because the id starts empty and is read when the order arrives. onDetach restores the stub view
 * and disposes the pending request.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.train.TrainBookingInteractor;
import com.zalnovia.app.models.train.TrainOrderInfo;
import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.presentation.model.train.TrainInfoUI;
import com.zalnovia.app.presentation.presenter.flight.AmountFormatter;
import com.zalnovia.app.presentation.view.train.TrainDetailsView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.Maybe;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Shows one train of the order ("TRAIN_DETAILS" sends its id).
 */
public class TrainDetailsPresenterImpl implements TrainDetailsPresenter {

    /**
     * Starts as STUB and goes back to it on detach, so the presenter never holds a null view or a
     * screen that has gone away.
     */
    @NonNull private TrainDetailsView view = TrainDetailsView.STUB;
    /**
     * Holds the order request made in onAttach. clear() in onDetach disposes it but, unlike
     * dispose(), leaves the container usable for the next attach.
     */
    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();
    @NonNull private final TrainBookingInteractor bookingInteractor;
    @NonNull private final ResourceInteractor resources;
    @NonNull private final AmountFormatter amountFormatter;
    @NonNull private final IRxSchedulers rxSchedulers;
    /**
     * Set by onInit and compared with the ids of the order's departure and return trains in
     * findTrain.
     */
    @NonNull private String trainId = "";

    @Inject
    public TrainDetailsPresenterImpl(@NonNull TrainBookingInteractor bookingInteractor,
                                     @NonNull ResourceInteractor resources,
                                     @NonNull AmountFormatter amountFormatter,
                                     @NonNull IRxSchedulers rxSchedulers) {
        this.bookingInteractor = bookingInteractor;
        this.resources = resources;
        this.amountFormatter = amountFormatter;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onInit(@NonNull String trainId) {
        this.trainId = trainId;
    }

    @Override
    public void onAttach(@NonNull TrainDetailsView view) {
        this.view = view;
        // firstElement keeps only the first order emitted, so later order updates do not refresh
        // an attached screen.
        disposables.add(bookingInteractor.getOrderInfo()
                .firstElement()
                .flatMap(order -> {
                    TrainSchedule train = findTrain(order);
                    // Maybe.empty completes without calling the subscriber, so an id that matches
                    // neither leg leaves the view untouched. The adult count comes from the
                    // order's own train parameters.
                    return train == null ? Maybe.<List<TrainInfoUI>>empty()
                            : Maybe.just(mapFrom(train, order.getTrainParameters().getAdultsCount()));
                })
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(info -> this.view.showTrainInfo(info)));
    }

    @Override
    public void onDetach() {
        // Dropping the view reference lets the screen be released, and clear() stops a late result
        // from reaching it.
        view = TrainDetailsView.STUB;
        disposables.clear();
    }

    @Nullable
    private TrainSchedule findTrain(@NonNull TrainOrderInfo order) {
        // Either leg may be null, so each is checked before its id. Departure is checked first, so
        // if both legs had the same id the departure train would be used.
        if (order.getDepartureTrain() != null && order.getDepartureTrain().getId().equals(trainId)) {
            return order.getDepartureTrain();
        }
        if (order.getReturnTrain() != null && order.getReturnTrain().getId().equals(trainId)) {
            return order.getReturnTrain();
        }
        return null;
    }

    /** The adult price is the adults' total: one adult's fare is shown. */
    @NonNull
    private List<TrainInfoUI> mapFrom(@NonNull TrainSchedule train, int adults) {
        List<TrainInfoUI> info = new ArrayList<>();
        info.add(new TrainInfoUI(resources.getString(R.string.train_details_train), train.getTrainName()));
        info.add(new TrainInfoUI(resources.getString(R.string.train_details_class),
                train.getTrainClass() + " / " + train.getTrainSubClass()));
        info.add(new TrainInfoUI(resources.getString(R.string.train_details_departure),
                train.getDepartureCode() + " " + train.getDepartureDate() + " " + train.getDepartureTime()));
        info.add(new TrainInfoUI(resources.getString(R.string.train_details_arrival),
                train.getArrivalCode() + " " + train.getArrivalDate() + " " + train.getArrivalTime()));
        info.add(new TrainInfoUI(resources.getString(R.string.train_details_price),
                amountFormatter.getPrice(train.getPriceAdult() / adults)));
        return info;
    }
}
