/*
 * Passes each call straight to the ShippingInfoDao taken from the database, adding no caching or
 * threading of its own.
 */
package com.zalnovia.app.repositories.db;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.db.CDatabase;
import com.zalnovia.app.data.db.dao.ShippingInfoDao;
import com.zalnovia.app.data.db.dto.ShippingInfo;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class DBShippingInfoRepositoryImpl implements DBShippingInfoRepository {

    @NonNull
    private final ShippingInfoDao dao;

    @Inject
    public DBShippingInfoRepositoryImpl(@NonNull CDatabase db) {
        // Fetched once, and every method below uses this DAO.
        dao = db.getShippingInfoDao();
    }

    @Override
    public void updateShippingInfo(@NonNull List<ShippingInfo> items) {
        // The whole replacement is done by the DAO's replaceAll, and nothing is merged here.
        dao.replaceAll(items);
    }

    @NonNull
    @Override
    public Single<List<String>> getCountries() {
        // The reads return the DAO's own Singles unchanged, so when and where they run is up to
        // the DAO and the subscriber.
        return dao.getCountries();
    }

    @NonNull
    @Override
    public Single<List<String>> getStates(@NonNull String country) {
        return dao.getStates(country);
    }

    @NonNull
    @Override
    public Single<List<String>> getCities(@NonNull String country, @NonNull String state) {
        return dao.getCities(country, state);
    }
}
