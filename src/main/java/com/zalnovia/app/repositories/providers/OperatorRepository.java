/*
 * Declares an operator lookup by phone number that may complete empty.
 */
package com.zalnovia.app.repositories.providers;

import android.support.annotation.NonNull;

import io.reactivex.Maybe;

public interface OperatorRepository {
    @NonNull
    Maybe<String> getOperatorByPhoneNumber(@NonNull String phoneNumber);
}
