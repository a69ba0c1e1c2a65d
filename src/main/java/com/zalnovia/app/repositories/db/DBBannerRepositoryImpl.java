/*
 * Stores banners in the local database through BannerDao, with two private map overloads
 * converting between Banner and DBBanner. getBanners converts each stored row back to a model.
 * saveBanners replaces the stored set with the given list.
 */
package com.zalnovia.app.repositories.db;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.db.CDatabase;
import com.zalnovia.app.data.db.dao.BannerDao;
import com.zalnovia.app.data.db.dto.DBBanner;
import com.zalnovia.app.models.banner.Banner;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

/**
 * @see DBBannerRepository
 */
public class DBBannerRepositoryImpl implements DBBannerRepository {
    @NonNull
    private final BannerDao bannerDao;

    @Inject
    public DBBannerRepositoryImpl(@NonNull CDatabase db) {
        bannerDao = db.getBannerDao();
    }

    @Override
    @NonNull
    public Single<List<Banner>> getBanners() {
        // The inner Observable maps each row and collects the results into a new list in the same
        // order. An empty table gives an empty list.
        return bannerDao.getBanners()
                .flatMap(list -> Observable.fromIterable(list)
                .map(this::map)
                .toList());
    }

    @Override
    @NonNull
    public Completable saveBanners(@NonNull List<Banner> list) {
        // Both doOnSuccess steps run in order after conversion, so removeAll always precedes
        // insertAll and the table ends up holding exactly the given list. An empty list just
        // clears it, and nothing changes until subscription.
        return Observable.fromIterable(list)
                .map(this::map)
                .toList()
                .doOnSuccess(items -> bannerDao.removeAll())
                .doOnSuccess(bannerDao::insertAll)
                .ignoreElement();
    }

    @NonNull
    private Banner map(@NonNull DBBanner dbBanner) {
        return new Banner()
                .setImage(dbBanner.getImage())
                .setUrl(dbBanner.getUrl());
    }

    @NonNull
    private DBBanner map(@NonNull Banner banner) {
        DBBanner dbBanner = new DBBanner();

        dbBanner.setImage(banner.getImage());
        dbBanner.setUrl(banner.getUrl());

        return dbBanner;
    }
}
