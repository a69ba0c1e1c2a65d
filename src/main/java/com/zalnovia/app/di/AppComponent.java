package com.zalnovia.app.di;

import android.app.Application;

import com.zalnovia.app.CApplication;

import javax.inject.Singleton;

import dagger.BindsInstance;
import dagger.Component;
import dagger.android.support.AndroidSupportInjectionModule;

/**
 * The app's graph: one module a feature area, each binding its presenters, interactors and
 * repositories and contributing its activities and fragments.
 */
@Singleton
@Component(modules = {
        AndroidSupportInjectionModule.class,
        AppModule.class,
        StartModule.class,
        AuthModule.class,
        MainModule.class,
        PaymentsModule.class,
        TopUpModule.class,
        DepositModule.class,
        VoucherQrModule.class,
        FlightModule.class,
        FlightOrderModule.class,
        TrainModule.class,
        EventModule.class,
        HistoryModule.class,
        SocialModule.class
})
public interface AppComponent {
    void inject(CApplication application);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder application(Application application);

        AppComponent build();
    }
}
