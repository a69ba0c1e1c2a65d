/*
 * Serves banners from the network once and then from memory. The first successful fetch fills
 * cache, and later calls emit that same list without a request. Every read and write of cache
 * holds the list's own lock.
 */
package com.zalnovia.app.repositories.network;

import android.support.annotation.NonNull;

import com.zalnovia.app.data.network.RetrofitService;
import com.zalnovia.app.data.network.service.BannerService;
import com.zalnovia.app.models.banner.Banner;
import com.zalnovia.appold.tools.NetworkApiTool;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NetworkBannerRepositoryImpl implements NetworkBannerRepository {

    @NonNull
    private final RetrofitService retrofitService;
    @NonNull
    private final List<Banner> cache = new ArrayList<>();

    @Inject
    public NetworkBannerRepositoryImpl(@NonNull final RetrofitService retrofitService) {
        this.retrofitService = retrofitService;
    }

    @NonNull
    @Override
    public Single<List<Banner>> getBanners() {
        // The emptiness check is locked so it cannot interleave with the fill in doOnSuccess. An
        // empty server reply leaves the cache empty, so the next call fetches again.
        synchronized (cache) {
            if (!cache.isEmpty()) {
                return Single.just(cache);
            }
        }
        return retrofitService
                .getApi(BannerService.class)
                .getBanners(NetworkApiTool.getShortRequestParams("Banner"))
                .doOnSuccess(banners -> {
                    synchronized (cache) {
                        // Checked again because two calls can both miss the cache and fetch; only
                        // the first result to arrive is kept.
                        if (cache.isEmpty()) {
                            cache.addAll(banners);
                        }
                    }
                });
    }
}
