package com.zalnovia.app;

import android.app.Application;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.di.DaggerAppComponent;
import com.zalnovia.app.repositories.common.PermissionRepository;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application: builds the Dagger graph that injects every activity and fragment.
 */
public class CApplication extends Application implements HasAndroidInjector {

    private static CApplication app;

    @Inject
    DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    RetrofitService retrofitService;
    @Inject
    PermissionRepository permissionRepository;

    public static CApplication getApp() {
        return app;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        DaggerAppComponent.builder().application(this).build().inject(this);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public RetrofitService getRetrofitService() {
        return retrofitService;
    }

    public PermissionRepository getPermissionRepository() {
        return permissionRepository;
    }
}
