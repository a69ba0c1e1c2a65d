/*
 * Delegates to Android's TextUtils.isEmpty, which is true for null or a zero-length string.
 */
package com.zalnovia.appold.business.android;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import javax.inject.Inject;

public class TextUtilsInteractorImpl implements ITextUtilsInteractor {

    @Inject
    public TextUtilsInteractorImpl() {
    }

    @Override
    public boolean isEmpty(@Nullable String text) {
        return TextUtils.isEmpty(text);
    }
}
