/*
 * Wires the start-up screens into Dagger. Three activities get generated injectors, and each
 * interface their code asks for is mapped to an implementation class. SettingsRepository is the
 * only binding scoped here: one instance serves the whole component that installs this module. The
 * other bindings follow the implementation class's own scope, if it declares one.
 */
package com.zalnovia.app.di;

import com.zalnovia.app.domain.splash.SplashInteractor;
import com.zalnovia.app.domain.splash.SplashInteractorImpl;
import com.zalnovia.app.domain.user.UserInteractor;
import com.zalnovia.app.domain.user.UserInteractorImpl;
import com.zalnovia.app.domain.ussd.USSDInteractor;
import com.zalnovia.app.domain.ussd.USSDInteractorImpl;
import com.zalnovia.app.presentation.presenter.splash.SplashPresenter;
import com.zalnovia.app.presentation.presenter.splash.SplashPresenterImpl;
import com.zalnovia.app.presentation.view.login.AuthActivity;
import com.zalnovia.app.presentation.view.splash.SplashActivity;
import com.zalnovia.app.repositories.account.AccountRepository;
import com.zalnovia.app.repositories.account.AccountRepositoryImpl;
import com.zalnovia.app.repositories.account.NormalizeDataRepositoryImpl;
import com.zalnovia.app.repositories.common.CrashlyticsRepository;
import com.zalnovia.app.repositories.common.CrashlyticsRepositoryImpl;
import com.zalnovia.app.repositories.common.NormalizeDataRepository;
import com.zalnovia.app.repositories.common.SettingsRepository;
import com.zalnovia.app.repositories.common.SettingsRepositoryImpl;
import com.zalnovia.app.repositories.splash.SplashRepository;
import com.zalnovia.app.repositories.splash.SplashRepositoryImpl;
import com.zalnovia.appold.screens.main.MainActivity;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class StartModule {

    @ContributesAndroidInjector
    abstract SplashActivity splashActivity();

    /**
     * MainActivity comes from the appold package, yet it is injected through this same graph.
     */
    @ContributesAndroidInjector
    abstract MainActivity mainActivity();

    @ContributesAndroidInjector
    abstract AuthActivity authActivity();

    @Binds
    abstract SplashPresenter splashPresenter(SplashPresenterImpl impl);

    @Binds
    abstract SplashInteractor splashInteractor(SplashInteractorImpl impl);

    @Binds
    abstract SplashRepository splashRepository(SplashRepositoryImpl impl);

    @Binds
    abstract USSDInteractor ussdInteractor(USSDInteractorImpl impl);

    @Binds
    abstract UserInteractor userInteractor(UserInteractorImpl impl);

    @Binds
    abstract AccountRepository accountRepository(AccountRepositoryImpl impl);

    @Binds
    abstract NormalizeDataRepository normalizeDataRepository(NormalizeDataRepositoryImpl impl);

    /**
     * One shared instance, so settings written through it are seen by every class that injects it
     * in this component.
     */
    @Binds
    @Singleton
    abstract SettingsRepository settingsRepository(SettingsRepositoryImpl impl);

    @Binds
    abstract CrashlyticsRepository crashlyticsRepository(CrashlyticsRepositoryImpl impl);
}
