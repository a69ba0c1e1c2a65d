/*
 * Reads banners as a Single list and writes a list as a Completable, so callers can chain both
 * with RxJava.
 */
package com.zalnovia.app.repositories.db;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.banner.Banner;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

/**
 * The banners kept in the database.
 */
public interface DBBannerRepository {

    @NonNull
    Single<List<Banner>> getBanners();

    @NonNull
    Completable saveBanners(@NonNull List<Banner> list);
}
