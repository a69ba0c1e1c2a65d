/*
 * Declares the splash start-up steps: loading and saving the general config, then building the
 * splash info.
 */
package com.zalnovia.app.repositories.splash;

import com.zalnovia.app.models.splash.SplashInfo;
import com.zalnovia.appold.domain.general.GeneralConfig;

import io.reactivex.Single;

public interface SplashRepository {
    Single<GeneralConfig> loadAndSaveConfig();

    Single<SplashInfo> getSplashInfo(GeneralConfig config);
}
