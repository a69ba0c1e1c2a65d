/*
 * Wires vouchers and QR payments into Dagger: five fragments get generated injectors, and
 * presenters and the voucher interactor are mapped to their implementations. The QR interactor is
 * built by hand from appold classes and kept as one instance per @Singleton component, as is the
 * network voucher repository. The remaining bindings are unscoped here.
 */
package com.zalnovia.app.di;

import android.content.Context;

import com.zalnovia.app.domain.voucher.VoucherInteractor;
import com.zalnovia.app.domain.voucher.VoucherInteractorImpl;
import com.zalnovia.app.presentation.presenter.qr.QRInitPresenter;
import com.zalnovia.app.presentation.presenter.qr.QRInitPresenterImpl;
import com.zalnovia.app.presentation.presenter.qr.QRPresenter;
import com.zalnovia.app.presentation.presenter.qr.QRPresenterImpl;
import com.zalnovia.app.presentation.presenter.voucher.BuyVoucherPresenter;
import com.zalnovia.app.presentation.presenter.voucher.BuyVoucherPresenterImpl;
import com.zalnovia.app.presentation.presenter.voucher.VoucherGroupsPresenter;
import com.zalnovia.app.presentation.presenter.voucher.VoucherGroupsPresenterImpl;
import com.zalnovia.app.presentation.presenter.voucher.VoucherListPresenter;
import com.zalnovia.app.presentation.presenter.voucher.VoucherListPresenterImpl;
import com.zalnovia.app.presentation.view.qr.QRFragment;
import com.zalnovia.app.presentation.view.qr.QRInitFragment;
import com.zalnovia.app.presentation.view.voucher.BuyVoucherFragment;
import com.zalnovia.app.presentation.view.voucher.VoucherGroupsFragment;
import com.zalnovia.app.presentation.view.voucher.VoucherListFragment;
import com.zalnovia.app.repositories.network.NetworkVoucherRepository;
import com.zalnovia.app.repositories.network.NetworkVoucherRepositoryImpl;
import com.zalnovia.appold.business.qr.IQRInteractor;
import com.zalnovia.appold.business.qr.QRInteractor;
import com.zalnovia.appold.data.repositories.qr.QRHistoryRepository;
import com.zalnovia.appold.data.repositories.qr.QRRepository;
import com.zalnovia.appold.data.repositories.userinfo.UserInfoRepositoryImpl;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * Vouchers (groups, list, buy) and QR payments.
 */
@Module
public abstract class VoucherQrModule {

    /**
     * Each fragment needs its entry here, or its injection fails at run time for lack of an
     * injector factory.
     */
    @ContributesAndroidInjector
    abstract VoucherGroupsFragment voucherGroupsFragment();

    @ContributesAndroidInjector
    abstract VoucherListFragment voucherListFragment();

    @ContributesAndroidInjector
    abstract BuyVoucherFragment buyVoucherFragment();

    /**
     * QR start screen; it and QRFragment below reach the same IQRInteractor instance whenever
     * either injects it.
     */
    @ContributesAndroidInjector
    abstract QRInitFragment qrInitFragment();

    @ContributesAndroidInjector
    abstract QRFragment qrFragment();

    /**
     * Presenters are unscoped here, so each screen injection gets whatever instance the
     * implementation class's own binding gives.
     */
    @Binds
    abstract VoucherGroupsPresenter voucherGroupsPresenter(VoucherGroupsPresenterImpl impl);

    @Binds
    abstract VoucherListPresenter voucherListPresenter(VoucherListPresenterImpl impl);

    @Binds
    abstract BuyVoucherPresenter buyVoucherPresenter(BuyVoucherPresenterImpl impl);

    @Binds
    abstract VoucherInteractor voucherInteractor(VoucherInteractorImpl impl);

    /** One cache of groups and prices for all the voucher screens. */
    @Binds
    @Singleton
    abstract NetworkVoucherRepository networkVoucherRepository(NetworkVoucherRepositoryImpl impl);

    @Binds
    abstract QRInitPresenter qrInitPresenter(QRInitPresenterImpl impl);

    @Binds
    abstract QRPresenter qrPresenter(QRPresenterImpl impl);

    /** One interactor for the scan and the purchase screens: it keeps the scan between them. */
    @Provides
    @Singleton
    static IQRInteractor qrInteractor(Context context) {
        // Static, so Dagger calls it without an instance of this abstract module. The three
        // repositories are created here rather than injected, so they belong to this one
        // interactor and are not shared with other users of those classes. Context must be bound
        // elsewhere in the graph, or code generation fails.
        return new QRInteractor(context, new QRRepository(), new UserInfoRepositoryImpl(context),
                new QRHistoryRepository(context));
    }
}
