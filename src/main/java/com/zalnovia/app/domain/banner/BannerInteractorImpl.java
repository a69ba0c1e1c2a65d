/*
 * Supplies the banner list for display and a timer that cycles through banner positions.
 * getBanners merges a local read, which is dropped when empty, with a network fetch that first
 * writes its result to the local store and falls back to the local store on failure, so a
 * subscriber can get up to two lists. getNextBannerIndex clamps the starting position into range,
 * then emits the following index every ten seconds without end, wrapping to zero after the last
 * banner.
 */
package com.zalnovia.app.domain.banner;

import android.support.annotation.NonNull;

import com.zalnovia.app.models.banner.Banner;
import com.zalnovia.app.repositories.db.DBBannerRepository;
import com.zalnovia.app.repositories.network.NetworkBannerRepository;

import io.reactivex.Flowable;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.reactivestreams.Publisher;

public class BannerInteractorImpl implements BannerInteractor {

    @NonNull
    private final DBBannerRepository dbRepository;
    @NonNull
    private final NetworkBannerRepository networkRepository;

    @Inject
    public BannerInteractorImpl(@NonNull DBBannerRepository dbRepository,
                                @NonNull NetworkBannerRepository networkRepository) {
        this.dbRepository = dbRepository;
        this.networkRepository = networkRepository;
    }

    @NonNull
    @Override
    public Flowable<List<Banner>> getBanners() {
        // Empty local lists are filtered out, so this source completes without a value rather than
        // showing an empty set before the network answers.
        Flowable<List<Banner>> db = dbRepository.getBanners()
                .filter(banners -> !banners.isEmpty()).toFlowable();

        // The fetched list is emitted only after saveBanners completes. If the fetch or the save
        // fails, the local list is emitted instead, even if it is empty.
        Flowable<List<Banner>> network = networkRepository.getBanners()
                .flatMap(list -> dbRepository.saveBanners(list).toSingleDefault(list))
                .onErrorResumeNext(dbRepository.getBanners())
                .toFlowable();

        // merge does not fix the order: the local list normally comes first, but a faster network
        // reply can arrive before it.
        return Flowable.merge(db, network);
    }

    @NonNull
    @Override
    public Flowable<Integer> getNextBannerIndex(int currentPosition, int size) {
        // For a size of zero or less no index exists, so the stream completes at once instead of
        // clamping to -1.
        if (size <= 0) {
            return Flowable.empty();
        }
        return Flowable.just(currentPosition)
                .map(integer -> {
                    // Clamps the position into [0, size-1]: with size 3, -2 becomes 0 and 5
                    // becomes 2.
                    if (integer < 0) {
                        return 0;
                    }
                    if (integer >= size) {
                        return size - 1;
                    }
                    return integer;
                })
                .flatMap(new Function<Integer, Publisher<Integer>>() {
                    // Holds the last emitted index between repeats. apply resets it to the clamped
                    // start on each call.
                    int currentIndex;

                    @Override
                    public Publisher<Integer> apply(Integer integer) {
                        currentIndex = integer;
                        // The callable runs on each subscription and its value is emitted 10
                        // seconds later, after which repeat subscribes again. From start 1 with
                        // size 3 the values are 2, 0, 1, 2, and so on.
                        return Flowable.fromCallable(() -> {
                            int nextIndex = currentIndex + 1;
                            if (nextIndex >= size) {
                                nextIndex = 0;
                            }
                            currentIndex = nextIndex;
                            return nextIndex;
                        })
                                .delay(10L, TimeUnit.SECONDS)
                                .repeat();
                    }
                });
    }
}
