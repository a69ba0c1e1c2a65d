/*
 * Declares a one-shot load of the banner list, delivered as a Single.
 */
package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.banner.Banner;

import io.reactivex.Single;

import java.util.List;

public interface NetworkBannerRepository {

    @NonNull
    Single<List<Banner>> getBanners();
}
