/*
 * Tests each flight filter and sort order against one fixed search result. The four flights are
 * fetched once per test from the test server for two adults. Filters are checked by listing the
 * ids their predicate accepts, in result order. Sort orders are checked on a sorted copy, so the
 * fetched list keeps its order for the other checks.
 */
package com.zalnovia.app.models.flight.filter;

import static org.junit.Assert.assertEquals;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.data.network.RetrofitServiceImpl;
import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.models.flight.SearchParameters;
import com.zalnovia.app.models.flight.sortorder.FlightSortOrder;
import com.zalnovia.app.repositories.flight.AirportsRepositoryImpl;
import com.zalnovia.app.repositories.flight.NetworkFlightRepositoryImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each filter and sort order on a known result: the stand-in's four Jakarta - Denpasar flights
 * for two adults (GA400 06:30-08:20 direct 1.45M, JT30 13:15-15:05 direct 850k, JT690 19:00-22:25
 * one transit 700k, QG700 05:00-10:05 two transits 600k: one adult's fares, the adult prices are
 * the two adults' totals).
 */
public class FlightFilterRulesTest extends AppTestBase {

    private List<FlightSchedule> flights;

    @Before
    public void search() {
        loggedInUser("flyer", "pw", 0);
        AirportsRepositoryImpl airports = new AirportsRepositoryImpl(RuntimeEnvironment.getApplication());
        SearchParameters params = new SearchParameters()
                .setFromAirport(airports.getAirport("CGK").blockingGet())
                .setToAirport(airports.getAirport("DPS").blockingGet())
                .setAdultsCount(2);
        flights = new NetworkFlightRepositoryImpl(new RetrofitServiceImpl()).search(params).blockingGet().getFlights();
    }

    @Test
    public void transitCountsAreOneBitEach() {
        // With no transit mask set, every flight passes.
        FilterByTransit transit = new FilterByTransit();
        assertEquals("[GA400, JT30, JT690, QG700]", ids(transit));
        transit.addTransitMask(FilterTransitionType.DIRECT);
        assertEquals("[GA400, JT30]", ids(transit));
        transit.addTransitMask(FilterTransitionType.MORE_TRANSITS);
        // Adding the two-transit bit lets QG700 in. JT690, with one transit, stays out because its
        // bit is never set.
        assertEquals("[GA400, JT30, QG700]", ids(transit));
        transit.removeTransitMask(FilterTransitionType.DIRECT);
        assertEquals("[QG700]", ids(transit));
    }

    @Test
    public void timesFallInQuartersOfTheDay() {
        FilterByDepartureTime departure = new FilterByDepartureTime();
        // The expected ids place 05:00 in bit 1 and 19:00 in bit 8. A second bit widens the
        // filter, so both flights pass.
        departure.addTimeMask(1);
        assertEquals("[QG700]", ids(departure));
        departure.addTimeMask(8);
        assertEquals("[JT690, QG700]", ids(departure));
        FilterByArrivalTime arrival = new FilterByArrivalTime();
        // Bit 2 holds the 08:20 and 10:05 arrivals of GA400 and QG700.
        arrival.addTimeMask(2);
        assertEquals("[GA400, QG700]", ids(arrival));
    }

    @Test
    public void priceAndDurationRangesIncludeTheirEnds() {
        FilterByPrice price = new FilterByPrice();
        price.setAdults(2);
        price.setFilterPriceMin(700000);
        price.setFilterPriceMax(850000);
        // Both ends are kept: JT690 at exactly 700k and JT30 at exactly 850k pass. GA400 (1.45M)
        // and QG700 (600k) fall outside.
        assertEquals("[JT30, JT690]", ids(price));
        FilterByDuration duration = new FilterByDuration();
        // 12300 seconds, exactly JT690's 19:00-22:25 trip, so it passes at the bound. GA400 and
        // JT30 take 1h50 and pass, while QG700's 5h05 is too long.
        duration.setDurationSecMax(3 * 3600 + 25 * 60);
        assertEquals("[GA400, JT30, JT690]", ids(duration));

        FlightFilter all = new FlightFilter();
        all.setPrice(price);
        all.getTransit().addTransitMask(FilterTransitionType.ONE_TRANSIT);
        // Within 700k-850k, only JT690 has one transit.
        assertEquals("[JT690]", ids(all));
        // The bit is removed only on a copy. If the copy shared its transit filter, the original
        // would lose the mask and let JT30 in.
        all.clone().getTransit().removeTransitMask(FilterTransitionType.ONE_TRANSIT);
        assertEquals("the copy is apart", "[JT690]", ids(all));
    }

    @Test
    public void sortOrders() {
        // Rising fares: 600k, 700k, 850k, 1.45M.
        assertEquals("[QG700, JT690, JT30, GA400]", sorted(FlightSortOrder.LOWEST_PRICE));
        assertEquals("[QG700, GA400, JT30, JT690]", sorted(FlightSortOrder.EARLIEST_DEPARTURE));
        assertEquals("[JT690, JT30, GA400, QG700]", sorted(FlightSortOrder.LATEST_DEPARTURE));
        // GA400 and JT30 both take 1h50. Collections.sort is stable, so GA400 stays first as in
        // the result list, followed by JT690 (3h25) and QG700 (5h05).
        assertEquals("[GA400, JT30, JT690, QG700]", sorted(FlightSortOrder.SHORTEST_DURATION));
        // An unknown type number falls back to lowest price.
        assertEquals("unknown: the default", FlightSortOrder.LOWEST_PRICE, FlightSortOrder.of(9).getType());
    }

    private String ids(FilterPredicate<FlightSchedule> filter) {
        List<String> ids = new ArrayList<>();
        for (FlightSchedule flight : flights) {
            if (filter.apply(flight)) {
                ids.add(flight.getId().split("-")[0]);
            }
        }
        return ids.toString();
    }

    private String sorted(int type) {
        // Sorts a copy so the shared flights list keeps its result order.
        List<FlightSchedule> copy = new ArrayList<>(flights);
        Collections.sort(copy, FlightSortOrder.of(type));
        List<String> ids = new ArrayList<>();
        for (FlightSchedule flight : copy) {
            ids.add(flight.getId().split("-")[0]);
        }
        return ids.toString();
    }
}
