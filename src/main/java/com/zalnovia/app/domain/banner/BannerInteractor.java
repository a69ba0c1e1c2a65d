/*
 * Declares the banner list stream and a stream of the next index to show, given the current
 * position and the list size.
 */
package com.zalnovia.app.domain.banner;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.banner.Banner;

import io.reactivex.Flowable;

import java.util.List;

public interface BannerInteractor {

    @NonNull
    Flowable<List<Banner>> getBanners();

    @NonNull
    Flowable<Integer> getNextBannerIndex(int currentPosition, int size);
}
