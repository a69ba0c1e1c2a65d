/*
 * Produces the splash-screen config while bounding how long the splash lasts. loadConfig zips a
 * minimum-time timer with the config load, so it emits only once both have finished. The load
 * races the repository against a maximum-time timer and passes whichever wins to getSplashInfo.
 */
package com.zalnovia.app.domain.splash;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.splash.SplashInfo;
import com.zalnovia.app.repositories.splash.SplashRepository;
import com.zalnovia.appold.di.IRxSchedulers;
import com.zalnovia.appold.domain.general.GeneralConfig;

import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class SplashInteractorImpl implements SplashInteractor {

    /**
     * Milliseconds: 1500 is the shortest and 7000 the longest wait before a result is emitted.
     */
    private static final int MIN_SPLASH_TIME = 1500;
    private static final int MAX_SPLASH_TIME = 7000;

    @NonNull
    private final SplashRepository splashRepository;
    @NonNull
    private final IRxSchedulers rxSchedulers;

    @Inject
    public SplashInteractorImpl(@NonNull SplashRepository splashRepository, @NonNull IRxSchedulers rxSchedulers) {
        this.splashRepository = splashRepository;
        this.rxSchedulers = rxSchedulers;
    }

    @Override
    @NonNull
    public Single<SplashInfo> loadConfig() {
        // The timer's value is dropped. For example, a load that finishes at 400 ms yields at 1500
        // ms, and one that finishes at 3000 ms yields at 3000 ms.
        return Single.zip(getSplashDelayInternal(MIN_SPLASH_TIME), loadConfigInternal(), (l, i) -> i);
    }

    // Falls back to a default config on error or when loading takes longer than the maximum splash time.
    @NonNull
    private Single<SplashInfo> loadConfigInternal() {
        // take(1) keeps whichever source emits first and cancels the other, so a load slower than
        // 7000 ms is dropped for a new GeneralConfig.
        return Single.merge(splashRepository.loadAndSaveConfig()
                .onErrorReturnItem(new GeneralConfig()), getSplashDelayInternal(MAX_SPLASH_TIME).map(m -> new GeneralConfig()))
                .take(1)
                .singleOrError()
                .flatMap(splashRepository::getSplashInfo);
    }

    @NonNull
    private Single<Long> getSplashDelayInternal(long time) {
        // Runs on the injected new-thread scheduler.
        return Single.timer(time, TimeUnit.MILLISECONDS, rxSchedulers.newThread());
    }
}
