package com.zalnovia.app.presentation.view.flight.filter;

import android.support.annotation.NonNull;

public interface FilterByMinMaxView {

    /**
     * The range of the bar, the selected part and the step.
     */
    void onMinMax(long from, long to, long selectedFrom, long selectedTo, long steps);

    void onValuesUpdated(long minValue, long maxValue);

    void onLeftLabel(@NonNull String text);

    void onRightLabel(@NonNull String text);

    /**
     * A no-op view that ignores every call.
     */
    FilterByMinMaxView STUB = new FilterByMinMaxView() {
        @Override
        public void onMinMax(long from, long to, long selectedFrom, long selectedTo, long steps) {
        }

        @Override
        public void onValuesUpdated(long minValue, long maxValue) {
        }

        @Override
        public void onLeftLabel(@NonNull String text) {
        }

        @Override
        public void onRightLabel(@NonNull String text) {
        }
    };
}
