/*
 * Keeps values in one ConcurrentHashMap held by a singleton, so any thread may read and write
 * them.
 */
package com.zalnovia.app.repositories.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MemoryRepositoryImpl implements MemoryRepository {
    @NonNull
    private final Map<Object, Object> values = new ConcurrentHashMap<>();

    @Inject
    public MemoryRepositoryImpl() {
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T get(@NonNull Object key, @Nullable T defaultValue) {
        Object value = values.get(key);
        // The cast is unchecked, so a value of another type fails with ClassCastException where
        // the caller uses it, not here.
        return value == null ? defaultValue : (T) value;
    }

    @Override
    public void put(@NonNull Object key, @Nullable Object value) {
        // ConcurrentHashMap rejects null values, so putting null removes the key and get then
        // returns the default.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
