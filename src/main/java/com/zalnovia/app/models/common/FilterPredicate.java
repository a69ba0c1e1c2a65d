package com.zalnovia.app.models.common;

import android.support.annotation.NonNull;

/**
 * A condition on a value that can be copied, so a working copy can be edited apart from the
 * applied one.
 */
public interface FilterPredicate<T> extends Cloneable {

    boolean apply(@NonNull T value);

    @NonNull
    FilterPredicate<T> clone();
}
