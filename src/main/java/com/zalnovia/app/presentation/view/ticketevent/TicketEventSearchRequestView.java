package com.zalnovia.app.presentation.view.ticketevent;

/**
 * The screen shown while the event catalogue loads; it shows no data.
 */
public interface TicketEventSearchRequestView {
}
