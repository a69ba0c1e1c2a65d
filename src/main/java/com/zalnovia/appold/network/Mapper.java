package com.zalnovia.appold.network;

import android.support.annotation.NonNull;

/**
 * Converts between a server model A and a screen model B.
 */
public interface Mapper<A, B> {

    @NonNull
    B mapFrom(@NonNull A from);

    @NonNull
    A mapTo(@NonNull B to);
}
