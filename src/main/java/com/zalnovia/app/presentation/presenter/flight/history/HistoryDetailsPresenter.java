package com.zalnovia.app.presentation.presenter.flight.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.flight.history.HistoryDetailsView;

public interface HistoryDetailsPresenter {
    /**
     * Loads the paid booking of this transaction id.
     */
    void onInit(@NonNull String id);

    void onAttach(@NonNull HistoryDetailsView view);

    void onDetach();
}
