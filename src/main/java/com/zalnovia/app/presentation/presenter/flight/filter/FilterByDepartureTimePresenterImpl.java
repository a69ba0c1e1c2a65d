/*
 * Presents the departure-time filter as a bit mask. While attached, every distinct filter value is
 * mapped to its mask and delivered to the view on the main thread. A click on a time slot adds or
 * removes that mask on the shared filter through the interactor. Detaching restores the stub view
 * and clears the subscription.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.filter.FilterByDepartureTimeInteractor;
import com.zalnovia.app.models.flight.filter.FilterByDepartureTime;
import com.zalnovia.app.presentation.view.flight.filter.FilterByTimeView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class FilterByDepartureTimePresenterImpl implements FilterByTimePresenter {

    @NonNull
    private final FilterByDepartureTimeInteractor filterInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private FilterByTimeView view = FilterByTimeView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FilterByDepartureTimePresenterImpl(@NonNull FilterByDepartureTimeInteractor filterInteractor,
                                              @NonNull IRxSchedulers rxSchedulers) {
        this.filterInteractor = filterInteractor;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull FilterByTimeView view) {
        this.view = view;

        // The subscribed view is the one captured by the method reference when onAttach runs, not
        // whatever the field holds later. Deduplication happens on filter objects, before mapping
        // to the mask.
        disposables.add(filterInteractor.getFilterValue()
                .distinctUntilChanged()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .map(FilterByDepartureTime::getFilterMask)
                .subscribe(this.view::onValueUpdated));
    }

    @Override
    public void onDetach() {
        view = FilterByTimeView.STUB;
        // clear keeps the CompositeDisposable reusable for the next onAttach.
        disposables.clear();
    }

    @Override
    public void onTimeClicked(int mask, boolean isSelected) {
        // The selection flag decides whether the mask is added or removed. The resulting mask
        // reaches the view only via the filter stream.
        filterInteractor.updateFilter(filter -> {
            if (isSelected) {
                filter.addTimeMask(mask);
            } else {
                filter.removeTimeMask(mask);
            }
        });
    }
}
