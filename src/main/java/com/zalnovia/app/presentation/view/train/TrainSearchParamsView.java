/*
 * Callbacks for the train search form: show the current parameters, and open a date picker preset
 * to a date for the kind of date given by dateType.
 */
package com.zalnovia.app.presentation.view.train;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.train.TrainSearchParamsUI;

import java.util.Date;

public interface TrainSearchParamsView {
    TrainSearchParamsView STUB = new TrainSearchParamsView() {
        @Override
        public void showSearchParameters(@NonNull TrainSearchParamsUI params) {
        }

        @Override
        public void showDatePickerDialog(int dateType, @NonNull Date date) {
        }
    };

    void showSearchParameters(@NonNull TrainSearchParamsUI params);

    void showDatePickerDialog(int dateType, @NonNull Date date);
}
