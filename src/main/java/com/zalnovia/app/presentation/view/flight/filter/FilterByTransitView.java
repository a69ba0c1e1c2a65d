package com.zalnovia.app.presentation.view.flight.filter;

public interface FilterByTransitView {

    /**
     * The stop counts the result has, one bit each; the others can't be chosen.
     */
    void onValueEnable(int flags);

    /**
     * The chosen stop counts, one bit each.
     */
    void onValueUpdated(int flags);

    /**
     * A no-op view that ignores every call.
     */
    FilterByTransitView STUB = new FilterByTransitView() {
        @Override
        public void onValueEnable(int flags) {
        }

        @Override
        public void onValueUpdated(int flags) {
        }
    };
}
