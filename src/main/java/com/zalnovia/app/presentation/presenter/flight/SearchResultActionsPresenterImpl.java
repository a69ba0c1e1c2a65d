/*
 * Backs the sort and filter actions on the search results. onInit clears the sort order and
 * filter. onAttach subscribes to both states and tells the view whether each is applied, and both
 * subscriptions sit in one CompositeDisposable that onDetach clears. Clicking sort reads the
 * current order once and asks the view for the option list with that entry preselected. The chosen
 * index goes back to the interactor, and clicking filter opens a dialog.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import com.zalnovia.app.domain.flight.SearchResultActionsInteractor;
import com.zalnovia.app.presentation.view.flight.SearchResultActionsView;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SearchResultActionsPresenterImpl implements SearchResultActionsPresenter {

    @NonNull
    private final SearchResultActionsInteractor actionsInteractor;
    @NonNull
    private final SortOrderUIMapper sortOrderMapper;
    @NonNull
    private final CRouter router;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @NonNull
    private SearchResultActionsView view = SearchResultActionsView.STUB;
    @NonNull
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public SearchResultActionsPresenterImpl(@NonNull SearchResultActionsInteractor actionsInteractor,
                                            @NonNull SortOrderUIMapper sortOrderMapper,
                                            @NonNull CRouter router,
                                            @NonNull IRxSchedulers rxSchedulers) {
        this.actionsInteractor = actionsInteractor;
        this.sortOrderMapper = sortOrderMapper;
        this.router = router;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    public void onInit() {
        // Done in onInit rather than onAttach, so reattaching the view does not wipe a sort or
        // filter the user chose.
        actionsInteractor.clearSortOrderAndFilter(); // clear
    }

    @Override
    public void onAttach(@NonNull SearchResultActionsView view) {
        this.view = view;

        disposables.add(actionsInteractor.hasFilter()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(view::onShowFilterApplied)); // has filter

        disposables.add(actionsInteractor.getCurrentSortOrder()
                .map(index -> index != 0) // sort order
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(true_false -> view.onShowSortOrderApplied(true_false))); // has sort order
    }

    @Override
    public void onDetach() {
        this.view = SearchResultActionsView.STUB;
        disposables.clear();
    }

    @Override
    @SuppressLint("CheckResult")
    public void onSortOrderClicked() {
        actionsInteractor.getCurrentSortOrder()
                .map(sortOrderMapper::getIndexOfSelectedSortOrder) // index of selected sort-order
                // take the first item of selected sort order
                .firstOrError()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.mainThread())
                .subscribe(selected -> {
                    // selected is the mapper's index into the getSortOrders list and marks the
                    // preselected option.
                    view.showSortOrderList(sortOrderMapper.getSortOrders(), selected); // ui options
                });
    }

    @Override
    public void onFilterClicked() {
        router.showDialog("FLIGHT_SEARCH_RESULT_FILTER");
    }

    @Override
    public void onSortOrderChanged(int option) {
        // option is the position the user picked in the list, passed to the interactor unchanged.
        actionsInteractor.updateCurrentSortOrder(option);
    }
}
