/*
 * Shows the train search results for one leg of a trip, departure or return, and handles a pick
 * from that list. onInit records the leg, then tells the interactor to activate that leg's list
 * and drop any train already ordered for it. onAttach subscribes to the interactor's train stream.
 * Each emitted list is mapped to UI models off the main thread, then shown as a count label
 * followed by the list. A click adds the train to the order, then reads the search parameters to
 * choose the next screen. Subscriptions made in onAttach live in one composite that onDetach
 * clears.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.train.TrainSearchResultInteractor;
import com.zalnovia.app.presentation.model.train.TrainSearchResultUI;
import com.zalnovia.app.presentation.view.train.TrainSearchResultView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

import javax.inject.Inject;

public class TrainSearchResultPresenterImpl implements TrainSearchResultPresenter{

    @NonNull private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the STUB while no view is attached, so calls that reach it after onDetach go to the
     * stub and need no null checks.
     */
    @NonNull private TrainSearchResultView view = TrainSearchResultView.STUB;
    @NonNull private final TrainSearchResultInteractor resultInteractor;
    @NonNull private final ResourceInteractor resources;
    @NonNull private final CRouter router;
    @NonNull private final IRxSchedulers rxSchedulers;
    @NonNull private final TrainSearchResultUIMapper mapper;
    /**
     * True for the departure leg and false for the return leg. It defaults to true, so an attach
     * before onInit works on the departure leg.
     */
    private boolean departureType = true;

    @Inject
    public TrainSearchResultPresenterImpl(@NonNull TrainSearchResultInteractor resultInteractor,
                                          @NonNull ResourceInteractor resources,
                                          @NonNull CRouter router, @NonNull IRxSchedulers rxSchedulers,
                                          @NonNull TrainSearchResultUIMapper mapper) {
        this.resultInteractor = resultInteractor;
        this.resources = resources;
        this.router = router;
        this.rxSchedulers = rxSchedulers;
        this.mapper = mapper;
    }

    @Override
    public void onInit(boolean isDepartureType) {
        // The flag is stored first because both interactor calls below, and every later method,
        // read it.
        departureType = isDepartureType;
        resultInteractor.activateResultList(departureType);
        resultInteractor.removeTrainFromOrder(departureType);
    }

    @Override
    public void onAttach(@NonNull TrainSearchResultView view) {
        this.view = view;
        // getTrains takes no leg argument, so the stored leg is passed to the interactor again
        // here, on every attach, just before subscribing.
        resultInteractor.activateResultList(departureType);
        disposables.add(getFlightDisposable());
    }

    @Override
    public void onDetach() {
        // clear disposes the current subscriptions but leaves the composite usable, so a later
        // onAttach can add to it again.
        disposables.clear();
        this.view = TrainSearchResultView.STUB;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onTrainClicked(@NonNull String trainId) {
        // The order update must complete before the search parameters are read. Both run on the io
        // scheduler and the result is handled on the main thread. Any failure in either step shows
        // its message in an error alert.
        resultInteractor.addTrainToOrder(trainId, departureType)
            .andThen(resultInteractor.getSearchParameters())
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.mainThread())
            .subscribe(parameters -> {
                // With departureType true and a return available, the results screen opens again
                // with false. Any return-leg pick, or a departure pick with no return available,
                // goes to TRAIN_ORDER.
                if (departureType && parameters.isReturnAvailable())
                    router.navigateTo("TRAIN_SEARCH_RESULT", false);
                else
                    router.navigateTo("TRAIN_ORDER");
            }, throwable -> router.showErrorAlert(throwable.getMessage()));

    }

    @Override
    public void onMoreDetailsClicked(@NonNull String trainId) {
        // Responds to every trainId with the same fixed alert title and message.
        router.showAlert("Something Went Wrong",  "Cannot Process your request. Please try agan later");
    }

    @NonNull
    private Disposable getFlightDisposable() {
        // doOnNext sits after observeOn, so for each emission the count label is set on the main
        // thread before showResultList receives the same list.
        return resultInteractor.getTrains()
                .map(mapper::mapFrom)
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .doOnNext(this::showOptionsCount)
                .subscribe(view::showResultList, throwable -> router.showErrorAlert(throwable.getMessage()));
    }

    private void showOptionsCount(@NonNull List<TrainSearchResultUI> list) {
        // For example, three mapped trains on the departure leg give train_select_departure
        // formatted with 3, and on the return leg train_select_return with 3.
        int count = list.size();
        String text = departureType
            ? resources.getString(R.string.train_select_departure, count)
            : resources.getString(R.string.train_select_return, count);
        view.showOptionsCount(text);
    }
}
