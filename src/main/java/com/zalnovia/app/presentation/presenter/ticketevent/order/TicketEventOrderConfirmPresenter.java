/*
 * Declares the event order confirmation presenter: view attach and detach, plus cancel and confirm
 * taps.
 */
package com.zalnovia.app.presentation.presenter.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventOrderConfirmView;

public interface TicketEventOrderConfirmPresenter {
    void onAttach(@NonNull TicketEventOrderConfirmView view);

    void onDetach();

    void onCancelClicked();

    void onConfirmClicked();
}
