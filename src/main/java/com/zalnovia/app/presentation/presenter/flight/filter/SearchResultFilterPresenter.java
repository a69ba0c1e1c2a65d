/*
 * Presenter contract for the results filter screen: initialised, attached and detached, and told
 * of close, reset and submit clicks.
 */
package com.zalnovia.app.presentation.presenter.flight.filter;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.filter.SearchResultFilterView;

public interface SearchResultFilterPresenter {
    void onInit();

    void onAttach(@NonNull SearchResultFilterView view);

    void onDetach();

    void onCloseClicked();

    void onResetClicked();

    void onSubmitClicked();
}
