/*
 * Stores the version each job was done at in a private SharedPreferences file, and remembers in
 * memory the last version asked about for each tag.
 */
package com.zalnovia.app.repositories.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class OnceRepositoryImpl implements OnceRepository {

    private static final String PREFERENCES = "once";

    @NonNull
    private final SharedPreferences preferences;
    @NonNull
    private final Map<String, Integer> askedVersions = new ConcurrentHashMap<>();

    @Inject
    public OnceRepositoryImpl(@NonNull Context context) {
        preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    @Override
    public boolean beenDone(int version, @NonNull String tag) {
        // Recorded so markDone can store it. This memory is lost with the process.
        askedVersions.put(tag, version);
        // A tag never stored reads 0, so it counts as not done for any version of 1 or more. For
        // example, stored 2 and asked 3 gives false.
        return preferences.getInt(tag, 0) >= version;
    }

    @Override
    public void markDone(@NonNull String tag) {
        Integer version = askedVersions.get(tag);
        // After beenDone(3, tag), this stores 3.
        preferences.edit().putInt(tag, version == null ? 1 : version).apply();
    }
}
