// Stand-in for RxPermissions 2 (com.tbruyelle.rxpermissions2.RxPermissions), which no registry
// serves. Only the members the app calls. A request answers from the permissions the app holds
// (ContextCompat.checkSelfPermission); it does not open the system prompt.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;

public class RxPermissions {

    @NonNull
    private final ContextSource source;

    public RxPermissions(@NonNull Fragment fragment) {
        source = fragment::getContext;
    }

    public RxPermissions(@NonNull FragmentActivity activity) {
        source = () -> activity;
    }

    /**
     * Emits once, on subscription: true when every permission is granted, false otherwise, also
     * when the fragment is no longer attached.
     */
    @NonNull
    public Observable<Boolean> request(@NonNull String... permissions) {
        return Observable.fromCallable(() -> {
            for (String permission : permissions) {
                if (!isGranted(permission)) return false;
            }
            return true;
        });
    }

    private boolean isGranted(@NonNull String permission) {
        Context context = source.get();
        return context != null
                && ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private interface ContextSource {
        Context get();
    }
}
