/*
 * Wires the ticket-event screens and the Wisata screens into the app graph. Each
 * @ContributesAndroidInjector entry makes Dagger generate a subcomponent for one fragment or
 * activity. Those subcomponents take the presenters, interactors and repositories bound below from
 * the same AppComponent, so a presenter gets its interactor and repository without naming their
 * classes. The @Binds entries add no scope, so sharing an instance between screens depends on how
 * each implementation class is declared. Two repository interfaces resolve to one implementation
 * class.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.domain.ticketevent.HistoryTicketEventInteractor;
import com.zalnovia.app.domain.ticketevent.HistoryTicketEventInteractorImpl;
import com.zalnovia.app.domain.ticketevent.SearchTicketEventInteractor;
import com.zalnovia.app.domain.ticketevent.SearchTicketEventInteractorImpl;
import com.zalnovia.app.domain.ticketevent.TicketEventBookingInteractor;
import com.zalnovia.app.domain.ticketevent.TicketEventBookingInteractorImpl;
import com.zalnovia.app.domain.ticketevent.TicketEventSearchResultInteractor;
import com.zalnovia.app.domain.ticketevent.TicketEventSearchResultInteractorImpl;
import com.zalnovia.app.domain.wisata.WisataCityInteractor;
import com.zalnovia.app.domain.wisata.WisataCityInteractorImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.TicketEventSearchRequestPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.TicketEventSearchRequestPresenterImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.TicketEventSearchResultPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.TicketEventSearchResultPresenterImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.history.HistoryTicketEventDetailsPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.history.HistoryTicketEventDetailsPresenterImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventAmountListPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventAmountListPresenterImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventOrderConfirmPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventOrderConfirmPresenterImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventOrderPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventOrderPresenterImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventPassengerEditorPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventPassengerEditorPresenterImpl;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventPassengersListPresenter;
import com.zalnovia.app.presentation.presenter.ticketevent.order.TicketEventPassengersListPresenterImpl;
import com.zalnovia.app.presentation.presenter.wisata.WisataCityPresenter;
import com.zalnovia.app.presentation.presenter.wisata.WisataCityPresenterImpl;
import com.zalnovia.app.presentation.presenter.wisata.WisataProductPresenter;
import com.zalnovia.app.presentation.presenter.wisata.WisataProductPresenterImpl;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventOrderFragment;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchEmptyFragment;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchRequestFragment;
import com.zalnovia.app.presentation.view.ticketevent.TicketEventSearchResultFragment;
import com.zalnovia.app.presentation.view.ticketevent.history.HistoryTicketEventDetailsActivity;
import com.zalnovia.app.presentation.view.ticketevent.history.HistoryTicketEventDetailsFragment;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventAmountListFragment;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventOrderConfirmFragment;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengerEditorFragment;
import com.zalnovia.app.presentation.view.ticketevent.order.TicketEventPassengersListFragment;
import com.zalnovia.app.presentation.view.wisata.WisataCityFragment;
import com.zalnovia.app.presentation.view.wisata.WisataProductDetailFragment;
import com.zalnovia.app.presentation.view.wisata.WisataProductFragment;
import com.zalnovia.app.presentation.view.wisata.WisataProductTypeFragment;
import com.zalnovia.app.repositories.ticketevent.NetworkTicketEventRepository;
import com.zalnovia.app.repositories.ticketevent.NetworkTicketEventRepositoryImpl;
import com.zalnovia.app.repositories.ticketevent.SearchTicketEventRepository;
import com.zalnovia.app.repositories.ticketevent.SearchTicketEventRepositoryImpl;
import com.zalnovia.app.repositories.ticketevent.TicketEventHistoryRepository;
import com.zalnovia.app.repositories.ticketevent.TicketEventHistoryRepositoryImpl;
import com.zalnovia.app.repositories.ticketevent.TicketEventOrderRepository;
import com.zalnovia.app.repositories.ticketevent.TicketEventOrderRepositoryImpl;
import com.zalnovia.app.repositories.ticketevent.TicketEventSearchResultActiveRepository;
import com.zalnovia.app.repositories.wisata.WisataRepository;
import com.zalnovia.app.repositories.wisata.WisataRepositoryImpl;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Ticket events (Loket): the catalogue, the order with ticket holders, payment and a past
 * booking's details; and Wisata (BMG): cities, products, ticket types and the booking form.
 */
@Module
public abstract class EventModule {

    // Screens: events
    @ContributesAndroidInjector
    abstract TicketEventSearchRequestFragment ticketEventSearchRequestFragment();

    /**
     * Like every entry in this module, removing it makes injecting that class through
     * dagger.android fail at runtime with no injector factory, not at compile time.
     */
    @ContributesAndroidInjector
    abstract TicketEventSearchEmptyFragment ticketEventSearchEmptyFragment();

    /**
     * The result list gets its own entry, since injectors are looked up by the exact class.
     */
    @ContributesAndroidInjector
    abstract TicketEventSearchResultFragment ticketEventSearchResultFragment();

    /**
     * The order screen; its presenter comes from ticketEventOrderPresenter below.
     */
    @ContributesAndroidInjector
    abstract TicketEventOrderFragment ticketEventOrderFragment();

    /**
     * Ticket amount list from the order package; its presenter interface is bound to
     * TicketEventAmountListPresenterImpl below.
     */
    @ContributesAndroidInjector
    abstract TicketEventAmountListFragment ticketEventAmountListFragment();

    /**
     * The ticket holder list and the editor that follows are separate classes, so each needs an
     * entry.
     */
    @ContributesAndroidInjector
    abstract TicketEventPassengersListFragment ticketEventPassengersListFragment();

    @ContributesAndroidInjector
    abstract TicketEventPassengerEditorFragment ticketEventPassengerEditorFragment();

    /**
     * Order confirmation screen; its presenter is TicketEventOrderConfirmPresenterImpl.
     */
    @ContributesAndroidInjector
    abstract TicketEventOrderConfirmFragment ticketEventOrderConfirmFragment();

    /**
     * Activities and fragments are injected through separate injector maps, so the history
     * activity needs this line besides its fragment's.
     */
    @ContributesAndroidInjector
    abstract HistoryTicketEventDetailsActivity historyTicketEventDetailsActivity();

    @ContributesAndroidInjector
    abstract HistoryTicketEventDetailsFragment historyTicketEventDetailsFragment();

    // Screens: Wisata
    @ContributesAndroidInjector
    abstract WisataCityFragment wisataCityFragment();

    /**
     * Wisata product list; like the city screen it has a presenter bound below.
     */
    @ContributesAndroidInjector
    abstract WisataProductFragment wisataProductFragment();

    /**
     * Product detail screen, injected through its own subcomponent.
     */
    @ContributesAndroidInjector
    abstract WisataProductDetailFragment wisataProductDetailFragment();

    @ContributesAndroidInjector
    abstract WisataProductTypeFragment wisataProductTypeFragment();

    // Presenters
    @Binds
    abstract TicketEventSearchRequestPresenter ticketEventSearchRequestPresenter(TicketEventSearchRequestPresenterImpl impl);

    @Binds
    abstract TicketEventSearchResultPresenter ticketEventSearchResultPresenter(TicketEventSearchResultPresenterImpl impl);

    @Binds
    abstract TicketEventOrderPresenter ticketEventOrderPresenter(TicketEventOrderPresenterImpl impl);

    @Binds
    abstract TicketEventAmountListPresenter ticketEventAmountListPresenter(TicketEventAmountListPresenterImpl impl);

    @Binds
    abstract TicketEventPassengersListPresenter ticketEventPassengersListPresenter(TicketEventPassengersListPresenterImpl impl);

    /**
     * Passenger editor presenter; the editor and list presenters are distinct types bound
     * separately.
     */
    @Binds
    abstract TicketEventPassengerEditorPresenter ticketEventPassengerEditorPresenter(TicketEventPassengerEditorPresenterImpl impl);

    @Binds
    abstract TicketEventOrderConfirmPresenter ticketEventOrderConfirmPresenter(TicketEventOrderConfirmPresenterImpl impl);

    /**
     * Presenter for the history details screen.
     */
    @Binds
    abstract HistoryTicketEventDetailsPresenter historyTicketEventDetailsPresenter(HistoryTicketEventDetailsPresenterImpl impl);

    /**
     * Only the city and product Wisata presenters are bound in this module.
     */
    @Binds
    abstract WisataCityPresenter wisataCityPresenter(WisataCityPresenterImpl impl);

    @Binds
    abstract WisataProductPresenter wisataProductPresenter(WisataProductPresenterImpl impl);

    // Interactors
    @Binds
    abstract SearchTicketEventInteractor searchTicketEventInteractor(SearchTicketEventInteractorImpl impl);

    /**
     * The result-list interactor, separate from the search interactor above it.
     */
    @Binds
    abstract TicketEventSearchResultInteractor ticketEventSearchResultInteractor(TicketEventSearchResultInteractorImpl impl);

    /**
     * Bound to TicketEventBookingInteractorImpl with no scope, like every interactor here.
     */
    @Binds
    abstract TicketEventBookingInteractor ticketEventBookingInteractor(TicketEventBookingInteractorImpl impl);

    @Binds
    abstract HistoryTicketEventInteractor historyTicketEventInteractor(HistoryTicketEventInteractorImpl impl);

    /**
     * The only Wisata interactor bound in this module.
     */
    @Binds
    abstract WisataCityInteractor wisataCityInteractor(WisataCityInteractorImpl impl);

    // Repositories
    @Binds
    abstract NetworkTicketEventRepository networkTicketEventRepository(NetworkTicketEventRepositoryImpl impl);

    /**
     * SearchTicketEventRepositoryImpl is bound twice, here and for
     * TicketEventSearchResultActiveRepository below; with no scope on either binding, the two
     * interfaces share an instance only if that class is scoped itself.
     */
    @Binds
    abstract SearchTicketEventRepository searchTicketEventRepository(SearchTicketEventRepositoryImpl impl);

    /**
     * Lets the result side use the same implementation type as the search side; a second binding
     * of TicketEventSearchResultActiveRepository anywhere in AppComponent would be a compile-time
     * duplicate.
     */
    @Binds
    abstract TicketEventSearchResultActiveRepository ticketEventSearchResultActiveRepository(SearchTicketEventRepositoryImpl impl);

    /**
     * Order repository, unscoped; any order state kept in it is per instance unless the class is
     * scoped.
     */
    @Binds
    abstract TicketEventOrderRepository ticketEventOrderRepository(TicketEventOrderRepositoryImpl impl);

    /**
     * History repository, bound separately from the network repository above.
     */
    @Binds
    abstract TicketEventHistoryRepository ticketEventHistoryRepository(TicketEventHistoryRepositoryImpl impl);

    /**
     * Wisata repository; though listed here, it serves the whole AppComponent.
     */
    @Binds
    abstract WisataRepository wisataRepository(WisataRepositoryImpl impl);
}
