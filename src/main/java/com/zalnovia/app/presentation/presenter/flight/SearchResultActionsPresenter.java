/*
 * Presenter contract for sorting and filtering results: initialised, attached and detached, and
 * told of sort and filter clicks and the chosen sort option.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.SearchResultActionsView;

public interface SearchResultActionsPresenter {
    void onInit();

    void onAttach(@NonNull SearchResultActionsView view);

    void onDetach();

    void onSortOrderClicked();

    void onFilterClicked();

    void onSortOrderChanged(int option);
}
