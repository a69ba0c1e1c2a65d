/*
 * Drives the train search form. On attach it subscribes to the stored search parameters, maps them
 * for the UI and shows every emission. User actions write through the interactor and never touch
 * the view directly; the view changes only when the parameters emit again. Choosing a station or a
 * date is a round trip keyed by a request code. The presenter opens a chooser or a date dialog
 * with a code. The value that comes back is routed to the matching save call in onResult or
 * onDatePicked.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.train.TrainSearchParamInteractor;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.presentation.view.train.TrainSearchParamsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.event.OnActivityResult;
import com.zalnovia.appold.update.Sequence;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.Date;

import javax.inject.Inject;

public class TrainSearchParamsPresenterImpl implements TrainSearchParamsPresenter {

    /**
     * These codes are drawn from Sequence once, when the class is initialized, and stay fixed from
     * then on. Returned results are matched against these values.
     */
    private static final int REQ_CHOOSE_STATION_FROM = Sequence.get().nextInt();
    private static final int REQ_CHOOSE_STATION_TO = Sequence.get().nextInt();
    private static final int REQ_PICK_DATE_ORIGIN = Sequence.get().nextInt();
    private static final int REQ_PICK_DATE_RETURN = Sequence.get().nextInt();

    @NonNull
    private TrainSearchParamsView view = TrainSearchParamsView.STUB;

    @NonNull
    private final TrainSearchParamInteractor interactor;

    @NonNull
    private final TrainSearchParamsUIMapper mapper;

    @NonNull
    private final CRouter router;

    @NonNull
    private final IRxSchedulers schedulers;

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public TrainSearchParamsPresenterImpl(
            @NonNull TrainSearchParamInteractor interactor,
            @NonNull TrainSearchParamsUIMapper mapper,
            @NonNull CRouter router,
            @NonNull IRxSchedulers schedulers) {

        this.interactor = interactor;
        this.mapper = mapper;
        this.router = router;
        this.schedulers = schedulers;
    }

    @Override
    public void onAttach(@NonNull TrainSearchParamsView view) {
        this.view = view;

        Disposable disposable = interactor.getSearchParameters()
                .map(mapper::mapFrom)
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(params -> this.view.showSearchParameters(params));

        disposables.add(disposable);

    }

    @Override
    public void onDetach() {
        disposables.clear();
        view = TrainSearchParamsView.STUB;
    }

    // region User actions

    @Override
    public void onFromStationClicked() {
        // Both station buttons open the same chooser. Only the request code tells onResult which
        // end of the route the chosen station belongs to.
        router.navigateTo("TRAIN_STATION_CHOOSER", REQ_CHOOSE_STATION_FROM);
    }

    @Override
    public void onToStationClicked() {
        router.navigateTo("TRAIN_STATION_CHOOSER", REQ_CHOOSE_STATION_TO);
    }

    @Override
    public void onSwitchStationClicked() {
        // Nothing is shown here. The swap appears on screen only when getSearchParameters emits
        // the changed parameters.
        interactor.switchStation();
    }

    @Override
    public void onRoundTripClicked() {
        interactor.toggleReturnTrip();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onDepartureDateClicked() {
        onDateClicked(TrainSearchParameters::getDateOrigin, REQ_PICK_DATE_ORIGIN);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onReturnDateClicked() {
        onDateClicked(TrainSearchParameters::getDateReturn, REQ_PICK_DATE_RETURN);
    }

    @SuppressLint("CheckResult")
    private void onDateClicked(
            @NonNull Function<TrainSearchParameters, Date> dateExtractor,
            int requestCode) {
        // firstOrError takes only the current parameters and then completes, so one click opens
        // one dialog. The extractor decides whether the origin or the return date is preselected.
        interactor.getSearchParameters().firstOrError()
                .map(dateExtractor)
                .subscribe(date -> view.showDatePickerDialog(requestCode, date));
    }

    @Override
    public void onDatePicked(int requestCode, long dateMsec) {
        Date pickedDate = new Date(dateMsec);
        // A request code that matches neither date code is ignored, and the picked date is
        // dropped.
        if (requestCode == REQ_PICK_DATE_ORIGIN) {
            interactor.saveDateOrigin(pickedDate);
        } else if (requestCode == REQ_PICK_DATE_RETURN) {
            interactor.saveDateReturn(pickedDate);
        }
    }

    @Override
    public void onPassengersClicked() {
        router.showDialog("TRAIN_PICK_PASSENGERS");
    }

    @Override
    public void onSearchClicked() {
        router.navigateTo("TRAIN_SEARCH");
    }

    @Override
    public void onResult(@NonNull OnActivityResult result) {
        // A cancelled chooser or a result without data leaves the parameters unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }

        Intent data = result.getData();
        // getStringExtra returns null when the extra is absent. That null is passed unchanged to
        // the save call.
        String trainStation = data.getStringExtra("EXTRA_CHOSEN_STATION");

        // Request codes other than the two station codes fall through without effect, including
        // the date codes.
        if (result.getRequestCode() == REQ_CHOOSE_STATION_FROM) {
            interactor.saveStationFrom(trainStation);
        } else if (result.getRequestCode() == REQ_CHOOSE_STATION_TO) {
            interactor.saveStationTo(trainStation);
        }
    }
}
