package com.zalnovia.app.repositories.common;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Values kept in memory for the life of the process, by key.
 */
public interface MemoryRepository {
    /**
     * The value kept under the key, or the default when there is none.
     */
    <T> T get(@NonNull Object key, @Nullable T defaultValue);

    void put(@NonNull Object key, @Nullable Object value);
}
