/*
 * Contract for a search result screen: the presenter pushes the flights found and a ready-made
 * options-count message. STUB absorbs both while no screen is attached.
 */
package com.zalnovia.app.presentation.view.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.SearchResultUI;

import java.util.List;

public interface SearchResultView {

    void showResultList(@NonNull List<SearchResultUI> results);

    void showOptionsCount(@NonNull String message);

    /**
     * A no-op view that ignores every call.
     */
    SearchResultView STUB = new SearchResultView() {
        @Override
        public void showResultList(@NonNull List<SearchResultUI> results) {
        }

        @Override
        public void showOptionsCount(@NonNull String message) {
        }
    };
}
