/*
 * Callback for the order amounts; STUB is a lambda that discards the list it is given.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.ticketevent.TicketEventAmountUI;

import java.util.List;

public interface TicketEventAmountListView {
    TicketEventAmountListView STUB = amounts -> {
    };

    void showAmounts(@NonNull List<TicketEventAmountUI> amounts);
}
