package com.zalnovia.app.presentation.view.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.SearchParamsUI;

import java.util.Date;

public interface SearchParamsView {

    void showSearchParameters(@NonNull SearchParamsUI searchParams);

    /**
     * Opens a date picker on the date; the picked day comes back with the same id.
     */
    void showDatePickerDialog(int pickerId, @NonNull Date date);

    /**
     * A no-op view that ignores every call.
     */
    SearchParamsView STUB = new SearchParamsView() {
        @Override
        public void showSearchParameters(@NonNull SearchParamsUI searchParams) {
        }

        @Override
        public void showDatePickerDialog(int pickerId, @NonNull Date date) {
        }
    };
}
