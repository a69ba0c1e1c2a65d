/*
 * Binds the app-wide services: the application as Context, the network and resource layers,
 * navigation through one Cicerone, and the Rx schedulers.
 */
package com.zalnovia.app.di;

import android.app.Application;
import android.content.Context;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.RetrofitServiceImpl;
import com.zalnovia.app.domain.common.ResourceInteractor;
import com.zalnovia.app.domain.common.ResourceInteractorImpl;
import com.zalnovia.app.repositories.common.PermissionRepository;
import com.zalnovia.app.repositories.common.PermissionRepositoryImpl;
import com.zalnovia.app.utils.cicirone.CRouter;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.di.RxSchedulersImpl;
import com.zalnovia.appold.settings.PreferenceSettings;

import javax.inject.Singleton;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import ru.terrakok.cicerone.Cicerone;
import ru.terrakok.cicerone.NavigatorHolder;

@Module
public abstract class AppModule {

    /**
     * Any Context injected in the graph is the Application itself, so it lives as long as the app,
     * not a screen.
     */
    @Binds
    abstract Context context(Application application);

    /**
     * Singleton here, so every injection shares one RetrofitServiceImpl.
     */
    @Binds
    @Singleton
    abstract RetrofitService retrofitService(RetrofitServiceImpl impl);

    @Binds
    abstract ResourceInteractor resourceInteractor(ResourceInteractorImpl impl);

    @Binds
    abstract PermissionRepository permissionRepository(PermissionRepositoryImpl impl);

    /**
     * Singleton, so router and navigatorHolder, though unscoped, both come from the same Cicerone
     * and navigation commands reach the navigator set on its holder.
     */
    @Provides
    @Singleton
    static Cicerone<CRouter> cicerone() {
        return Cicerone.create(new CRouter());
    }

    @Provides
    static CRouter router(Cicerone<CRouter> cicerone) {
        return cicerone.getRouter();
    }

    @Provides
    static NavigatorHolder navigatorHolder(Cicerone<CRouter> cicerone) {
        return cicerone.getNavigatorHolder();
    }

    @Provides
    @Singleton
    static IRxSchedulers schedulers() {
        return new RxSchedulersImpl();
    }

    /**
     * Unscoped: PreferenceSettings.from runs on every injection.
     */
    @Provides
    static PreferenceSettings preferenceSettings(Context context) {
        return PreferenceSettings.from(context);
    }
}
