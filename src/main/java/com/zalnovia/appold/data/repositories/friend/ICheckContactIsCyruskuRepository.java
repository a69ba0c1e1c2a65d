package com.zalnovia.appold.data.repositories.friend;

import android.support.annotation.NonNull;

import io.reactivex.Observable;

import java.util.List;

public interface ICheckContactIsCyruskuRepository {

    /**
     * The phones among these that have an account.
     */
    @NonNull
    Observable<List<String>> filterPhonesThatCyrusku(@NonNull List<String> phones);
}
