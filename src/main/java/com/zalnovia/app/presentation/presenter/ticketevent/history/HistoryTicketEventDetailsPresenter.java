/*
 * Declares the history details presenter: onInit takes the history entry id, then the view
 * attaches and detaches.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.ticketevent.history.HistoryTicketEventDetailsView;

public interface HistoryTicketEventDetailsPresenter {
    void onInit(@NonNull String historyId);

    void onAttach(@NonNull HistoryTicketEventDetailsView view);

    void onDetach();
}
