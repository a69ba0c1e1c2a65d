/*
 * Declares the event search request presenter: init, view attach and detach, plus cancel and back
 * taps.
 */
package com.zalnovia.app.presentation.presenter.ticketevent;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchRequestView;

public interface TicketEventSearchRequestPresenter {
    void onInit();

    void onAttach(@NonNull TicketEventSearchRequestView view);

    void onDetach();

    void onCancelClicked();

    void onBackClicked();
}
