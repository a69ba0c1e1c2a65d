/*
 * Pairs each sort type in FlightSortOrder.ALL_TYPES with the display name at the same index in
 * NAMES. It also finds a type's position in that same order. NAMES must follow the order of
 * ALL_TYPES and have at least as many entries. Otherwise a choice gets the wrong name or the
 * lookup goes past the end of the array.
 */
package com.zalnovia.app.presentation.presenter.flight;

import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.models.flight.sortorder.FlightSortOrder;
import com.zalnovia.app.presentation.model.flight.SortOrderUI;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The choices of the sort dialog, in the order of FlightSortOrder.ALL_TYPES.
 */
public class SortOrderUIMapper {
    /**
     * These names are matched to FlightSortOrder.ALL_TYPES by index, so a new type there needs its
     * name here at the same position.
     */
    private static final int[] NAMES = {
            R.string.flight_sort_order_lowest_price,
            R.string.flight_sort_order_earliest_departure,
            R.string.flight_sort_order_latest_departure,
            R.string.flight_sort_order_shortest_duration
    };

    @NonNull
    private final ResourceInteractor resources;

    @Inject
    public SortOrderUIMapper(@NonNull ResourceInteractor resources) {
        this.resources = resources;
    }

    @NonNull
    public List<SortOrderUI> getSortOrders() {
        List<SortOrderUI> items = new ArrayList<>();
        // The loop length comes from ALL_TYPES, so any extra entry in NAMES is never read.
        for (int i = 0; i < FlightSortOrder.ALL_TYPES.length; i++) {
            items.add(new SortOrderUI(resources.getString(NAMES[i]), FlightSortOrder.ALL_TYPES[i]));
        }
        return items;
    }

    /**
     * The place of the sort order type in getSortOrders; 0 for an unknown type.
     */
    public int getIndexOfSelectedSortOrder(int sortOrderType) {
        for (int i = 0; i < FlightSortOrder.ALL_TYPES.length; i++) {
            if (FlightSortOrder.ALL_TYPES[i] == sortOrderType) {
                return i;
            }
        }
        return 0;
    }
}
