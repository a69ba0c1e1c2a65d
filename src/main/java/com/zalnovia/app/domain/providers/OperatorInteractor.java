/*
 * Maps a phone number to its mobile operator, and an operator or a phone number to one provider of
 * a given list. Each result is a Maybe, so a lookup can end with no match.
 */
package com.zalnovia.app.domain.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.providers.Provider;

import io.reactivex.Maybe;

import java.util.List;

public interface OperatorInteractor {
    @NonNull
    Maybe<String> getOperatorNameByPhoneNumber(@NonNull String phoneNumber);

    @NonNull
    Maybe<Provider> findProviderByOperatorName(@NonNull String operatorName, @NonNull List<Provider> providers);

    @NonNull
    Maybe<Provider> findProviderByPhoneNumber(@NonNull String phoneNumber, @NonNull List<Provider> providers);
}
