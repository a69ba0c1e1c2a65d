package com.zalnovia.app.repositories.common;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * The app's string resources, for the layers below the presenters.
 */
public interface ResourceRepository {
    @NonNull
    String getString(@StringRes int id);
}
