package com.zalnovia.appold.network.fav;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalnovia.appold.FavoriteTemplate;
import com.zalnovia.appold.db.FavoritesDBFacade;
import com.zalnovia.appold.network.AbstractRequest;

import java.util.ArrayList;
import java.util.List;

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
        List<FavoriteTemplate> templates = new ArrayList<>();
        for (FavoriteTemplate template : new FavoriteListMapper().mapFrom(
                getService().removeFavorites(mIndexes, getShortLoginParams()))) {
            templates.add(template);
        }
        new FavoritesDBFacade(getContext()).saveAll(templates);
        return new FavoriteTemplate.List(templates);
    }
}
