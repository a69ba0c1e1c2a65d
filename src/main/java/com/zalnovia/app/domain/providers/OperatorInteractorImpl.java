/*
 * Maps a phone number to an operator name through the operator repository, then picks the matching
 * provider from a list the caller supplies. `findProviderByPhoneNumber` chains those two steps, so
 * an unknown number ends as an empty `Maybe`.
 */
package com.zalnovia.app.domain.providers;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.providers.Provider;
import com.zalnovia.app.repositories.providers.OperatorRepository;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class OperatorInteractorImpl implements OperatorInteractor {

    @NonNull
    private final OperatorRepository operatorRepository;

    @Inject
    public OperatorInteractorImpl(@NonNull OperatorRepository operatorRepository) {
        this.operatorRepository = operatorRepository;
    }

    @Override
    @NonNull
    public Maybe<String> getOperatorNameByPhoneNumber(@NonNull String phoneNumber) {
        return operatorRepository.getOperatorByPhoneNumber(phoneNumber);
    }

    @Override
    @NonNull
    public Maybe<Provider> findProviderByOperatorName(@NonNull String operatorName,
                                                      @NonNull List<Provider> providers) {
        // The operator name is compared with each provider's id, not its name. The match is
        // case-sensitive and the first one wins; an empty list or no match completes empty.
        return Observable.fromIterable(providers)
                .filter(provider -> provider.getProviderId().equals(operatorName))
                .firstElement();
    }

    @Override
    @NonNull
    public Maybe<Provider> findProviderByPhoneNumber(@NonNull String phoneNumber,
                                                     @NonNull List<Provider> providers) {
        // When no operator is found, `flatMap` never runs and the list is not searched.
        return getOperatorNameByPhoneNumber(phoneNumber)
                .flatMap(operatorName -> findProviderByOperatorName(operatorName, providers));
    }
}
