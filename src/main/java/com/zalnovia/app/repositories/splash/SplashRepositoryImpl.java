/*
 * Drives the splash start-up in two steps. loadAndSaveConfig fetches the general config over
 * Retrofit. Only on success does it copy the config fields into the settings and mark the config
 * as saved. getSplashInfo then reads the current settings once. It answers with the authorization
 * state, the manual flag and the ad URL, or fails with a localized connection error if no config
 * has ever been saved. The first step has to succeed at least once before the second can succeed.
 */
package com.zalnovia.app.repositories.splash;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.app.R;
import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.models.splash.SplashInfo;
import com.zalnovia.app.repositories.common.SettingsRepository;
import com.zalnovia.appold.domain.general.GeneralConfig;
import com.zalnovia.appold.network.general.GeneralInterface;
import com.zalnovia.appold.settings.PreferenceSettings;
import com.zalnovia.appold.tools.AppException;

import javax.inject.Inject;

import io.reactivex.Single;

/**
 * @see SplashRepository
 */
public class SplashRepositoryImpl implements SplashRepository {
    @NonNull
    private final RetrofitService retrofit;
    @NonNull
    private final SettingsRepository settingsRepository;
    @NonNull
    private final Context context;

    @Inject
    public SplashRepositoryImpl(@NonNull RetrofitService retrofit, @NonNull SettingsRepository settingsRepository,
                                @NonNull Context context) {
        this.retrofit = retrofit;
        this.settingsRepository = settingsRepository;
        this.context = context;
    }

    @Override
    @NonNull
    public Single<GeneralConfig> loadAndSaveConfig() {
        // The settings are written only in doOnSuccess, so a failed load leaves them as they were
        // and passes the error on.
        return retrofit.getApi(GeneralInterface.class)
                .config()
                .doOnSuccess(config -> settingsRepository.updateSettings(settings -> {
                    // getSplashInfo checks this flag, so one successful load lets later starts get
                    // past the splash even when a fresh load fails.
                    settings.setConfigSaved(true);
                    settings.setAdUrl(config.getAdUrl());
                    settings.setPromoText(config.getPromoText());
                    settings.setBankInfo(config.getBankInfo());
                    settings.setMinCreditCardAmount(config.getMinCreditCardAmount());
                    settings.setPayPalProduct(config.getPayPalProduct());
                    settings.setIxviLinProcessing(config.isIxviLinProcessing());
                    settings.setIxviLinAPIKey(config.getIxviLinAPIKey());
                    settings.setIxviLinMID(config.getIxviLinMID());
                    settings.setIxviLinClientKey(config.getIxviLinClientKey());
                }));
    }

    /**
     * Reads the saved settings; the config given is the fresh one, or an empty one when it could
     * not be loaded. The app can't run on a config it has never once loaded.
     */
    @Override
    @NonNull
    public Single<SplashInfo> getSplashInfo(@NonNull GeneralConfig config) {
        // firstOrError takes only the current settings value; if the settings stream completes
        // empty, the Single fails with NoSuchElementException.
        return settingsRepository.getSettings()
                .firstOrError()
                .flatMap(settings -> settings.isConfigSaved()
                        ? Single.just(new SplashInfo(settingsRepository.isUserAuthorized(),
                        settings.isManualShown(), settings.getAdUrl()))
                        : Single.error(new AppException(context.getString(R.string.connection_error))));
    }
}
