/*
 * Presents the arrival-time filter as a bit mask. While a view is attached, each changed filter
 * value is reduced to its mask and pushed to the view on the main thread. Each time-slot click
 * becomes a mask update on the shared filter through the interactor. onDetach swaps in the stub
 * view and drops the subscription.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.filter.FilterByArrivalTimeInteractor;
import com.zalnovia.app.models.flight.filter.FilterByArrivalTime;
import com.zalnovia.app.presentation.view.flight.filter.FilterByTimeView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class FilterByArrivalTimePresenterImpl implements FilterByTimePresenter {

    @NonNull
    private final FilterByArrivalTimeInteractor filterInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private FilterByTimeView view = FilterByTimeView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FilterByArrivalTimePresenterImpl(@NonNull FilterByArrivalTimeInteractor filterInteractor,
                                            @NonNull IRxSchedulers rxSchedulers) {
        this.filterInteractor = filterInteractor;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull FilterByTimeView view) {
        this.view = view;

        // The method reference binds the view passed in at subscribe time, so later changes to the
        // field do not redirect this stream. distinctUntilChanged compares whole filter objects by
        // equals before they are reduced to masks.
        disposables.add(filterInteractor.getFilterValue()
                .distinctUntilChanged()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .map(FilterByArrivalTime::getFilterMask)
                .subscribe(this.view::onValueUpdated));
    }

    @Override
    public void onDetach() {
        view = FilterByTimeView.STUB;
        // clear rather than dispose leaves the container usable, so a later onAttach can add a new
        // subscription.
        disposables.clear();
    }

    @Override
    public void onTimeClicked(int mask, boolean isSelected) {
        // Only the filter is changed here. The view learns the new mask through the stream set up
        // in onAttach.
        filterInteractor.updateFilter(filter -> {
            if (isSelected) {
                filter.addTimeMask(mask);
            } else {
                filter.removeTimeMask(mask);
            }
        });
    }
}
