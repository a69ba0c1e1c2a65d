/*
 * Reads string resources through the injected Context.
 */
package com.zalnovia.app.repositories.common;

import android.content.Context;
import android.support.annotation.NonNull;

import javax.inject.Inject;

public class ResourceRepositoryImpl implements ResourceRepository {
    @NonNull
    private final Context context;

    @Inject
    public ResourceRepositoryImpl(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public String getString(int id) {
        // An id with no string resource makes Context.getString throw Resources.NotFoundException.
        return context.getString(id);
    }
}
