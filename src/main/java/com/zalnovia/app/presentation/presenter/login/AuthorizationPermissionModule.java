package com.zalnovia.app.presentation.presenter.login;

import android.Manifest;
import android.support.annotation.NonNull;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;

/**
 * Asks for the permissions the log-in and registration requests read the device with: the phone
 * state (device id) and the location sent with them.
 */
public class AuthorizationPermissionModule {

    @NonNull
    private final RxPermissions rxPermissions;

    public AuthorizationPermissionModule(@NonNull RxPermissions rxPermissions) {
        this.rxPermissions = rxPermissions;
    }

    /** Emits once whether all of them are granted; the request goes on either way. */
    @NonNull
    public Observable<Boolean> checkPermission() {
        return rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }
}
