/*
 * Holds shipping places and lists their names level by level: countries, then the states of a
 * country, then the cities of a country and state.
 */
package com.zalnovia.app.repositories.db;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.db.dto.ShippingInfo;

import io.reactivex.Single;

import java.util.List;

public interface DBShippingInfoRepository {
    /** Replaces the stored places with these. */
    void updateShippingInfo(@NonNull List<ShippingInfo> items);

    @NonNull
    Single<List<String>> getCountries();

    @NonNull
    Single<List<String>> getStates(@NonNull String country);

    @NonNull
    Single<List<String>> getCities(@NonNull String country, @NonNull String state);
}
