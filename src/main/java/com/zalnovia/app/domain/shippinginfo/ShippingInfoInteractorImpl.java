/*
 * Downloads the shipping destination list once and copies each item's courier, country, state and
 * city into new database records. After that the country, state and city lookups read only from
 * the database. The once repository keeps a done marker, so later calls skip the download. The
 * marker is set only after the records are saved, so a failed download or save is retried on the
 * next call.
 */
package com.zalnovia.app.domain.shippinginfo;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.db.dto.ShippingInfo;
import com.zalnovia.app.repositories.common.OnceRepository;
import com.zalnovia.app.repositories.db.DBShippingInfoRepository;
import com.zalnovia.app.repositories.network.NetworkShippingInfoRepository;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class ShippingInfoInteractorImpl implements ShippingInfoInteractor {

    /**
     * Key under which the once repository records a completed load.
     */
    private static final String DONE_TAG_SHIPPING_INFO_LOADED = "DONE_TAG_SHIPPING_INFO_LOADED";

    @NonNull
    private final DBShippingInfoRepository dbRepository;

    @NonNull
    private final NetworkShippingInfoRepository netRepository;

    @NonNull
    private final OnceRepository onceRepository;

    @Inject
    public ShippingInfoInteractorImpl(@NonNull DBShippingInfoRepository dbRepository,
                                      @NonNull NetworkShippingInfoRepository netRepository,
                                      @NonNull OnceRepository onceRepository) {
        this.dbRepository = dbRepository;
        this.netRepository = netRepository;
        this.onceRepository = onceRepository;
    }

    @NonNull
    @Override
    public Completable loadShippingInfo() {
        // The done check runs when `loadShippingInfo` is called, not when the result is
        // subscribed; a done marker returns an already completed `Completable`.
        if (onceRepository.beenDone(2, DONE_TAG_SHIPPING_INFO_LOADED)) {
            return Completable.complete();
        }

        // Only those four fields are copied into each record, and the item order is kept by
        // `toList`.
        Single<List<ShippingInfo>> loadedInfo = netRepository.loadShippingInfoList()
                .flatMap(shippingInfoItems -> Observable.fromIterable(shippingInfoItems)
                        .map(item -> {
                            ShippingInfo info = new ShippingInfo();
                            info.setCourier(item.getCourier());
                            info.setCountry(item.getCountry());
                            info.setState(item.getState());
                            info.setCity(item.getCity());

                            return info;
                        })
                        .toList()
                );

        // If the database update throws, the error ends the chain before `markDone`, so the load
        // is not recorded as done.
        return loadedInfo.doOnSuccess(dbRepository::updateShippingInfo)
                .doOnSuccess(list -> onceRepository.markDone(DONE_TAG_SHIPPING_INFO_LOADED))
                .ignoreElement();
    }

    @NonNull
    @Override
    public Single<List<String>> getCountries() {
        return dbRepository.getCountries();
    }

    @NonNull
    @Override
    public Single<List<String>> getStates(@NonNull String country) {
        // Returns the states stored for the given country.
        return dbRepository.getStates(country);
    }

    @NonNull
    @Override
    public Single<List<String>> getCities(@NonNull String country, @NonNull String state) {
        // Returns the cities stored for the given country and state pair.
        return dbRepository.getCities(country, state);
    }
}
