package com.zalnovia.appold.business.android;

import android.support.annotation.Nullable;

/**
 * TextUtils behind an interface.
 */
public interface ITextUtilsInteractor {

    boolean isEmpty(@Nullable String text);
}
