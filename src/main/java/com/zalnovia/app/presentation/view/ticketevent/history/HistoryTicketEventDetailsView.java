/*
 * Callbacks through which the booking history details presenter shows the main booking data, the
 * ticket lines, the passengers and a progress state. Each part arrives in its own call, so the
 * screen can fill its sections independently.
 */
package com.zalnovia.app.presentation.view.ticketevent.history;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.HistoryPassengerItemUI;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventDetailsMainUI;
import com.zalnovia.app.presentation.model.ticketevent.HistoryTicketEventItemUI;

import java.util.List;

public interface HistoryTicketEventDetailsView {
    /**
     * No-op implementation; each of its four methods ignores its arguments.
     */
    HistoryTicketEventDetailsView STUB = new HistoryTicketEventDetailsView() {
        @Override
        public void onShowMainData(@NonNull HistoryTicketEventDetailsMainUI details) {
        }

        @Override
        public void onShowTicketEvents(@NonNull List<HistoryTicketEventItemUI> details) {
        }

        @Override
        public void onShowPassengers(@NonNull List<HistoryPassengerItemUI> passengers) {
        }

        @Override
        public void showProgress(boolean show) {
        }
    };

    void onShowMainData(@NonNull HistoryTicketEventDetailsMainUI details);

    void onShowTicketEvents(@NonNull List<HistoryTicketEventItemUI> details);

    /**
     * Passengers reuse the flight history item model rather than a ticket-event type.
     */
    void onShowPassengers(@NonNull List<HistoryPassengerItemUI> passengers);

    void showProgress(boolean show);
}
