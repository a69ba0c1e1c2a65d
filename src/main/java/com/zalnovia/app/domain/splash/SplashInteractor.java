/*
 * Loads the start-up configuration and delivers it as one SplashInfo.
 */
package com.zalnovia.app.domain.splash;

import com.zalnovia.app.models.splash.SplashInfo;

import io.reactivex.Single;

public interface SplashInteractor {
    Single<SplashInfo> loadConfig();
}
