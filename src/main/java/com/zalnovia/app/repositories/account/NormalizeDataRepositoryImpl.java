/*
 * Rewrites a login that starts with "0" so that this zero becomes "62", and returns any other
 * login as given.
 */
package com.zalnovia.app.repositories.account;

import android.support.annotation.NonNull;

import com.zalnovia.app.repositories.common.NormalizeDataRepository;

import javax.inject.Inject;

/**
 * @see NormalizeDataRepository
 */
public class NormalizeDataRepositoryImpl implements NormalizeDataRepository {
    private static final String PREFIX_0 = "0";
    private static final String PREFIX_62 = "62";

    @Inject
    public NormalizeDataRepositoryImpl() {

    }

    @Override
    @NonNull
    public String normalizeLogin(@NonNull String userId) {
        String result = userId;

        // Only one leading zero is swapped: "0812" becomes "62812", "00812" becomes "620812", and
        // "62812" stays the same.
        if (result.startsWith(PREFIX_0)) {
            result = PREFIX_62 + result.substring(PREFIX_0.length());
        }

        return result;
    }
}
