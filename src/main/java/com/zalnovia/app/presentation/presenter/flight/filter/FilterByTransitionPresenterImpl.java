/*
 * Presents the transit-count filter as a bit mask. While attached, it feeds the view which options
 * are enabled and which are selected, both on the main thread. It turns option clicks into mask
 * additions or removals on the shared filter. The two streams are independent, and both are
 * dropped on detach.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.filter.FilterByTransitCountInteractor;
import com.zalnovia.app.models.flight.filter.FilterByTransit;
import com.zalnovia.app.presentation.view.flight.filter.FilterByTransitView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class FilterByTransitionPresenterImpl implements FilterByTransitionPresenter {

    @NonNull
    private final FilterByTransitCountInteractor filterInteractor;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private FilterByTransitView view = FilterByTransitView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public FilterByTransitionPresenterImpl(@NonNull FilterByTransitCountInteractor filterInteractor,
                                           @NonNull IRxSchedulers rxSchedulers) {
        this.filterInteractor = filterInteractor;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onAttach(@NonNull FilterByTransitView view) {
        this.view = view;

        // The enable mask is forwarded as is, without distinctUntilChanged, so repeated equal
        // values reach the view again.
        disposables.add(filterInteractor.getEnableMask()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(this.view::onValueEnable));

        // Selection is deduplicated on the whole filter object, using equals, before the mask is
        // extracted.
        disposables.add(filterInteractor.getFilterValue()
                .distinctUntilChanged()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .map(FilterByTransit::getFilterMask)
                .subscribe(this.view::onValueUpdated));
    }

    @Override
    public void onDetach() {
        view = FilterByTransitView.STUB;
        // clear rather than dispose keeps the container usable, so a later onAttach can add new
        // subscriptions.
        disposables.clear();
    }

    @Override
    public void onTransitionClicked(int mask, boolean isSelected) {
        // The view is not updated here. The changed mask returns through the filter stream set up
        // in onAttach.
        filterInteractor.updateFilter(filter -> {
            if (isSelected) {
                filter.addTransitMask(mask);
            } else {
                filter.removeTransitMask(mask);
            }
        });
    }
}
