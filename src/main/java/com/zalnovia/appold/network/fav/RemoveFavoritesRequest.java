package com.zalnovia.appold.network.fav;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.network.AbstractRequest;

/**
 * Removes the favourites with these ids (comma-separated) on the server; the server answers with
 * the user's favourites left, which replace the stored ones.
 */
public class RemoveFavoritesRequest extends AbstractRequest<FavoriteTemplate.List, FavoriteService> {

    @NonNull
    private final String mIndexes;

    public RemoveFavoritesRequest(@NonNull Context context, @NonNull String indexes) {
        super(context, "RemoveFavorites", FavoriteTemplate.List.class, FavoriteService.class);
        mIndexes = indexes;
    }

    @Override
    public FavoriteTemplate.List loadDataFromNetwork() throws Exception {
        return SaveFavoriteRequest.saveAll(getContext(), getService().removeFavorites(mIndexes, getShortLoginParams()));
    }
}
