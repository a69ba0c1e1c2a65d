/*
 * Contract between the sort and filter bar presenter and its screen: the presenter marks whether a
 * sort or a filter is in effect and offers the list of sort orders. STUB absorbs the calls while
 * no bar is attached.
 */
package com.zalnovia.app.presentation.view.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.presentation.model.flight.SortOrderUI;

import java.util.List;

public interface SearchResultActionsView {

    void onShowSortOrderApplied(boolean applied);

    void onShowFilterApplied(boolean applied);

    /**
     * Hands over the sort choices along with selected, the int that marks the current choice.
     */
    void showSortOrderList(@NonNull List<SortOrderUI> sortOrderList, int selected);

    /**
     * A no-op view that ignores every call.
     */
    SearchResultActionsView STUB = new SearchResultActionsView() {
        @Override
        public void onShowSortOrderApplied(boolean applied) {
        }

        @Override
        public void onShowFilterApplied(boolean applied) {
        }

        @Override
        public void showSortOrderList(@NonNull List<SortOrderUI> sortOrderList, int selected) {
        }
    };
}
