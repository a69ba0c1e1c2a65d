package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.SearchResultView;

public interface SearchResultPresenter {
    /**
     * true for the outbound list, false for the return one.
     */
    void onInit(boolean departureType);

    void onAttach(@NonNull SearchResultView view);

    void onDetach();

    void onFlightClicked(@NonNull String uuid);

    void onMoreDetailsClicked(@NonNull String uuid);
}
