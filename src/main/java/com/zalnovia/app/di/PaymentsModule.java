/*
 * Tells Dagger how to build the payment screens and their dependencies. Injectors are registered
 * for eight screens, four of them from the appold package tree. @Binds lines map the presenters,
 * the interactors and the provider, operator, shipping-info and once repositories to their Impl
 * classes. NetworkProvidersRepository and OperatorRepository are @Singleton, so one instance of
 * each is shared app-wide. Every other binding here is unscoped.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.domain.grab.GrabInteractor;
import com.zalnovia.app.domain.grab.GrabInteractorImpl;
import com.zalnovia.app.domain.providers.OperatorInteractor;
import com.zalnovia.app.domain.providers.OperatorInteractorImpl;
import com.zalnovia.app.domain.providers.ProvidersInteractor;
import com.zalnovia.app.domain.providers.ProvidersInteractorImpl;
import com.zalnovia.app.domain.shippinginfo.ShippingInfoInteractor;
import com.zalnovia.app.domain.shippinginfo.ShippingInfoInteractorImpl;
import com.zalnovia.app.presentation.presenter.grab.GrabRegisterPresenter;
import com.zalnovia.app.presentation.presenter.grab.GrabRegisterPresenterImpl;
import com.zalnovia.app.presentation.presenter.providers.PaymentPhonePresenter;
import com.zalnovia.app.presentation.presenter.providers.PaymentPhonePresenterImpl;
import com.zalnovia.app.presentation.presenter.providers.PaymentProviderPresenter;
import com.zalnovia.app.presentation.presenter.providers.PaymentProviderPresenterImpl;
import com.zalnovia.app.presentation.presenter.providers.ProvidersListPresenter;
import com.zalnovia.app.presentation.presenter.providers.ProvidersListPresenterImpl;
import com.zalnovia.app.presentation.view.grab.GrabRegisterDialog;
import com.zalnovia.app.presentation.view.providers.PaymentPhoneFragment;
import com.zalnovia.app.presentation.view.providers.PaymentProviderFragment;
import com.zalnovia.app.presentation.view.providers.ProvidersListFragment;
import com.zalnovia.app.repositories.common.OnceRepository;
import com.zalnovia.app.repositories.common.OnceRepositoryImpl;
import com.zalnovia.app.repositories.db.DBShippingInfoRepository;
import com.zalnovia.app.repositories.db.DBShippingInfoRepositoryImpl;
import com.zalnovia.app.repositories.network.NetworkShippingInfoRepository;
import com.zalnovia.app.repositories.network.NetworkShippingInfoRepositoryImpl;
import com.zalnovia.app.repositories.providers.NetworkProvidersRepository;
import com.zalnovia.app.repositories.providers.NetworkProvidersRepositoryImpl;
import com.zalnovia.app.repositories.providers.OperatorRepository;
import com.zalnovia.app.repositories.providers.OperatorRepositoryImpl;
import com.zalnovia.app.repositories.providers.ProviderRepository;
import com.zalnovia.app.repositories.providers.ProviderRepositoryImpl;
import com.zalnovia.appold.screens.payment.PaymentGrabFragment;
import com.zalnovia.appold.screens.payment.PaymentOperatorFragment;
import com.zalnovia.appold.screens.payment.PaymentPlnPrepaidFragment;
import com.zalnovia.appold.screens.payment.PaymentProductFragment;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Payments: the providers list, the provider's payment forms, top-up by phone number and the Grab
 * driver registration.
 */
@Module
public abstract class PaymentsModule {

    /**
     * None of these injectors lists modules, so each screen resolves its presenter through the
     * parent component.
     */
    @ContributesAndroidInjector
    abstract ProvidersListFragment providersListFragment();

    @ContributesAndroidInjector
    abstract PaymentProviderFragment paymentProviderFragment();

    @ContributesAndroidInjector
    abstract PaymentPhoneFragment paymentPhoneFragment();

    @ContributesAndroidInjector
    abstract PaymentOperatorFragment paymentOperatorFragment();

    @ContributesAndroidInjector
    abstract PaymentPlnPrepaidFragment paymentPlnPrepaidFragment();

    @ContributesAndroidInjector
    abstract PaymentGrabFragment paymentGrabFragment();

    @ContributesAndroidInjector
    abstract PaymentProductFragment paymentProductFragment();

    /**
     * Dialog entries work like fragment entries. The dialog's presenter is GrabRegisterPresenter,
     * bound just below.
     */
    @ContributesAndroidInjector
    abstract GrabRegisterDialog grabRegisterDialog();

    @Binds
    abstract ProvidersListPresenter providersListPresenter(ProvidersListPresenterImpl impl);

    @Binds
    abstract PaymentProviderPresenter paymentProviderPresenter(PaymentProviderPresenterImpl impl);

    @Binds
    abstract PaymentPhonePresenter paymentPhonePresenter(PaymentPhonePresenterImpl impl);

    /**
     * Presenters and interactors in this module are unscoped, so each injection point gets a fresh
     * object unless the Impl class declares a scope.
     */
    @Binds
    abstract GrabRegisterPresenter grabRegisterPresenter(GrabRegisterPresenterImpl impl);

    @Binds
    abstract ProvidersInteractor providersInteractor(ProvidersInteractorImpl impl);

    @Binds
    abstract OperatorInteractor operatorInteractor(OperatorInteractorImpl impl);

    @Binds
    abstract GrabInteractor grabInteractor(GrabInteractorImpl impl);

    @Binds
    abstract ShippingInfoInteractor shippingInfoInteractor(ShippingInfoInteractorImpl impl);

    /** One price cache for the app. */
    @Binds
    @Singleton
    abstract NetworkProvidersRepository networkProvidersRepository(NetworkProvidersRepositoryImpl impl);

    @Binds
    abstract ProviderRepository providerRepository(ProviderRepositoryImpl impl);

    /** The prefixes are read once. */
    @Binds
    @Singleton
    abstract OperatorRepository operatorRepository(OperatorRepositoryImpl impl);

    /**
     * The network and database shipping-info repositories are both unscoped. Neither is shared
     * between injection points by these bindings.
     */
    @Binds
    abstract NetworkShippingInfoRepository networkShippingInfoRepository(NetworkShippingInfoRepositoryImpl impl);

    @Binds
    abstract DBShippingInfoRepository dbShippingInfoRepository(DBShippingInfoRepositoryImpl impl);

    /**
     * Unscoped binding: state kept in the object's own fields is not shared across injection
     * points unless OnceRepositoryImpl is scoped.
     */
    @Binds
    abstract OnceRepository onceRepository(OnceRepositoryImpl impl);
}
