/*
 * Keeps one PreferenceSettings object in a BehaviorSubject, so each new subscriber gets it at once
 * and again after every change. The same instance is emitted again in two cases: after
 * updateSettings lets a callback change it, and when the shared-preference listener sees the
 * "balance" key change.
 */
package com.zalnovia.app.repositories.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.zalnovia.app.utils.Callback;
import com.zalnovia.appold.settings.PreferenceSettings;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.subjects.BehaviorSubject;

import javax.inject.Inject;

/**
 * @see SettingsRepository
 */
public class SettingsRepositoryImpl implements SettingsRepository {
    @NonNull
    private final BehaviorSubject<PreferenceSettings> subject;
    @NonNull
    private final SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    @Inject
    public SettingsRepositoryImpl(@NonNull Context context) {
        PreferenceSettings baseSettings = PreferenceSettings.from(context.getApplicationContext());

        this.subject = BehaviorSubject.create();
        subject.onNext(baseSettings);

        changeListener = (preferences, key) -> {
            if ("balance".equals(key)) {
                // The same object is emitted again so that subscribers re-read its balance.
                subject.onNext(subject.getValue());
            }
        };

        baseSettings.register(changeListener);
    }

    @Override
    @NonNull
    public Flowable<PreferenceSettings> getSettings() {
        // LATEST keeps only the newest emission for a slow subscriber. Since every emission is the
        // same object, a subscriber loses no data.
        return subject.toFlowable(BackpressureStrategy.LATEST);
    }

    @Override
    public void updateSettings(@NonNull Callback<PreferenceSettings> callback) {
        // The callback changes the object in place. Emitting it afterwards is the only way
        // subscribers learn of the change.
        PreferenceSettings value = subject.getValue();
        callback.call(value);
        subject.onNext(value);
    }

    @Override
    public boolean isUserAuthorized() {
        PreferenceSettings value = subject.getValue();
        // Both login and password must be non-empty; a stored login with a blank password counts
        // as signed out.
        return !value.getLogin().isEmpty() && !value.getPassword().isEmpty();
    }
}
