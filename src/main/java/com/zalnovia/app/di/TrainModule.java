/*
 * Wires the train feature into Dagger. Each screen gets a generated injector that can draw on the
 * presenter bindings. Presenter implementations in turn get their interactors, and interactors get
 * repositories, all mapped here from interface to implementation class. Only StationsRepository is
 * scoped, to one instance per @Singleton component. Every other binding follows whatever scope its
 * implementation class declares, so state a repository holds is shared between screens only if
 * that class is scoped.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.domain.train.HistoryTrainInteractor;
import com.zalnovia.app.domain.train.HistoryTrainInteractorImpl;
import com.zalnovia.app.domain.train.SearchTrainsInteractor;
import com.zalnovia.app.domain.train.SearchTrainsInteractorImpl;
import com.zalnovia.app.domain.train.StationsInteractor;
import com.zalnovia.app.domain.train.StationsInteractorImpl;
import com.zalnovia.app.domain.train.TrainBookingInteractor;
import com.zalnovia.app.domain.train.TrainBookingInteractorImpl;
import com.zalnovia.app.domain.train.TrainSearchParamInteractor;
import com.zalnovia.app.domain.train.TrainSearchParamInteractorImpl;
import com.zalnovia.app.domain.train.TrainSearchResultActionsInteractor;
import com.zalnovia.app.domain.train.TrainSearchResultActionsInteractorImpl;
import com.zalnovia.app.domain.train.TrainSearchResultActiveRepositoryImpl;
import com.zalnovia.app.domain.train.TrainSearchResultInteractor;
import com.zalnovia.app.domain.train.TrainSearchResultInteractorImpl;
import com.zalnovia.app.presentation.presenter.train.StationPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.StationsPresenter;
import com.zalnovia.app.presentation.presenter.train.TrainDetailsPresenter;
import com.zalnovia.app.presentation.presenter.train.TrainDetailsPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.TrainPassangersPickerPresenter;
import com.zalnovia.app.presentation.presenter.train.TrainPassangersPickerPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.TrainSearchParamsPresenter;
import com.zalnovia.app.presentation.presenter.train.TrainSearchParamsPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.TrainSearchRequestPresenter;
import com.zalnovia.app.presentation.presenter.train.TrainSearchRequestPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.TrainSearchResultPresenter;
import com.zalnovia.app.presentation.presenter.train.TrainSearchResultPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.history.HistoryTrainDetailsPresenter;
import com.zalnovia.app.presentation.presenter.train.history.HistoryTrainDetailsPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.order.TrainOrderConfirmPresenter;
import com.zalnovia.app.presentation.presenter.train.order.TrainOrderConfirmPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.order.TrainOrderPresenter;
import com.zalnovia.app.presentation.presenter.train.order.TrainOrderPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.order.TrainPassengerEditorPresenter;
import com.zalnovia.app.presentation.presenter.train.order.TrainPassengerEditorPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.order.TrainPassengersListPresenter;
import com.zalnovia.app.presentation.presenter.train.order.TrainPassengersListPresenterImpl;
import com.zalnovia.app.presentation.presenter.train.order.TrainPriceInfoPresenter;
import com.zalnovia.app.presentation.presenter.train.order.TrainPriceInfoPresenterImpl;
import com.zalnovia.app.presentation.view.train.ChooseTrainFragment;
import com.zalnovia.app.presentation.view.train.TrainDetailsFragment;
import com.zalnovia.app.presentation.view.train.TrainOrderFragment;
import com.zalnovia.app.presentation.view.train.TrainPassengersPickerDialog;
import com.zalnovia.app.presentation.view.train.TrainSearchEmptyFragment;
import com.zalnovia.app.presentation.view.train.TrainSearchParamFragment;
import com.zalnovia.app.presentation.view.train.TrainSearchRequestFragment;
import com.zalnovia.app.presentation.view.train.TrainSearchResultFragment;
import com.zalnovia.app.presentation.view.train.history.HistoryTrainDetailsActivity;
import com.zalnovia.app.presentation.view.train.history.HistoryTrainDetailsFragment;
import com.zalnovia.app.presentation.view.train.order.TrainOrderConfirmFragment;
import com.zalnovia.app.presentation.view.train.order.TrainPassengerEditorFragment;
import com.zalnovia.app.presentation.view.train.order.TrainPassengersListFragment;
import com.zalnovia.app.presentation.view.train.order.TrainPriceInfoFragment;
import com.zalnovia.app.repositories.train.NetworkTrainRepository;
import com.zalnovia.app.repositories.train.NetworkTrainRepositoryImpl;
import com.zalnovia.app.repositories.train.SearchTrainRepository;
import com.zalnovia.app.repositories.train.SearchTrainRepositoryImpl;
import com.zalnovia.app.repositories.train.StationsRepository;
import com.zalnovia.app.repositories.train.StationsRepositoryImpl;
import com.zalnovia.app.repositories.train.TrainHistoryRepository;
import com.zalnovia.app.repositories.train.TrainHistoryRepositoryImpl;
import com.zalnovia.app.repositories.train.TrainOrderRepository;
import com.zalnovia.app.repositories.train.TrainOrderRepositoryImpl;
import com.zalnovia.app.repositories.train.TrainSearchParametersRepository;
import com.zalnovia.app.repositories.train.TrainSearchParametersRepositoryImpl;
import com.zalnovia.app.repositories.train.TrainSearchResultActiveRepository;
import com.zalnovia.app.repositories.train.TrainSearchSortOrderRepository;
import com.zalnovia.app.repositories.train.TrainSearchSortOrderRepositoryImpl;
import com.zalnovia.app.repositories.train.filter.TrainSearchFilterRepository;
import com.zalnovia.app.repositories.train.filter.TrainSearchFilterRepositoryImpl;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Trains: search form and stations, search, results with sort and filter, details, order with
 * passengers and price, confirmation and payment, and a past booking's details.
 */
@Module
public abstract class TrainModule {

    // Screens
    @ContributesAndroidInjector
    abstract TrainSearchParamFragment trainSearchParamFragment();

    /**
     * Without an entry here, injecting this fragment fails at run time, because no injector
     * factory is registered for its exact class.
     */
    @ContributesAndroidInjector
    abstract ChooseTrainFragment chooseTrainFragment();

    /**
     * Dialogs take an injector entry just like fragments, and the generated subcomponent sees
     * every binding in this module.
     */
    @ContributesAndroidInjector
    abstract TrainPassengersPickerDialog trainPassengersPickerDialog();

    /**
     * A new subcomponent is built for each injection, so unscoped members are fresh each time the
     * fragment is injected.
     */
    @ContributesAndroidInjector
    abstract TrainSearchRequestFragment trainSearchRequestFragment();

    @ContributesAndroidInjector
    abstract TrainSearchEmptyFragment trainSearchEmptyFragment();

    /**
     * Its subcomponent inherits the sort-order and filter repository bindings declared below,
     * along with the rest of the module.
     */
    @ContributesAndroidInjector
    abstract TrainSearchResultFragment trainSearchResultFragment();

    @ContributesAndroidInjector
    abstract TrainDetailsFragment trainDetailsFragment();

    @ContributesAndroidInjector
    abstract TrainOrderFragment trainOrderFragment();

    @ContributesAndroidInjector
    abstract TrainPriceInfoFragment trainPriceInfoFragment();

    @ContributesAndroidInjector
    abstract TrainPassengersListFragment trainPassengersListFragment();

    @ContributesAndroidInjector
    abstract TrainPassengerEditorFragment trainPassengerEditorFragment();

    @ContributesAndroidInjector
    abstract TrainOrderConfirmFragment trainOrderConfirmFragment();

    /**
     * The only activity contributed here. The history fragment below needs its own entry, because
     * injectors are keyed by the exact class.
     */
    @ContributesAndroidInjector
    abstract HistoryTrainDetailsActivity historyTrainDetailsActivity();

    /**
     * Injected on its own even when hosted by the history activity, since its class has a separate
     * injector entry.
     */
    @ContributesAndroidInjector
    abstract HistoryTrainDetailsFragment historyTrainDetailsFragment();

    // Presenters
    @Binds
    abstract TrainSearchParamsPresenter trainSearchParamsPresenter(TrainSearchParamsPresenterImpl impl);

    /**
     * StationPresenterImpl, singular, is what requests for StationsPresenter receive.
     */
    @Binds
    abstract StationsPresenter stationsPresenter(StationPresenterImpl impl);

    @Binds
    abstract TrainPassangersPickerPresenter trainPassangersPickerPresenter(TrainPassangersPickerPresenterImpl impl);

    /**
     * Unscoped: each injection gets whatever instance the implementation's own binding yields, by
     * default a new one.
     */
    @Binds
    abstract TrainSearchRequestPresenter trainSearchRequestPresenter(TrainSearchRequestPresenterImpl impl);

    @Binds
    abstract TrainSearchResultPresenter trainSearchResultPresenter(TrainSearchResultPresenterImpl impl);

    @Binds
    abstract TrainDetailsPresenter trainDetailsPresenter(TrainDetailsPresenterImpl impl);

    /**
     * The order screen's presenter type. Price info, passengers list, passenger editor and confirm
     * each get a separate presenter binding below.
     */
    @Binds
    abstract TrainOrderPresenter trainOrderPresenter(TrainOrderPresenterImpl impl);

    @Binds
    abstract TrainPriceInfoPresenter trainPriceInfoPresenter(TrainPriceInfoPresenterImpl impl);

    @Binds
    abstract TrainPassengersListPresenter trainPassengersListPresenter(TrainPassengersListPresenterImpl impl);

    @Binds
    abstract TrainPassengerEditorPresenter trainPassengerEditorPresenter(TrainPassengerEditorPresenterImpl impl);

    @Binds
    abstract TrainOrderConfirmPresenter trainOrderConfirmPresenter(TrainOrderConfirmPresenterImpl impl);

    /**
     * Bound like the search presenters, although its screen is reached through the history
     * activity rather than the search flow.
     */
    @Binds
    abstract HistoryTrainDetailsPresenter historyTrainDetailsPresenter(HistoryTrainDetailsPresenterImpl impl);

    // Interactors
    @Binds
    abstract TrainSearchParamInteractor trainSearchParamInteractor(TrainSearchParamInteractorImpl impl);

    /**
     * Changing an interactor mapping here changes the behavior of every presenter that injects
     * that interface.
     */
    @Binds
    abstract StationsInteractor stationsInteractor(StationsInteractorImpl impl);

    @Binds
    abstract SearchTrainsInteractor searchTrainsInteractor(SearchTrainsInteractorImpl impl);

    @Binds
    abstract TrainSearchResultInteractor trainSearchResultInteractor(TrainSearchResultInteractorImpl impl);

    /**
     * Bound apart from TrainSearchResultInteractor, so remapping one leaves the other untouched.
     */
    @Binds
    abstract TrainSearchResultActionsInteractor trainSearchResultActionsInteractor(TrainSearchResultActionsInteractorImpl impl);

    /**
     * Unscoped, so any order state it keeps lasts only as long as its instance, unless the
     * implementation class is scoped.
     */
    @Binds
    abstract TrainBookingInteractor trainBookingInteractor(TrainBookingInteractorImpl impl);

    @Binds
    abstract HistoryTrainInteractor historyTrainInteractor(HistoryTrainInteractorImpl impl);

    // Repositories
    @Binds
    @Singleton
    abstract StationsRepository stationsRepository(StationsRepositoryImpl impl);

    /**
     * Unscoped, unlike StationsRepository: parameters held in an instance are shared only if
     * TrainSearchParametersRepositoryImpl is scoped itself.
     */
    @Binds
    abstract TrainSearchParametersRepository trainSearchParametersRepository(TrainSearchParametersRepositoryImpl impl);

    /**
     * Network access for trains. Other train repositories and interactors can depend on this
     * interface without knowing the implementation.
     */
    @Binds
    abstract NetworkTrainRepository networkTrainRepository(NetworkTrainRepositoryImpl impl);

    @Binds
    abstract SearchTrainRepository searchTrainRepository(SearchTrainRepositoryImpl impl);

    @Binds
    abstract TrainOrderRepository trainOrderRepository(TrainOrderRepositoryImpl impl);

    @Binds
    abstract TrainSearchResultActiveRepository trainSearchResultActiveRepository(TrainSearchResultActiveRepositoryImpl impl);

    /**
     * Sort order and filter each have their own repository. Whether the result screen and the
     * actions interactor see the same values depends on the implementations' scope.
     */
    @Binds
    abstract TrainSearchSortOrderRepository trainSearchSortOrderRepository(TrainSearchSortOrderRepositoryImpl impl);

    @Binds
    abstract TrainSearchFilterRepository trainSearchFilterRepository(TrainSearchFilterRepositoryImpl impl);

    /**
     * History repository, separate from the search and order repositories above.
     */
    @Binds
    abstract TrainHistoryRepository trainHistoryRepository(TrainHistoryRepositoryImpl impl);
}
