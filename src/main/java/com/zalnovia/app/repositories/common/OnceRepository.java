package com.zalnovia.app.repositories.common;

import android.support.annotation.NonNull;

/**
 * Remembers jobs that need doing once per install (and again when their version goes up).
 */
public interface OnceRepository {
    /** Whether the job of this tag was done at this version or a later one. */
    boolean beenDone(int version, @NonNull String tag);

    /** Marks the job done, at the version last asked about (1 if never asked). */
    void markDone(@NonNull String tag);
}
