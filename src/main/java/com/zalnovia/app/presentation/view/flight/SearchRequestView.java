/*
 * Contract for a search request screen that receives SearchRequestUI states; STUB is a view that
 * ignores every state.
 */
package com.zalnovia.app.presentation.view.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.SearchRequestUI;

public interface SearchRequestView {
    SearchRequestView STUB = ui  -> {};

    void updateViewState(@NonNull SearchRequestUI state);
}
