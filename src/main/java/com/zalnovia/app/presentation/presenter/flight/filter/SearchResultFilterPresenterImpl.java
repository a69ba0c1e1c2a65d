/*
 * Backs the filter screen as a whole. It initialises filters through the interactor and, while
 * attached, shows the live result count along with the submit button state. It maps reset, submit
 * and close actions onto the interactor and the view. Only submit calls saveFilters; close just
 * closes the screen.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.flight.filter.FiltersInteractor;
import com.zalnovia.app.presentation.view.flight.filter.SearchResultFilterView;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SearchResultFilterPresenterImpl implements SearchResultFilterPresenter {

    @NonNull
    private final FiltersInteractor filtersInteractor;
    @NonNull
    private final ResourceInteractor resources;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private SearchResultFilterView view = SearchResultFilterView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SearchResultFilterPresenterImpl(@NonNull FiltersInteractor filtersInteractor,
                                           @NonNull ResourceInteractor resources,
                                           @NonNull IRxSchedulers rxSchedulers) {
        this.filtersInteractor = filtersInteractor;
        this.resources = resources;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onInit() {
        filtersInteractor.initializeFilters();
    }

    @Override
    public void onAttach(@NonNull SearchResultFilterView view) {
        this.view = view;

        // The count stream stays subscribed until onDetach clears it.
        disposables.add(getCountDisposable());
    }

    @Override
    public void onDetach() {
        view = SearchResultFilterView.STUB;
        disposables.clear();
    }

    @Override
    public void onCloseClicked() {
        // Closes without calling saveFilters, unlike onSubmitClicked.
        this.view.onCloseScreen();
    }

    @Override
    public void onResetClicked() {
        // Reset is only delegated. Any resulting change in count reaches the view through the
        // count stream.
        filtersInteractor.makeResetFilters();
    }

    @Override
    public void onSubmitClicked() {
        // Saving is done before the view is asked to close, within the same call.
        filtersInteractor.saveFilters();
        this.view.onCloseScreen();
    }

    @NonNull
    private Disposable getCountDisposable() {
        return filtersInteractor.getResultCount()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(count -> {
                    // The count fills both labels. The view field is read on each emission, so
                    // output always goes to the currently attached view or the stub.
                    view.showResultCountLabel(resources.getString(R.string.flight_filter_label_count_with_price, count));
                    view.showSubmitButtonLabel(resources.getString(R.string.flight_filter_submit_btn, count));
                    // A count of 0 disables submit, and any positive count enables it.
                    view.setSubmitButtonEnable(count > 0);
                });
    }
}
