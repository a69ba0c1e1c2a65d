/*
 * Is the view contract that receives the order's passenger rows, plus a no-op STUB implementation.
 */
package com.zalnovia.app.presentation.view.ticketevent.order;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.ticketevent.TicketEventOrderPassengerInfoItemUI;

import java.util.List;

public interface TicketEventPassengerListView {

    /**
     * The stub ignores every list, so it can stand in whenever no real view is attached.
     */
    TicketEventPassengerListView STUB = passengers -> {
    };

    void showPassengers(@NonNull List<TicketEventOrderPassengerInfoItemUI> passengers);

}
