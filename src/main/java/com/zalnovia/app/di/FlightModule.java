/*
 * Tells Dagger how to build the flight search screens and everything they inject. The abstract
 * @ContributesAndroidInjector methods register an injector for each screen type. The @Binds
 * methods map presenter, interactor and repository interfaces to their Impl classes. Only
 * AirportsRepository and NetworkFlightRepository are given @Singleton scope. The one @Provides
 * method gathers five filter repositories into an ordered list. Each Impl named in a @Binds method
 * must itself be obtainable from the graph, usually through an @Inject constructor, or the
 * component fails to compile.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.domain.flight.AirportsInteractor;
import com.zalnovia.app.domain.flight.AirportsInteractorImpl;
import com.zalnovia.app.domain.flight.FlightInfoInteractor;
import com.zalnovia.app.domain.flight.FlightInfoInteractorImpl;
import com.zalnovia.app.domain.flight.SearchFlightsInteractor;
import com.zalnovia.app.domain.flight.SearchFlightsInteractorImpl;
import com.zalnovia.app.domain.flight.SearchParamsInteractor;
import com.zalnovia.app.domain.flight.SearchParamsInteractorImpl;
import com.zalnovia.app.domain.flight.SearchResultActionsInteractor;
import com.zalnovia.app.domain.flight.SearchResultActionsInteractorImpl;
import com.zalnovia.app.domain.flight.SearchResultInteractor;
import com.zalnovia.app.domain.flight.SearchResultInteractorImpl;
import com.zalnovia.app.domain.flight.filter.FilterByArrivalTimeInteractor;
import com.zalnovia.app.domain.flight.filter.FilterByArrivalTimeInteractorImpl;
import com.zalnovia.app.domain.flight.filter.FilterByDepartureTimeInteractor;
import com.zalnovia.app.domain.flight.filter.FilterByDepartureTimeInteractorImpl;
import com.zalnovia.app.domain.flight.filter.FiltersInteractor;
import com.zalnovia.app.domain.flight.filter.FiltersInteractorImpl;
import com.zalnovia.app.models.common.FilterPredicate;
import com.zalnovia.app.models.flight.FlightSchedule;
import com.zalnovia.app.presentation.presenter.flight.AirportsPresenter;
import com.zalnovia.app.presentation.presenter.flight.AirportsPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.FlightInfoPresenter;
import com.zalnovia.app.presentation.presenter.flight.FlightInfoPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.PassengersPickerPresenter;
import com.zalnovia.app.presentation.presenter.flight.PassengersPickerPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.SearchParamsPresenter;
import com.zalnovia.app.presentation.presenter.flight.SearchParamsPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.SearchRequestPresenter;
import com.zalnovia.app.presentation.presenter.flight.SearchRequestPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.SearchResultActionsPresenter;
import com.zalnovia.app.presentation.presenter.flight.SearchResultActionsPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.SearchResultPresenter;
import com.zalnovia.app.presentation.presenter.flight.SearchResultPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.filter.FilterByTransitionPresenter;
import com.zalnovia.app.presentation.presenter.flight.filter.FilterByTransitionPresenterImpl;
import com.zalnovia.app.presentation.presenter.flight.filter.SearchResultFilterPresenter;
import com.zalnovia.app.presentation.presenter.flight.filter.SearchResultFilterPresenterImpl;
import com.zalnovia.app.presentation.view.flight.ChooseAirportFragment;
import com.zalnovia.app.presentation.view.flight.FlightDetailsFragment;
import com.zalnovia.app.presentation.view.flight.FlightSearchParamsFragment;
import com.zalnovia.app.presentation.view.flight.FlightSearchResultFragment;
import com.zalnovia.app.presentation.view.flight.PassengersPickerDialog;
import com.zalnovia.app.presentation.view.flight.SearchEmptyFragment;
import com.zalnovia.app.presentation.view.flight.SearchRequestFragment;
import com.zalnovia.app.presentation.view.flight.SearchResultActionsFragment;
import com.zalnovia.app.presentation.view.flight.filter.FilterByArrivalTimeFragment;
import com.zalnovia.app.presentation.view.flight.filter.FilterByDepartureFragment;
import com.zalnovia.app.presentation.view.flight.filter.FilterByDurationFragment;
import com.zalnovia.app.presentation.view.flight.filter.FilterByPriceFragment;
import com.zalnovia.app.presentation.view.flight.filter.FilterByTransitFragment;
import com.zalnovia.app.presentation.view.flight.filter.SearchResultFilterFragment;
import com.zalnovia.app.repositories.common.MemoryRepository;
import com.zalnovia.app.repositories.common.MemoryRepositoryImpl;
import com.zalnovia.app.repositories.common.ResourceRepository;
import com.zalnovia.app.repositories.common.ResourceRepositoryImpl;
import com.zalnovia.app.repositories.flight.AirportsRepository;
import com.zalnovia.app.repositories.flight.AirportsRepositoryImpl;
import com.zalnovia.app.repositories.flight.FlightOrderRepository;
import com.zalnovia.app.repositories.flight.FlightOrderRepositoryImpl;
import com.zalnovia.app.repositories.flight.NetworkFlightRepository;
import com.zalnovia.app.repositories.flight.NetworkFlightRepositoryImpl;
import com.zalnovia.app.repositories.flight.SearchFlightRepository;
import com.zalnovia.app.repositories.flight.SearchFlightRepositoryImpl;
import com.zalnovia.app.repositories.flight.SearchParametersRepository;
import com.zalnovia.app.repositories.flight.SearchParametersRepositoryImpl;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepository;
import com.zalnovia.app.repositories.flight.SearchResultActiveRepositoryImpl;
import com.zalnovia.app.repositories.flight.SearchSortOrderRepository;
import com.zalnovia.app.repositories.flight.SearchSortOrderRepositoryImpl;
import com.zalnovia.app.repositories.flight.filter.FilterArrivalTimeRepository;
import com.zalnovia.app.repositories.flight.filter.FilterArrivalTimeRepositoryImpl;
import com.zalnovia.app.repositories.flight.filter.FilterDepartureTimeRepository;
import com.zalnovia.app.repositories.flight.filter.FilterDepartureTimeRepositoryImpl;
import com.zalnovia.app.repositories.flight.filter.FilterDurationRepository;
import com.zalnovia.app.repositories.flight.filter.FilterDurationRepositoryImpl;
import com.zalnovia.app.repositories.flight.filter.FilterPredicateRepository;
import com.zalnovia.app.repositories.flight.filter.FilterPriceRepository;
import com.zalnovia.app.repositories.flight.filter.FilterPriceRepositoryImpl;
import com.zalnovia.app.repositories.flight.filter.FilterTransitCountRepository;
import com.zalnovia.app.repositories.flight.filter.FilterTransitCountRepositoryImpl;
import com.zalnovia.app.repositories.flight.filter.SearchFilterRepository;
import com.zalnovia.app.repositories.flight.filter.SearchFilterRepositoryImpl;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Flights, search side: the search form, the airports, the search, the results with their sort
 * and filters, and a flight's details.
 */
@Module
public abstract class FlightModule {

    // Screens
    @ContributesAndroidInjector
    abstract FlightSearchParamsFragment flightSearchParamsFragment();

    @ContributesAndroidInjector
    abstract ChooseAirportFragment chooseAirportFragment();

    @ContributesAndroidInjector
    abstract PassengersPickerDialog passengersPickerDialog();

    @ContributesAndroidInjector
    abstract SearchRequestFragment searchRequestFragment();

    @ContributesAndroidInjector
    abstract SearchEmptyFragment searchEmptyFragment();

    @ContributesAndroidInjector
    abstract FlightSearchResultFragment flightSearchResultFragment();

    @ContributesAndroidInjector
    abstract SearchResultActionsFragment searchResultActionsFragment();

    /**
     * A new screen type needs its own entry like these. Without one, dagger-android throws
     * IllegalArgumentException at injection time because no injector factory is bound for that
     * class.
     */
    @ContributesAndroidInjector
    abstract SearchResultFilterFragment searchResultFilterFragment();

    @ContributesAndroidInjector
    abstract FilterByPriceFragment filterByPriceFragment();

    @ContributesAndroidInjector
    abstract FilterByDurationFragment filterByDurationFragment();

    @ContributesAndroidInjector
    abstract FilterByDepartureFragment filterByDepartureFragment();

    @ContributesAndroidInjector
    abstract FilterByArrivalTimeFragment filterByArrivalTimeFragment();

    @ContributesAndroidInjector
    abstract FilterByTransitFragment filterByTransitFragment();

    @ContributesAndroidInjector
    abstract FlightDetailsFragment flightDetailsFragment();

    // Presenters
    @Binds
    abstract SearchParamsPresenter searchParamsPresenter(SearchParamsPresenterImpl impl);

    @Binds
    abstract AirportsPresenter airportsPresenter(AirportsPresenterImpl impl);

    @Binds
    abstract PassengersPickerPresenter passengersPickerPresenter(PassengersPickerPresenterImpl impl);

    @Binds
    abstract SearchRequestPresenter searchRequestPresenter(SearchRequestPresenterImpl impl);

    @Binds
    abstract SearchResultPresenter searchResultPresenter(SearchResultPresenterImpl impl);

    @Binds
    abstract SearchResultActionsPresenter searchResultActionsPresenter(SearchResultActionsPresenterImpl impl);

    /**
     * These presenter bindings add no scope. Unless the Impl class declares one, every injection
     * point gets a new presenter, so presenter state is not carried across fragment instances by
     * this binding.
     */
    @Binds
    abstract SearchResultFilterPresenter searchResultFilterPresenter(SearchResultFilterPresenterImpl impl);

    @Binds
    abstract FilterByTransitionPresenter filterByTransitionPresenter(FilterByTransitionPresenterImpl impl);

    @Binds
    abstract FlightInfoPresenter flightInfoPresenter(FlightInfoPresenterImpl impl);

    // Interactors
    @Binds
    abstract SearchParamsInteractor searchParamsInteractor(SearchParamsInteractorImpl impl);

    @Binds
    abstract AirportsInteractor airportsInteractor(AirportsInteractorImpl impl);

    /**
     * The interactors follow the same rule as the presenters: a new object per injection unless
     * the Impl class is scoped.
     */
    @Binds
    abstract SearchFlightsInteractor searchFlightsInteractor(SearchFlightsInteractorImpl impl);

    @Binds
    abstract SearchResultInteractor searchResultInteractor(SearchResultInteractorImpl impl);

    @Binds
    abstract SearchResultActionsInteractor searchResultActionsInteractor(SearchResultActionsInteractorImpl impl);

    @Binds
    abstract FiltersInteractor filtersInteractor(FiltersInteractorImpl impl);

    @Binds
    abstract FilterByDepartureTimeInteractor filterByDepartureTimeInteractor(FilterByDepartureTimeInteractorImpl impl);

    @Binds
    abstract FilterByArrivalTimeInteractor filterByArrivalTimeInteractor(FilterByArrivalTimeInteractorImpl impl);

    @Binds
    abstract FlightInfoInteractor flightInfoInteractor(FlightInfoInteractorImpl impl);

    // Repositories
    @Binds
    @Singleton
    abstract AirportsRepository airportsRepository(AirportsRepositoryImpl impl);

    @Binds
    abstract SearchParametersRepository searchParametersRepository(SearchParametersRepositoryImpl impl);

    @Binds
    @Singleton
    abstract NetworkFlightRepository networkFlightRepository(NetworkFlightRepositoryImpl impl);

    @Binds
    abstract SearchFlightRepository searchFlightRepository(SearchFlightRepositoryImpl impl);

    @Binds
    abstract FlightOrderRepository flightOrderRepository(FlightOrderRepositoryImpl impl);

    @Binds
    abstract SearchResultActiveRepository searchResultActiveRepository(SearchResultActiveRepositoryImpl impl);

    @Binds
    abstract SearchSortOrderRepository searchSortOrderRepository(SearchSortOrderRepositoryImpl impl);

    @Binds
    abstract SearchFilterRepository searchFilterRepository(SearchFilterRepositoryImpl impl);

    /**
     * A filter repository injected directly somewhere is a different object from the one placed in
     * filterRepositories, unless its Impl class is scoped. Changes made through one are then not
     * seen through the other.
     */
    @Binds
    abstract FilterPriceRepository filterPriceRepository(FilterPriceRepositoryImpl impl);

    @Binds
    abstract FilterDurationRepository filterDurationRepository(FilterDurationRepositoryImpl impl);

    @Binds
    abstract FilterTransitCountRepository filterTransitCountRepository(FilterTransitCountRepositoryImpl impl);

    @Binds
    abstract FilterDepartureTimeRepository filterDepartureTimeRepository(FilterDepartureTimeRepositoryImpl impl);

    @Binds
    abstract FilterArrivalTimeRepository filterArrivalTimeRepository(FilterArrivalTimeRepositoryImpl impl);

    /**
     * Only one binding per type may exist in the component. A second module that also binds
     * MemoryRepository or ResourceRepository would cause a duplicate-binding build error.
     */
    @Binds
    abstract MemoryRepository memoryRepository(MemoryRepositoryImpl impl);

    @Binds
    abstract ResourceRepository resourceRepository(ResourceRepositoryImpl impl);

    /**
     * The working filters of the filter screen, in the order their counts are combined.
     */
    @Provides
    static List<FilterPredicateRepository<? extends FilterPredicate<FlightSchedule>>> filterRepositories(
            FilterPriceRepository price, FilterDurationRepository duration,
            FilterTransitCountRepository transit, FilterDepartureTimeRepository departureTime,
            FilterArrivalTimeRepository arrivalTime) {
        // Each parameter type must be a subtype of FilterPredicateRepository of some
        // FilterPredicate of FlightSchedule for this to compile. Arrays.asList returns a
        // fixed-size list: set works, but add or remove throws UnsupportedOperationException. The
        // method is unscoped, so every injection builds a new list. Its order is exactly the
        // argument order, so swapping two parameters changes the order consumers see.
        return Arrays.asList(price, duration, transit, departureTime, arrivalTime);
    }
}
