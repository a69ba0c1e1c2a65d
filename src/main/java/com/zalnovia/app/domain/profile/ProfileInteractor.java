package com.zalnovia.app.domain.profile;

import android.support.annotation.NonNull;

import io.reactivex.Single;

public interface ProfileInteractor {

    /** The line shown running across the home screen; empty when there is none. */
    @NonNull
    Single<String> getMotivationText();
}
