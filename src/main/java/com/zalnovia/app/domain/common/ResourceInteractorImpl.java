/*
 * Resolves string resources through the injected Android Context.
 */
package com.zalnovia.app.domain.common;

import android.content.Context;
import android.support.annotation.NonNull;

import javax.inject.Inject;

public class ResourceInteractorImpl implements ResourceInteractor {
    @NonNull
    private final Context context;

    @Inject
    public ResourceInteractorImpl(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public String getString(int id, Object... args) {
        // Context.getString formats with the args the way String.format does, and an unknown id
        // throws Resources.NotFoundException.
        return context.getString(id, args);
    }
}
