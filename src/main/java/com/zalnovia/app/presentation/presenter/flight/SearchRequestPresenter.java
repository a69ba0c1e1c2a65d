/*
 * Presenter contract for the search progress screen: initialised, attached and detached, and told
 * of cancel and back clicks.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.SearchRequestView;

public interface SearchRequestPresenter {
    void onInit();

    void onAttach(@NonNull SearchRequestView view);

    void onDetach();

    void onCancelClicked();

    void onBackClicked();
}
