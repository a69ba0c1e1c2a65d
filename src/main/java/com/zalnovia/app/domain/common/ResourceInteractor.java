/*
 * Declares lookup of a string resource by id, formatted with the given arguments.
 */
package com.zalnovia.app.domain.common;

import android.support.annotation.StringRes;

public interface ResourceInteractor {
    String getString(@StringRes int id, Object... args);
}
