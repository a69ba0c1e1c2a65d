/*
 * View contract for time-period flags, plus a STUB that does nothing.
 */
package com.zalnovia.app.presentation.view.flight.filter;

public interface FilterByTimeView {
    FilterByTimeView STUB = flags -> {
    };

    void onValueUpdated(int flags);
}
