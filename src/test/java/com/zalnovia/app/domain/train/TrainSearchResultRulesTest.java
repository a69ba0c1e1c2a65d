/*
 * Checks the sort and filter rules of train search results against a real search on the test
 * server. Each test starts from the same saved result, held in the results repository and wrapped
 * by the active-result repository. An interactor reads the trains through that repository, the
 * filter and the sort order. The actions interactor changes the sort order and reports whether a
 * filter is on. Both interactors share one sort-order repository, so a change made through the
 * actions shows up in the next list the interactor returns.
 */
package com.zalnovia.app.domain.train;

import static org.junit.Assert.assertEquals;

import android.support.annotation.NonNull;

import com.zalnovia.app.AppTestBase;
import com.zalnovia.app.data.network.RetrofitServiceImpl;
import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.train.TrainSchedule;
import com.zalnovia.app.models.train.TrainSearchParameters;
import com.zalnovia.app.models.train.sortorder.TrainSortOrder;
import com.zalnovia.app.repositories.common.MemoryRepositoryImpl;
import com.zalnovia.app.repositories.train.NetworkTrainRepositoryImpl;
import com.zalnovia.app.repositories.train.SearchTrainRepositoryImpl;
import com.zalnovia.app.repositories.train.StationsRepositoryImpl;
import com.zalnovia.app.repositories.train.TrainOrderRepositoryImpl;
import com.zalnovia.app.repositories.train.TrainSearchParametersRepositoryImpl;
import com.zalnovia.app.repositories.train.TrainSearchSortOrderRepositoryImpl;
import com.zalnovia.app.repositories.train.filter.TrainSearchFilterRepository;
import com.zalnovia.app.repositories.train.filter.TrainSearchFilterRepositoryImpl;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/**
 * Sort and filter of the train results on a known search: the stand-in's two Gambir - Bandung
 * trains (19 at 05:10 for 150k, 23 at 14:15 for 100k).
 */
public class TrainSearchResultRulesTest extends AppTestBase {

    /**
     * Both repositories are fields so that setup, the interactors and the actions all use the same
     * instances.
     */
    private final SearchTrainRepositoryImpl results = new SearchTrainRepositoryImpl();
    private final TrainSearchSortOrderRepositoryImpl sortOrder = new TrainSearchSortOrderRepositoryImpl();
    private TrainSearchResultActiveRepositoryImpl active;

    @Before
    public void search() {
        // Saves a login first, as after a log-in, before the search request is sent.
        loggedInUser("rani", "pw", 0);
        StationsRepositoryImpl stations = new StationsRepositoryImpl(RuntimeEnvironment.getApplication());
        TrainSearchParameters params = new TrainSearchParameters()
                .setFromStation(stations.getStation("GMR").blockingGet())
                .setToStation(stations.getStation("BD").blockingGet());
        // The search runs once, blocking, and its result is saved so that the interactors read
        // stored data and make no request of their own.
        results.saveSearchResult(new NetworkTrainRepositoryImpl(new RetrofitServiceImpl()).search(params).blockingGet());
        active = new TrainSearchResultActiveRepositoryImpl(new MemoryRepositoryImpl(), results);
    }

    /**
     * Builds a list interactor with fresh parameter and order repositories. The result, sort order
     * and filter are shared with the actions.
     */
    private TrainSearchResultInteractorImpl resultsWith(TrainSearchFilterRepository filter) {
        return new TrainSearchResultInteractorImpl(new TrainSearchParametersRepositoryImpl(), active, filter,
                sortOrder, new TrainOrderRepositoryImpl());
    }

    private static String ids(List<TrainSchedule> trains) {
        List<String> ids = new ArrayList<>();
        for (TrainSchedule train : trains) {
            // Keeps only the part of the id before the first dash, so an id starting "19-" gives
            // "19".
            ids.add(train.getId().split("-")[0]);
        }
        return ids.toString();
    }

    @Test
    public void departureFirstUnlessSortedByPrice() {
        TrainSearchFilterRepositoryImpl filter = new TrainSearchFilterRepositoryImpl();
        TrainSearchResultInteractorImpl interactor = resultsWith(filter);
        TrainSearchResultActionsInteractorImpl actions = new TrainSearchResultActionsInteractorImpl(active, filter, sortOrder);
        // With no sort chosen, train 19 (05:10) comes before 23 (14:15).
        assertEquals("[19, 23]", ids(interactor.getTrains().blockingFirst()));
        assertEquals(false, actions.hasFilter().blockingFirst());

        actions.updateCurrentSortOrder(TrainSortOrder.BY_PRICE);
        // BY_PRICE reads back as 1 from the sort-order repository.
        assertEquals(1, (int) actions.getCurrentSortOrder().blockingFirst());
        // By price, 23 (100k) comes before 19 (150k).
        assertEquals("[23, 19]", ids(interactor.getTrains().blockingFirst()));

        actions.clearSortOrderAndFilter();
        // Clearing restores the departure order.
        assertEquals("[19, 23]", ids(interactor.getTrains().blockingFirst()));
    }

    @Test
    public void aFilterIsOnWhenItHidesATrain() {
        // This filter keeps trains under 120000: 23 at 100k passes and 19 at 150k is hidden.
        TrainSearchFilterRepository cheap = new TrainSearchFilterRepository() {
            @NonNull
            @Override
            public Flowable<FilterPredicate<TrainSchedule>> getFilter() {
                return Flowable.just(new FilterPredicate<TrainSchedule>() {
                    @Override
                    public boolean apply(@NonNull TrainSchedule train) {
                        return train.getPriceAdult() < 120000;
                    }

                    @NonNull
                    @Override
                    public FilterPredicate<TrainSchedule> clone() {
                        // The predicate holds no state, so the instance itself serves as its copy.
                        return this;
                    }
                });
            }

            // Nothing to reset: this filter always returns the same predicate.
            @Override
            public void clearFilters() {
            }
        };
        assertEquals("[23]", ids(resultsWith(cheap).getTrains().blockingFirst()));
        // Because the filter hides train 19, the actions report a filter as on.
        assertEquals(true, new TrainSearchResultActionsInteractorImpl(active, cheap, sortOrder).hasFilter().blockingFirst());
    }
}
