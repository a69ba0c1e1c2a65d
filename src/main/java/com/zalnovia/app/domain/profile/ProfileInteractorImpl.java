package com.zalnovia.app.domain.profile;

import android.support.annotation.NonNull;

import com.zalnovia.appold.settings.PreferenceSettings;

import io.reactivex.Single;

import javax.inject.Inject;

/**
 * The motivation line is the promo text of the configuration loaded at start.
 */
public class ProfileInteractorImpl implements ProfileInteractor {

    @NonNull
    private final PreferenceSettings settings;

    @Inject
    public ProfileInteractorImpl(@NonNull PreferenceSettings settings) {
        this.settings = settings;
    }

    @NonNull
    @Override
    public Single<String> getMotivationText() {
        return Single.fromCallable(settings::getPromoText);
    }
}
