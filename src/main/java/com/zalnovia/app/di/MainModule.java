/*
 * Tells Dagger how to build the main screen and its parts: profile and balance, my account and
 * settings, banners and inbox messages. It also provides the single Room database. Each screen
 * gets a @ContributesAndroidInjector entry and each interface a @Binds line to its Impl. Only the
 * database and NetworkBannerRepository are @Singleton; every other binding here is unscoped.
 */
package com.zalnovia.app.di;

import android.arch.persistence.room.Room;
import android.content.Context;

import com.zalnovia.app.data.db.CDatabase;
import com.zalnovia.app.domain.banner.BannerInteractor;
import com.zalnovia.app.domain.banner.BannerInteractorImpl;
import com.zalnovia.app.domain.message.InboxMessageInteractor;
import com.zalnovia.app.domain.message.InboxMessageInteractorImpl;
import com.zalnovia.app.domain.profile.ProfileInteractor;
import com.zalnovia.app.domain.profile.ProfileInteractorImpl;
import com.zalnovia.app.presentation.presenter.banner.BannerPresenter;
import com.zalnovia.app.presentation.presenter.banner.BannerPresenterImpl;
import com.zalnovia.app.presentation.presenter.currentbalance.CurrentBalancePresenter;
import com.zalnovia.app.presentation.presenter.currentbalance.CurrentBalancePresenterImpl;
import com.zalnovia.app.presentation.presenter.message.InboxMessageListPresenter;
import com.zalnovia.app.presentation.presenter.message.InboxMessageListPresenterImpl;
import com.zalnovia.app.presentation.presenter.message.InboxMessagePresenter;
import com.zalnovia.app.presentation.presenter.message.InboxMessagePresenterImpl;
import com.zalnovia.app.presentation.presenter.myaccount.MyAccountPresenter;
import com.zalnovia.app.presentation.presenter.myaccount.MyAccountPresenterImpl;
import com.zalnovia.app.presentation.presenter.profile.ProfilePresenter;
import com.zalnovia.app.presentation.presenter.profile.ProfilePresenterImpl;
import com.zalnovia.app.presentation.presenter.settings.SettingsPresenter;
import com.zalnovia.app.presentation.presenter.settings.SettingsPresenterImpl;
import com.zalnovia.app.presentation.view.banner.BannerFragment;
import com.zalnovia.app.presentation.view.currentbalance.CurrentBalanceFragment;
import com.zalnovia.app.presentation.view.message.InboxMessageDialog;
import com.zalnovia.app.presentation.view.message.InboxMessageListDialog;
import com.zalnovia.app.presentation.view.myaccount.MyAccountFragment;
import com.zalnovia.app.presentation.view.profile.ProfileFragment;
import com.zalnovia.app.presentation.view.settings.SettingsActivity;
import com.zalnovia.app.presentation.view.settings.SettingsFragment;
import com.zalnovia.app.repositories.db.DBBannerRepository;
import com.zalnovia.app.repositories.db.DBBannerRepositoryImpl;
import com.zalnovia.app.repositories.db.DBHistoryRepository;
import com.zalnovia.app.repositories.db.DBHistoryRepositoryImpl;
import com.zalnovia.app.repositories.db.DBInboxMessagesRepository;
import com.zalnovia.app.repositories.db.DBInboxMessagesRepositoryImpl;
import com.zalnovia.app.repositories.network.NetworkBannerRepository;
import com.zalnovia.app.repositories.network.NetworkBannerRepositoryImpl;
import com.zalnovia.app.repositories.network.NetworkMessageRepository;
import com.zalnovia.app.repositories.network.NetworkMessageRepositoryImpl;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.android.ContributesAndroidInjector;

/**
 * The main screen: home menu, balance, my account, settings, banners, inbox messages; and the
 * Room database and the payment history store.
 */
@Module
public abstract class MainModule {

    @Provides
    @Singleton
    static CDatabase database(Context context) {
        // The Grab registration's presenter reads its country/state/city lists on the calling thread.
        return Room.databaseBuilder(context, CDatabase.class, CDatabase.NAME).allowMainThreadQueries().build();
    }

    /**
     * Unscoped, so each injection point may get its own repository object. The CDatabase provided
     * above stays a single instance regardless.
     */
    @Binds
    abstract DBHistoryRepository dbHistoryRepository(DBHistoryRepositoryImpl impl);

    // Home menu and balance
    @Binds
    abstract ProfilePresenter profilePresenter(ProfilePresenterImpl impl);

    @Binds
    abstract ProfileInteractor profileInteractor(ProfileInteractorImpl impl);

    @Binds
    abstract CurrentBalancePresenter currentBalancePresenter(CurrentBalancePresenterImpl impl);


    /**
     * This injector declares no modules, so the fragment's presenter resolves through the parent
     * component, from bindings such as those just above.
     */
    @ContributesAndroidInjector
    abstract ProfileFragment profileFragment();

    @ContributesAndroidInjector
    abstract CurrentBalanceFragment currentBalanceFragment();

    // My account and settings
    @Binds
    abstract MyAccountPresenter myAccountPresenter(MyAccountPresenterImpl impl);

    @Binds
    abstract SettingsPresenter settingsPresenter(SettingsPresenterImpl impl);

    @ContributesAndroidInjector
    abstract MyAccountFragment myAccountFragment();

    /**
     * This activity needs the activity injection path, while the neighbouring fragments use the
     * fragment path.
     */
    @ContributesAndroidInjector
    abstract SettingsActivity settingsActivity();

    @ContributesAndroidInjector
    abstract SettingsFragment settingsFragment();

    // Banners
    @Binds
    abstract BannerPresenter bannerPresenter(BannerPresenterImpl impl);

    @Binds
    abstract BannerInteractor bannerInteractor(BannerInteractorImpl impl);

    /**
     * Unscoped, unlike the network banner repository just below it, so it is not shared between
     * injection points unless DBBannerRepositoryImpl is scoped.
     */
    @Binds
    abstract DBBannerRepository dbBannerRepository(DBBannerRepositoryImpl impl);

    /** One instance, so its in-memory copy of the banners lasts as long as the app. */
    @Binds
    @Singleton
    abstract NetworkBannerRepository networkBannerRepository(NetworkBannerRepositoryImpl impl);

    @ContributesAndroidInjector
    abstract BannerFragment bannerFragment();

    // Inbox messages
    @Binds
    abstract InboxMessageListPresenter inboxMessageListPresenter(InboxMessageListPresenterImpl impl);

    @Binds
    abstract InboxMessagePresenter inboxMessagePresenter(InboxMessagePresenterImpl impl);

    @Binds
    abstract InboxMessageInteractor inboxMessageInteractor(InboxMessageInteractorImpl impl);

    @Binds
    abstract DBInboxMessagesRepository dbInboxMessagesRepository(DBInboxMessagesRepositoryImpl impl);

    /**
     * This binding adds no scope, so any cache the network message repository keeps lasts only as
     * long as the object holding it, unless its class is scoped.
     */
    @Binds
    abstract NetworkMessageRepository networkMessageRepository(NetworkMessageRepositoryImpl impl);

    /**
     * dagger-android looks up the injector by the exact class of the instance being injected. A
     * subclass of either dialog would need its own entry here.
     */
    @ContributesAndroidInjector
    abstract InboxMessageListDialog inboxMessageListDialog();

    @ContributesAndroidInjector
    abstract InboxMessageDialog inboxMessageDialog();
}
