package com.zalnovia.app.domain.grab;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.grab.GrabRegisterData;
import com.zalnovia.appold.domain.SuccessMessage;

import io.reactivex.Single;

public interface GrabInteractor {
    /** Registers the user as a Grab driver (RegisterGrabDriver). */
    @NonNull
    Single<SuccessMessage> register(@NonNull GrabRegisterData data);
}
