/*
 * Fetches the favorites list, converts each server entry into a FavoriteTemplate through
 * FavoriteListMapper, and keeps only the entries of the type chosen at construction. The network
 * call runs synchronously and the RxJava chain is only used to map, filter and collect, then
 * blocks for its single result.
 */
package com.zalnovia.appold.network.fav;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.network.AbstractRequest;

import io.reactivex.Observable;

public class GetFavoritesRequest extends AbstractRequest<FavoriteTemplate.List, FavoriteService> {

    @Nullable
    private String mFavNumber;
    /**
     * Compared with each template's getType() during filtering.
     */
    private int mType;

    public GetFavoritesRequest(@NonNull final Context context,
                               @Nullable final String favNumber, int type) {
        super(context, "GetFavorites", FavoriteTemplate.List.class, FavoriteService.class);

        mFavNumber = favNumber;
        mType = type;
    }

    /**
     * For example, with mType 2 and mapped templates of types 1, 2 and 2, the filter passes two
     * templates, and toList wraps them into a FavoriteTemplate.List of size two.
     */
    @Override
    public FavoriteTemplate.List loadDataFromNetwork() throws Exception {
        // A type of -1 keeps favorites of every type
        return Observable.just(getService().getFavorites(mFavNumber, getShortLoginParams()))
                .map(list -> new FavoriteListMapper().mapFrom(list))
                .flatMap(Observable::fromIterable)
                .filter(template -> mType == -1 || mType == template.getType())
                .toList()
                .toObservable()
                .map(FavoriteTemplate.List::new)
                .defaultIfEmpty(new FavoriteTemplate.List())
                .blockingFirst();
    }
}
