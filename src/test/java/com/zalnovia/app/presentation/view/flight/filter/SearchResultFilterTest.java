/*
 * Sorts and filters the results of a two-adult CGK to DPS search in a single test. It sorts by the
 * fourth option of the sort dialog and checks the new order and the sort mark. Then it opens the
 * filter sheet and narrows by price, transits, departure and arrival time, reading the live match
 * count each time. It applies the filter, checks that the sort and filter marks survive a trip to
 * the details screen and back, and finally resets the filter to return to all 4 flights.
 */
package com.zalnovia.app.presentation.view.flight.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.R;
import com.zalnovia.app.presentation.view.flight.FlightDetailsFragment;
import com.zalnovia.app.presentation.view.flight.FlightScreens;
import com.zalnovia.app.presentation.view.flight.FlightSearchResultFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Sorting and filtering the flights found.
 */
@Config(qualifiers = "w400dp-h2000dp")
public class SearchResultFilterTest extends AppTestBase {

    @Test
    public void sortByDurationThenKeepDirectAfternoonFlights() {
        loggedInUser("flyer", "pw", 5000000);
        FlightScreens screens = new FlightScreens();
        screens.passengers(2, 0, 0);
        screens.search("CGK", "DPS", 4);

        // The sort button opens a list dialog whose item is chosen by position.
        screens.click(R.id.b_sort_order);
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        // Citilink, the longest flight at 5h 5m, moving to the last of the 4 rows shows the new
        // order is in place.
        idleUntil(() -> screens.rows(R.id.rv_flights).get(3).startsWith("Citilink"));
        // the list was in price order: of the two 1h 50m flights the cheaper stays first
        assertTrue(screens.rows(R.id.rv_flights).get(0).startsWith("Lion Air | 13:15 - 15:05"));
        assertTrue(screens.rows(R.id.rv_flights).get(1).startsWith("Garuda Indonesia | 06:30 - 08:20"));
        // The sort mark shows only once a non-default sort is active.
        idleUntil(() -> screens.view(R.id.sort_check_enable).getVisibility() == View.VISIBLE);

        screens.click(R.id.b_filter);
        SearchResultFilterFragment filter = (SearchResultFilterFragment) screens.activity
                .getSupportFragmentManager().findFragmentByTag("FLIGHT_SEARCH_RESULT_FILTER");
        idleUntil(() -> filter != null && child(filter, R.id.fmt_filter_by_departure_time) != null
                && child(filter, R.id.fmt_filter_by_departure_time).getView() != null);
        TextView count = filter.getView().findViewById(R.id.options_count);
        // The filter opens with no constraint, so all 4 flights match.
        idleUntil(() -> "4 flights match".contentEquals(count.getText()));

        // two adults: the price range is in one adult's fare, as the rows show it, and a maximum
        // at a row's price keeps that row
        FilterByPriceFragment price = (FilterByPriceFragment) child(filter, R.id.fmt_filter_by_price);
        assertEquals("[Rp 600.000, Rp 1.450.100]", visibleTexts(price.getView()).toString());
        // Capping the price at 850000 per adult leaves 3 of the 4 flights.
        price.presenter.onValuesChanged(600000, 850000);
        idleUntil(() -> "3 flights match".contentEquals(count.getText()));
        // Raising the cap back up brings the count back to 4.
        price.presenter.onValuesChanged(600000, 1450000);
        idleUntil(() -> "4 flights match".contentEquals(count.getText()));

        child(filter, R.id.fmt_filter_by_transition).getView().findViewById(R.id.b_transit_no).performClick();
        // Keeping only direct flights leaves 2.
        idleUntil(() -> "2 flights match".contentEquals(count.getText()));
        child(filter, R.id.fmt_filter_by_departure_time).getView().findViewById(R.id.time_12).performClick();
        // Adding the 12 departure slot leaves 1, the 13:15 Lion Air flight.
        idleUntil(() -> "1 flights match".contentEquals(count.getText()));
        // no flight lands between midnight and six: nothing to show, nothing to apply
        child(filter, R.id.fmt_filter_by_arrival_time).getView().findViewById(R.id.time_0).performClick();
        idleUntil(() -> "0 flights match".contentEquals(count.getText()));
        // With 0 matches the submit button is disabled.
        assertFalse(filter.getView().findViewById(R.id.b_submit).isEnabled());
        // A second click on the same arrival slot turns it off, bringing the count back to 1.
        child(filter, R.id.fmt_filter_by_arrival_time).getView().findViewById(R.id.time_0).performClick();

        idleUntil(() -> "Show 1 flights".contentEquals(((TextView) filter.getView().findViewById(R.id.b_submit)).getText()));
        filter.getView().findViewById(R.id.b_submit).performClick();
        idleUntil(() -> screens.rows(R.id.rv_flights).size() == 1);
        List<String> rows = screens.rows(R.id.rv_flights);
        assertTrue(rows.get(0), rows.get(0).startsWith("Lion Air | 13:15 - 15:05 | 1h 50m | Direct"));
        // the mark comes from its own load, not the one that fills the rows
        idleUntil(() -> screens.view(R.id.filter_check_enable).getVisibility() == View.VISIBLE);

        // a flight's details and Back keep the sort and filter under one bar
        screens.row(R.id.rv_flights, 0).findViewById(R.id.b_details).performClick();
        idleUntil(() -> screens.current() instanceof FlightDetailsFragment);
        // Back from the details screen must restore the filtered list of 1 row, not the full
        // search.
        screens.activity.onBackPressed();
        idleUntil(() -> screens.current() instanceof FlightSearchResultFragment
                && screens.rows(R.id.rv_flights).size() == 1);
        // Exactly one child here; if the actions fragment were added again on return, the count
        // would be 2.
        assertEquals(1, ((ViewGroup) screens.view(R.id.fmt_search_result_actions)).getChildCount());
        idleUntil(() -> screens.view(R.id.sort_check_enable).getVisibility() == View.VISIBLE
                && screens.view(R.id.filter_check_enable).getVisibility() == View.VISIBLE);

        screens.click(R.id.b_filter);
        SearchResultFilterFragment again = (SearchResultFilterFragment) screens.activity
                .getSupportFragmentManager().findFragmentByTag("FLIGHT_SEARCH_RESULT_FILTER");
        idleUntil(() -> again != null && again.getView() != null);
        // Reset clears every constraint, so submitting gives all 4 rows back and hides the filter
        // mark.
        again.getView().findViewById(R.id.b_reset).performClick();
        again.getView().findViewById(R.id.b_submit).performClick();
        idleUntil(() -> screens.rows(R.id.rv_flights).size() == 4
                && screens.view(R.id.filter_check_enable).getVisibility() == View.GONE);
    }

    /**
     * Finds a nested fragment by its container id in the parent's child fragment manager, or
     * returns null if none is there yet.
     */
    private static Fragment child(Fragment parent, int containerId) {
        return parent.getChildFragmentManager().findFragmentById(containerId);
    }
}
