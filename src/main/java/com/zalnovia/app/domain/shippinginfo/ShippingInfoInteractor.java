/*
 * Loads shipping location data and lists the countries, the states of one country and the cities
 * of one state within a country.
 */
package com.zalnovia.app.domain.shippinginfo;

import android.support.annotation.NonNull;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ShippingInfoInteractor {
    @NonNull
    Completable loadShippingInfo();

    @NonNull
    Single<List<String>> getCountries();

    @NonNull
    Single<List<String>> getStates(@NonNull String country);

    @NonNull
    Single<List<String>> getCities(@NonNull String country, @NonNull String state);
}
