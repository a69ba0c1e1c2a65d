/*
 * Edits train passenger counts on a local PassengersUI copy. That copy is seeded from the stored
 * search parameters each time they emit. While the user edits, two rules hold: adults plus
 * children may not exceed 4, and infants may not exceed adults. A rejected change re-shows the
 * current counts together with an error. Submit saves the counts through the interactor. A
 * rejection there comes back as a typed exception and is mapped to the same two errors.
 */
package com.zalnovia.app.presentation.presenter.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.train.TrainPassengersCountException;
import com.zalnovia.app.domain.train.TrainSearchParamInteractor;
import com.zalnovia.app.presentation.model.flight.PassengersUI;
import com.zalnovia.app.presentation.view.flight.PassengersPickerView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class TrainPassangersPickerPresenterImpl implements TrainPassangersPickerPresenter {

    @NonNull
    private PassengersPickerView view = PassengersPickerView.STUB;

    @NonNull
    private final PassengersUI passengers = new PassengersUI();

    @NonNull
    private final TrainSearchParamInteractor interactor;

    @NonNull
    private final ResourceInteractor resources;

    @NonNull
    private final IRxSchedulers schedulers;

    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public TrainPassangersPickerPresenterImpl(
            @NonNull TrainSearchParamInteractor interactor,
            @NonNull ResourceInteractor resources,
            @NonNull IRxSchedulers schedulers) {
        this.interactor = interactor;
        this.resources = resources;
        this.schedulers = schedulers;

        // These per-category caps of 4 sit alongside the combined adults-plus-children limit of 4
        // that the change handlers enforce.
        passengers
                .setMaxAdultCount(4)
                .setMaxChildrenCount(4)
                .setMaxInfantCount(4);
    }

    @Override
    public void onAttach(@NonNull PassengersPickerView view) {
        this.view = view;

        // The three doOnNext steps copy the counts into passengers on the io scheduler. The view
        // then shows the filled model on the main thread, and this repeats on every emission.
        Disposable disposable = interactor.getSearchParameters()
                .doOnNext(params -> passengers.setAdultCount(params.getAdultsCount()))
                .doOnNext(params -> passengers.setChildrenCount(params.getChildrenCount()))
                .doOnNext(params -> passengers.setInfantCount(params.getInfantsCount()))
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe(params -> view.showPassengers(passengers));

        disposables.add(disposable);
    }

    @Override
    public void onDetach() {
        disposables.clear();
        view = PassengersPickerView.STUB;
    }

    @Override
    public void onCancelClicked() {
        view.closeScreen();
    }

    @Override
    public void onSubmitClicked() {
        try {
            interactor.savePassengers(
                    passengers.getAdultCount(),
                    passengers.getChildrenCount(),
                    passengers.getInfantCount()
            );
            view.closeScreen();
        } catch (TrainPassengersCountException exc) {
            // Type 1 shows the passenger-limit error and type 2 the infant error. Any other type
            // shows nothing, and in every failure case the screen stays open.
            if (exc.getType() == 1) {
                showMaxPassengerError();
            } else if (exc.getType() == 2) {
                showMaxInfantError();
            }
        }
    }

    @Override
    public void onAdultsChanged(int count) {
        // Infants are not counted here. With 2 children, choosing 3 adults gives 5 > 4, so the
        // change is rejected. The view is re-shown with the old counts so the control snaps back.
        if (passengers.getChildrenCount() + count > 4) {
            view.showPassengers(passengers);
            showMaxPassengerError();

        } else {
            passengers.setAdultCount(count);

            // Lowering adults below infants pulls infants down to match. For example, with 2
            // infants, going from 3 adults to 1 sets infants to 1 and shows the infant error.
            if (passengers.getAdultCount() < passengers.getInfantCount()) {
                passengers.setInfantCount(passengers.getAdultCount());
                showMaxInfantError();
                view.showPassengers(passengers);
            }
        }
    }

    @Override
    public void onChildrenChanged(int count) {
        // This is the same combined limit seen from the children side. With 3 adults, choosing 2
        // children gives 5 > 4 and is rejected.
        if (passengers.getAdultCount() + count > 4) {
            view.showPassengers(passengers);
            showMaxPassengerError();
        } else {
            passengers.setChildrenCount(count);
        }
    }

    @Override
    public void onInfantsChanged(int count) {
        // With 1 adult, asking for 2 infants stores 1 instead. The view is refreshed so the
        // control shows the clamped value.
        if (count > passengers.getAdultCount()) {
            passengers.setInfantCount(passengers.getAdultCount());
            showMaxInfantError();
            view.showPassengers(passengers);
        } else {
            passengers.setInfantCount(count);
        }
    }

    private void showMaxPassengerError() {
        // The limit 4 is passed as the format argument of the error string.
        view.showError(resources.getString(R.string.error_label_max_amount_of_passengers, 4));
    }

    private void showMaxInfantError() {
        view.showError(resources.getString(R.string.error_label_max_infant));
    }
}
