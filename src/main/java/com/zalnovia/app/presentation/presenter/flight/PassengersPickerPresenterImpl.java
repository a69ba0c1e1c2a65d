/*
 * Edits adult, child and infant counts for a flight search, starting from the stored search
 * parameters and saving them on submit. One PassengersUI holder is filled by onAttach from each
 * emitted parameter set and updated by the change handlers as the user edits. The handlers enforce
 * limits locally: adults plus children may not exceed 7, and infants may not exceed adults. A
 * rejected change redisplays the counts and shows an error. onSubmitClicked hands the counts to
 * the interactor and closes the screen, or shows an error chosen by the exception's type.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.flight.PassengersCountException;
import com.zalnovia.app.domain.flight.SearchParamsInteractor;
import com.zalnovia.app.presentation.model.flight.PassengersUI;
import com.zalnovia.app.presentation.view.flight.PassengersPickerView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class PassengersPickerPresenterImpl implements PassengersPickerPresenter {

    private @NonNull PassengersPickerView view = PassengersPickerView.STUB;
    /**
     * The single holder shared by every handler; being final, it keeps its counts across detach
     * and reattach.
     */
    private @NonNull final PassengersUI passengers = new PassengersUI();
    private @NonNull final CompositeDisposable disposables = new CompositeDisposable();
    private @NonNull final SearchParamsInteractor interactor;
    private @NonNull final ResourceInteractor resources;
    private @NonNull final IRxSchedulers schedulers;

    @Inject
    public PassengersPickerPresenterImpl(@NonNull final SearchParamsInteractor interactor,
                                         @NonNull final ResourceInteractor resources,
                                         @NonNull final IRxSchedulers schedulers) {
        this.interactor = interactor;
        this.resources = resources;
        this.schedulers = schedulers;

        // These caps are stored on the holder; the change handlers below run their own checks
        // against 7 rather than reading them.
        passengers
                .setMaxAdultCount(7)
                .setMaxChildrenCount(7)
                .setMaxInfantCount(4);
    }

    @Override
    public void onAttach(@NonNull final PassengersPickerView view) {
        this.view = view;

        // All three counts are written into the holder on the io scheduler before the emission
        // moves to the main thread and the holder is shown.
        final Disposable disposable = interactor
                .getSearchParameters()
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
            // savePassengers may throw PassengersCountException; the screen closes only when it
            // returns normally.
            interactor.savePassengers(
                    passengers.getAdultCount(),
                    passengers.getChildrenCount(),
                    passengers.getInfantCount()
            );
            view.closeScreen();
        } catch (final PassengersCountException exc) {
            // Type 1 shows the passenger total error and type 2 the infant error. Any other type
            // shows nothing and leaves the screen open.
            if (exc.getType() == 1) {
                showMaxPassengerError();
            } else if (exc.getType() == 2) {
                showMaxInfantError();
            }
        }
    }

    @Override
    public void onAdultsChanged(final int count) {
        // Example: with 3 children, choosing 5 adults totals 8 and is rejected. The view is
        // redrawn with the unchanged counts and the error is shown.
        if (count + passengers.getChildrenCount() > 7) {
            view.showPassengers(passengers);
            showMaxPassengerError();
            return;
        }

        passengers.setAdultCount(count);

        // Lowering adults below infants pulls infants down to match. Example: with 2 infants,
        // choosing 1 adult sets infants to 1 and shows the infant error.
        if (passengers.getAdultCount() < passengers.getInfantCount()) {
            passengers.setInfantCount(passengers.getAdultCount());
            showMaxInfantError();
            view.showPassengers(passengers);
        }
    }

    @Override
    public void onChildrenChanged(final int count) {
        // Same total rule as for adults, checked against the current adult count.
        if (count + passengers.getAdultCount() > 7) {
            view.showPassengers(passengers);
            showMaxPassengerError();
            return;
        }
        passengers.setChildrenCount(count);
    }

    @Override
    public void onInfantsChanged(final int count) {
        // Example: with 2 adults, choosing 3 infants stores 2 and redraws the view, while choosing
        // 2 or fewer is stored as given.
        if (count > passengers.getAdultCount()) {
            passengers.setInfantCount(passengers.getAdultCount());
            showMaxInfantError();
            view.showPassengers(passengers);
        } else {
            passengers.setInfantCount(count);
        }
    }

    private void showMaxPassengerError() {
        // 7 is passed as the format argument of the message.
        view.showError(resources.getString(R.string.error_label_max_amount_of_passengers, 7));
    }

    private void showMaxInfantError() {
        view.showError(resources.getString(R.string.error_label_max_infant));
    }
}
